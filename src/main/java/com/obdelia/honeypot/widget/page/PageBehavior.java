/*
 * Coordinates a view that sits directly below the view with id pageOne, switching between them by
 * translating pageOne vertically. A nested vertical scroll that runs past the content's end (top
 * state) or start (bottom state) drags pageOne at half speed. When the nested scroll stops, a
 * Scroller animates pageOne either to 0 or to minus its height, depending on whether the drag
 * passed the gap threshold; the state changes and the listener is told. If the drag reverses after
 * pageOne has moved, control passes to the Page through setScrollState, and PageContainer reports
 * the resulting position back through setPendingOffset. That position is then used instead of the
 * translation when snapping.
 */
package com.obdelia.honeypot.widget.page;

import android.content.Context;
import android.os.Handler;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Scroller;

import com.obdelia.honeypot.R;

import java.lang.ref.WeakReference;

/**
 * Switches between the first page and the page below it by translating the first page.
 */

public class PageBehavior extends CoordinatorLayout.Behavior {

    private static final int STATE_TOP = 1;
    private static final int STATE_BOTTOM = 2;

    /**
     * Filled in by layoutDependsOn; getPageOne returns null before that.
     */
    private WeakReference<View> pageOneRef;
    private WeakReference<View> behaviorViewRef;

    private int state = STATE_TOP;

    private int dragOffset = 0;
    /**
     * Position reported by PageContainer during a drag taken over by the Page; used as the snap
     * start when overscrolled is 1.
     */
    private int pendingOffset = 0;

    private Scroller scroller;
    private Handler handler;

    /**
     * Distance in pixels pageOne must move past its resting position before a release switches the
     * page.
     */
    private float gap;
    /**
     * 1 while a drag has been handed over to the Page, 0 otherwise; cleared when the nested scroll
     * stops.
     */
    private int overscrolled = 0;

    public OnPageChanged listener;

