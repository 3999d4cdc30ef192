// Stand-in for QMUI Android 1.x (com.qmuiteam.qmui): QMUITabSegment, only the members this app calls.
package com.qmuiteam.qmui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of text tabs (optionally with an icon above the text). Tapping a tab or selectTab selects
 * it, recolours the tabs and tells the listeners; a linked ViewPager follows and is followed.
 */
public class QMUITabSegment extends LinearLayout {
    public static final int MODE_FIXED = 1;

    private final List<Tab> mTabs = new ArrayList<>();
    private final List<OnTabSelectedListener> mSelectedListeners = new ArrayList<>();
    private OnTabClickListener mOnTabClickListener;
    private int mNormalColor = Color.GRAY, mSelectedColor = Color.BLACK, mTabTextSize, mMode = MODE_FIXED;
    private int mSelectedIndex = -1;
    private boolean mHasIndicator, mIndicatorWidthAdjustContent = true;
    private ViewPager mViewPager;
    private final Paint mIndicatorPaint = new Paint();

    public QMUITabSegment(Context context) {
        this(context, null);
    }

    public QMUITabSegment(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QMUITabSegment addTab(Tab tab) {
        final int index = mTabs.size();
        mTabs.add(tab);
        tab.view = new TextView(getContext());
        tab.view.setGravity(Gravity.CENTER);
        tab.view.setOnClickListener(v -> {
            if (mOnTabClickListener != null) mOnTabClickListener.onTabClick(index);
            selectTab(index);
        });
        addView(tab.view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        notifyDataChanged();
        return this;
    }

    public Tab getTab(int index) {
        return mTabs.get(index);
    }

    /** Redraws every tab from its Tab (text, colours, icon) and the segment's settings. */
    public void notifyDataChanged() {
        for (int i = 0; i < mTabs.size(); i++) {
            Tab tab = mTabs.get(i);
            boolean selected = i == mSelectedIndex;
            tab.view.setText(tab.text);
            tab.view.setTextColor(selected ? tab.selectedColor(mSelectedColor) : tab.normalColor(mNormalColor));
            if (mTabTextSize > 0) tab.view.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTabTextSize);
            tab.view.setCompoundDrawablesWithIntrinsicBounds(null, selected && tab.selectedIcon != null ? tab.selectedIcon : tab.normalIcon, null, null);
            LayoutParams params = (LayoutParams) tab.view.getLayoutParams();
            params.width = mMode == MODE_FIXED ? 0 : LayoutParams.WRAP_CONTENT;
            params.weight = mMode == MODE_FIXED ? 1 : 0;
            tab.view.setLayoutParams(params);
        }
        invalidate();
    }

    public void selectTab(int index) {
        if (index == mSelectedIndex) {
            for (OnTabSelectedListener listener : new ArrayList<>(mSelectedListeners)) listener.onTabReselected(index);
            return;
        }
        int old = mSelectedIndex;
        mSelectedIndex = index;
        notifyDataChanged();
        for (OnTabSelectedListener listener : new ArrayList<>(mSelectedListeners)) {
            if (old >= 0) listener.onTabUnselected(old);
            listener.onTabSelected(index);
        }
        if (mViewPager != null && mViewPager.getCurrentItem() != index) mViewPager.setCurrentItem(index, false);
    }

    /** The tabs stay as added (useAdapterTitle false); paging selects the tab and the tab pages. */
    public void setupWithViewPager(ViewPager viewPager, boolean useAdapterTitle) {
        mViewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (position != mSelectedIndex && position < mTabs.size()) selectTab(position);
            }
        });
        if (viewPager.getAdapter() != null && viewPager.getCurrentItem() < mTabs.size()) selectTab(viewPager.getCurrentItem());
    }

    /** No count badge is ever shown by this stand-in, so there is nothing to hide. */
    public void hideSignCountView(int index) {
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        mSelectedListeners.add(listener);
    }

    public void setOnTabClickListener(OnTabClickListener listener) {
        mOnTabClickListener = listener;
    }

    public void setDefaultNormalColor(int color) {
        mNormalColor = color;
    }

    public void setDefaultSelectedColor(int color) {
        mSelectedColor = color;
    }

    public void setTabTextSize(int size) {
        mTabTextSize = size;
    }

    public void setHasIndicator(boolean hasIndicator) {
        mHasIndicator = hasIndicator;
        invalidate();
    }

    public void setIndicatorWidthAdjustContent(boolean adjust) {
        mIndicatorWidthAdjustContent = adjust;
        invalidate();
    }

    public void setMode(int mode) {
        mMode = mode;
        notifyDataChanged();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (!mHasIndicator || mSelectedIndex < 0 || mSelectedIndex >= mTabs.size()) return;
        Tab tab = mTabs.get(mSelectedIndex);
        float left = tab.view.getLeft(), right = tab.view.getRight();
        if (mIndicatorWidthAdjustContent) {
            float width = tab.view.getPaint().measureText(String.valueOf(tab.view.getText()));
            left = (left + right - width) / 2;
            right = left + width;
        }
        mIndicatorPaint.setColor(tab.selectedColor(mSelectedColor));
        canvas.drawRect(left, getHeight() - 2 * getResources().getDisplayMetrics().density, right, getHeight(), mIndicatorPaint);
    }

    public static class Tab {
        private CharSequence text;
        private Drawable normalIcon, selectedIcon;
        private Integer normalColor, selectedColor;
        private TextView view;

        public Tab(CharSequence text) {
            this.text = text;
        }

        /**
         * The dynamicChangeIconColor argument is ignored in this stub, so icons keep their own
         * colours; QMUI instead tints the icons with the tab's normal or selected colour when it
         * is true.
         */
        public Tab(Drawable normalIcon, Drawable selectedIcon, CharSequence text, boolean dynamicChangeIconColor) {
            this.normalIcon = normalIcon;
            this.selectedIcon = selectedIcon;
            this.text = text;
        }

        public void setText(CharSequence text) {
            this.text = text;
        }

        public void setTextColor(int normalColor, int selectedColor) {
            this.normalColor = normalColor;
            this.selectedColor = selectedColor;
        }

        private int normalColor(int fallback) {
            return normalColor != null ? normalColor : fallback;
        }

        private int selectedColor(int fallback) {
            return selectedColor != null ? selectedColor : fallback;
        }
    }

    public interface OnTabSelectedListener {
        void onTabSelected(int index);

        void onTabUnselected(int index);

        void onTabReselected(int index);

        /**
         * This stub has no double-tap detection and never calls this, unlike QMUI, which reports a
         * double tap on a tab here.
         */
        void onDoubleTap(int index);
    }

    public interface OnTabClickListener {
        void onTabClick(int index);
    }
}
