/*
 * Pages through a data list so that it seems endless, can advance on its own at a fixed interval
 * and can draw a row of dots for the current item. setData installs the adapter and starts far
 * into the page range. startBanner posts a runnable that moves one page and posts itself again
 * until endBanner or detaching removes it. dispatchDraw paints the dots over the pages and works
 * out the current item as the page position modulo the list size.
 */
package com.talvalia.loopviewpagers;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import com.talvalia.loopviewpagers.adapter.LoopViewPagerAdapter;
import com.talvalia.loopviewpagers.interfaces.CreateView;
import com.talvalia.loopviewpagers.interfaces.OnPageClickListener;
import com.talvalia.loopviewpagers.util.DensityUtils;

import java.util.List;

/**
 * An endless pager over a data list, with optional auto-scroll and dot indicator.
 */
public class LoopViewPager<T> extends ViewPager {
    private List<T> data;
    private OnPageClickListener pageClickListener;
    private boolean indicator;
    private int interval;
    /**
     * One paint is shared by every dot, and its alpha is reset before each circle is drawn.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Runnable scroll = new Runnable() {
        @Override
        public void run() {
            setCurrentItem(getCurrentItem() + 1);
            // Re-posting itself keeps the loop going until removeCallbacks takes it out of the
            // queue.
            postDelayed(this, interval);
        }
    };

    public LoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
    }

    public void setData(Context context, List<T> data, CreateView<T> createView) {
        this.data = data;
        // The field is read at click time, so a listener set after setData still gets the clicks.
        setAdapter(new LoopViewPagerAdapter<T>(context, data, createView, (view, position) -> {
            if (pageClickListener != null) {
                pageClickListener.onPageClick(view, position);
            }
        }));
        if (data.size() > 1) {
            // A high start position leaves room to swipe backwards. With 5 items it is 5000, and
            // 5000 % 5 = 0 lights the first dot. A single item stays at position 0.
            setCurrentItem(data.size() * 1000, false);
        }
    }

    public void setOnPageClickListener(OnPageClickListener listener) {
        pageClickListener = listener;
    }

    public void showIndicator(boolean show) {
        indicator = show;
        invalidate();
    }

    public void startBanner(int intervalMs) {
        // Clearing first stops a second call from queuing a second runnable, which would double
        // the speed.
        endBanner();
        interval = intervalMs;
        postDelayed(scroll, intervalMs);
    }

    public void endBanner() {
        removeCallbacks(scroll);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Without this the self-posting runnable would keep running for a pager that is no longer
        // shown.
        endBanner();
        super.onDetachedFromWindow();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Dots appear only when asked for and only for two or more items.
        if (!indicator || data == null || data.size() < 2) {
            return;
        }
        int size = data.size();
        float gap = DensityUtils.dp2px(getContext(), 12);
        // Adding getScrollX keeps the row in view, because the canvas is scrolled with the pages.
        // At width 1080 px with 3 dots and a gap of 36 px, x = scrollX + (1080 − 72) / 2 = scrollX
        // + 504, so the dots fall at 504, 540 and 576.
        float x = getScrollX() + (getWidth() - (size - 1) * gap) / 2f;
        float y = getHeight() - DensityUtils.dp2px(getContext(), 10);
        for (int i = 0; i < size; i++) {
            // The current item's dot is fully opaque and the others are drawn at alpha 110 of 255.
            paint.setAlpha(i == getCurrentItem() % size ? 255 : 110);
            canvas.drawCircle(x + i * gap, y, DensityUtils.dp2px(getContext(), 3), paint);
        }
    }
}