    public PageBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        handler = new Handler();
        gap = context.getResources().getDimensionPixelSize(R.dimen.gap);
    }

    public void setOnPageChanged(OnPageChanged listener) {
        this.listener = listener;
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        if (dependency.getId() == R.id.pageOne) {
            pageOneRef = new WeakReference<>(dependency);
            behaviorViewRef = new WeakReference<>(child);
            return true;
        }
        return false;
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        // The child is placed at the origin; its position comes entirely from the translation set
        // in onDependentViewChanged.
        child.layout(0, 0, parent.getWidth(), child.getMeasuredHeight());
        return true;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        // Keeps the child's top edge on pageOne's bottom edge: with a height of 1200 and a
        // translation of -300, the child sits at 900.
        child.setTranslationY(dependency.getMeasuredHeight() + dependency.getTranslationY());
        return true;
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View child,
                                       View directTargetChild, View target, int nestedScrollAxes) {
        // Stops any running snap so a new drag starts where pageOne is now; the Running loop ends
        // once computeScrollOffset returns false.
        scroller.abortAnimation();
        return (nestedScrollAxes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, View child, View target,
                               int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed,
                dxUnconsumed, dyUnconsumed);
        if (state == STATE_TOP) {
            if (dyUnconsumed > 0) {
                View pageOne = getPageOne();
                // Scroll distance the content could not use moves pageOne up at half rate: two
                // unconsumed 40s give a dragOffset of -80 and a translation of -40.
                dragOffset -= dyUnconsumed;
                pageOne.setTranslationY(dragOffset * 0.5F);
            }
            float pageOneState = pageOneRef.get().getTranslationY();
            // pageOne has moved up and the drag is now scrolling back, so the drag is handed to
            // the Page along with the current translation.
            if (pageOneState < 0&&dyConsumed<0) {
                overscrolled = 1;
                ((Page) pageOneRef.get()).setScrollState(false, pageOneRef.get().getTranslationY());
            }
        } else if (state == STATE_BOTTOM) {
            if (dyUnconsumed < 0) {
                View pageOne = getPageOne();
                dragOffset += dyUnconsumed;
                // Pulling down past the lower page's start moves pageOne down from minus its
                // height: a height of 1200 and a dragOffset of -100 give -1150.
                pageOne.setTranslationY((int) (-pageOne.getMeasuredHeight() - dragOffset * 0.5));
            }
            if (pageOneRef.get().getTranslationY() > -pageOneRef.get().getHeight()&&dyConsumed>0) {
                overscrolled = 1;
                ((Page) child).setScrollState(false, pageOneRef.get().getTranslationY());
            }
        }
    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, View directTargetChild, View target) {
        super.onStopNestedScroll(coordinatorLayout, directTargetChild, target);
        // The drag offset is cleared so the next drag accumulates from zero.
        dragOffset = 0;
        View pageOne = getPageOne();
        float startY = pageOne.getTranslationY();
        int duration;
        if (state == STATE_TOP) {
            if (overscrolled == 0) {
                // The fourth argument to startScroll is a distance, so pageOne ends at minus its
                // height. With a height of 1200, a gap of 100 and startY -150: -150 < -100, the
                // distance is -1050, and the state becomes bottom.
                if (startY < -gap) {
                    duration = (int) (-pageOne.getMeasuredHeight() - startY);
                    scroller.startScroll(0, (int) startY, 0, duration);
                    state = STATE_BOTTOM;
                    if (listener != null) {
                        listener.onPageBottom();
                    }
                } else {
                    duration = (int) -startY;
                    scroller.startScroll(0, (int) startY, 0, duration);
                }
            } else {
                // After a handed-over drag, pendingOffset replaces the view's translation as the
                // starting point.
                overscrolled = 0;
                if (pendingOffset < -gap) {
                    duration = (int) (-pageOne.getMeasuredHeight() - pendingOffset);
                    scroller.startScroll(0, pendingOffset, 0, duration);
                    state = STATE_BOTTOM;
                    if (listener != null) {
                        listener.onPageBottom();
                    }
                } else {
                    duration = -pendingOffset;
                    scroller.startScroll(0, pendingOffset, 0, duration);
                }
            }
        } else if (state == STATE_BOTTOM) {
            if (overscrolled == 0) {
                // Releasing within the gap of the bottom position stays at the bottom. With a
                // height of 1200 and a gap of 100, -1120 stays at the bottom, while -1050 snaps to
                // 0 and the state becomes top.
                if (startY < -pageOne.getMeasuredHeight() + gap) {
                    duration = (int) (-pageOne.getMeasuredHeight() - startY);
                    scroller.startScroll(0, (int) startY, 0, duration);
                } else {
                    duration = (int) -startY;
                    scroller.startScroll(0, (int) startY, 0, duration);
                    state = STATE_TOP;
                    if (listener != null) {
                        listener.onPageTop();
                    }
                }
            } else {
                overscrolled = 0;
                if (pendingOffset < -pageOne.getMeasuredHeight() + gap) {
                    duration = (int) (-pageOne.getMeasuredHeight() - pendingOffset);
                    scroller.startScroll(0, pendingOffset, 0, duration);
                } else {
                    duration = -pendingOffset;
                    scroller.startScroll(0, pendingOffset, 0, duration);
                    state = STATE_TOP;
                    if (listener != null) {
                        listener.onPageTop();
                    }
                }
            }
        }
        // Starts the animation loop, which Running keeps reposting until the scroller finishes.
        handler.post(new Running());
    }

    private View getPageOne() {
        return pageOneRef.get();
    }

    public void setPendingOffset(int pageOneOffset) {
        pendingOffset = pageOneOffset;
    }

    public void snapToTop() {
        View pageOne = getPageOne();
        float startY = pageOne.getTranslationY();
        // Only acts from the bottom state when no drag has been handed over; it resets both views'
        // scroll positions before animating to 0.
        if (state == STATE_BOTTOM && overscrolled == 0) {
            behaviorViewRef.get().setScrollY(0);
            pageOne.setScrollY(0);
            scroller.startScroll(0, (int) startY, 0, (int) (-startY));
            state = STATE_TOP;
            if (listener != null) {
                listener.onPageTop();
            }
        }
        handler.post(new Running());
    }

    public void snapToBottom() {
        View pageOne = getPageOne();
        float startY = pageOne.getTranslationY();
        // This runs before the state check, so pageOne's scroll position is set even when no snap
        // starts.
        pageOne.setScrollY(pageOne.getMeasuredHeight());
        if (state == STATE_TOP && overscrolled == 0) {
            scroller.startScroll(0, (int) startY, 0, (int) (-pageOne.getMeasuredHeight() - startY));
            state = STATE_BOTTOM;
            if (listener != null) {
                listener.onPageBottom();
            }
        }
        handler.post(new Running());
    }

    /** Applies the scroller's current position to the first page until the scroll finishes. */
    private class Running implements Runnable {
        @Override
        public void run() {
            // computeScrollOffset advances by elapsed time and returns false once the scroll has
            // finished or been aborted, which ends the reposting.
            if (scroller.computeScrollOffset()) {
                getPageOne().setTranslationY(scroller.getCurrY());
                handler.post(Running.this);
            }
        }
    }

    /**
     * Called when a snap that changes the state starts, not when its animation ends.
     */
    public interface OnPageChanged {
        void onPageTop();
        void onPageBottom();
    }
}
