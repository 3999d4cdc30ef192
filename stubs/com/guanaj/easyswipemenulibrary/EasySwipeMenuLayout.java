// Stand-in for EasySwipeMenuLayout (com.guanaj.easyswipemenulibrary): only the members this app calls.
package com.guanaj.easyswipemenulibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * The first child is the content and fills the width; the other children are the menu, laid out
 * to its right. Swiping left (when allowed) slides the menu in; it snaps open or shut on release.
 */
public class EasySwipeMenuLayout extends ViewGroup {
    private boolean mCanLeftSwipe = true;
    private final int mTouchSlop;
    private float mDownX, mLastX;

    public EasySwipeMenuLayout(Context context) {
        this(context, null);
    }

    public EasySwipeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setCanLeftSwipe(boolean canLeftSwipe) {
        mCanLeftSwipe = canLeftSwipe;
    }

    /** Nothing to enable: this layout has no left menu, and a right swipe only closes the menu. */
    public void setCanRightSwipe(boolean canRightSwipe) {
    }

    /** Closes the menu at once. */
    public void resetStatus() {
        scrollTo(0, 0);
    }

    private int menuWidth() {
        int width = 0;
        for (int i = 1; i < getChildCount(); i++) width += getChildAt(i).getMeasuredWidth();
        return width;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec), height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int childWidthSpec = i == 0 ? MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY) : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            measureChild(child, childWidthSpec, i == 0 ? heightMeasureSpec : MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            if (i == 0) height = child.getMeasuredHeight();
        }
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(left, 0, left + child.getMeasuredWidth(), child.getMeasuredHeight());
            left += child.getMeasuredWidth();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = event.getX();
                return false;
            case MotionEvent.ACTION_MOVE:
                return Math.abs(event.getX() - mDownX) > mTouchSlop && (mCanLeftSwipe || getScrollX() > 0);
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                int max = mCanLeftSwipe ? menuWidth() : getScrollX();
                scrollTo((int) Math.max(0, Math.min(max, getScrollX() + mLastX - event.getX())), 0);
                mLastX = event.getX();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                scrollTo(mCanLeftSwipe && getScrollX() > menuWidth() / 2 ? menuWidth() : 0, 0);
                break;
        }
        return true;
    }
}
