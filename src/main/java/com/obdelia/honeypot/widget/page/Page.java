/*
 * A scroll view that scrolls normally until setScrollState turns scrolling off; from then until
 * the finger lifts it consumes the touches itself. During that time it reports each move's
 * vertical finger delta, with the offset stored by setScrollState, to its listener. On up or
 * cancel it sends an end marker, turns scrolling back on and clears its move tracking.
 * PageBehavior turns scrolling off, and PageContainer is the listener that turns these deltas into
 * its own scrolling.
 */
package com.obdelia.honeypot.widget.page;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * 可由外部接管拖动的滚动页面。
 */
public class Page extends NestedScrollView {

    /**
     * When false, onTouchEvent bypasses the normal scroll handling; it is set back to true when
     * the taken-over drag ends.
     */
    private boolean scrollEnabled = true;
    private OnScrollListener scrollListener;

    /**
     * Passed unchanged as pendingTop with every onScroll call of a taken-over drag.
     */
    private float pageOffset;
    /**
     * Raw screen Y of the previous move, where 0 means no move has been seen yet in this drag.
     */
    private float lastRawY=0;

    public Page(final Context context) {
        this(context, null);
    }

    public Page(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Page(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        ViewConfiguration.getTouchSlop();
    }


    public void setScrollAble(boolean scrollAble) {
        scrollEnabled = scrollAble;
    }

    public void setScrollState(boolean scrollAble, float pageOffset) {
        this.scrollEnabled = scrollAble;
        this.pageOffset = pageOffset;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (scrollEnabled) {
            return super.onTouchEvent(ev);
        }

        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE: {
                float dy;
                // The first move has no earlier point, so a delta of 1 is reported and only the
                // position is recorded; raw Y 500 then 470 reports 1, then -30.
                if (lastRawY==0){
                    dy=1;
                    lastRawY=ev.getRawY();
                }else{
                    dy=ev.getRawY()-lastRawY;
                    lastRawY=ev.getRawY();
                }
                if (scrollListener != null) {
                    scrollListener.onScroll(dy, pageOffset);
                }
                break;
            }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                // -10000 marks the end of the drag for the listener
                if (scrollListener != null) {
                    scrollListener.onScroll(-10000.0F, pageOffset);
                }
                // The next drag scrolls normally again unless setScrollState turns scrolling off
                // once more.
                scrollEnabled=true;
                lastRawY=0;
                break;
            }
            default:
                break;
        }
        // Every event is consumed while scrolling is off, so the view does not scroll its own
        // content.
        return true;
    }

    public void setScrollListener(OnScrollListener listener) {
        scrollListener = listener;
    }

    public interface OnScrollListener {
        /**
         * dy is positive when the finger moves down the screen.
         */
        void onScroll(float dy, float pendingTop);
    }
}
