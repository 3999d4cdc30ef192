/*
 * A coordinator layout that picks up its Page child and the PageBehavior of its children as views
 * are added. It registers itself as the Page's scroll listener. While a drag is taken over, it
 * scrolls itself by the finger delta and reports the resulting offset to the behavior. The snap
 * and listener methods forward to the behavior and do nothing if none was found.
 */
package com.obdelia.honeypot.widget.page;

import android.content.Context;
import android.os.Handler;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;

/**
 * Hosts the pages and forwards drags of a page to its {@link PageBehavior}.
 */

public class PageContainer extends CoordinatorLayout implements Page.OnScrollListener {

    private PageBehavior behavior;
    private Page page;

    public PageContainer(Context context) {
        this(context, null);
    }

    public PageContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PageContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * A listener set before the behavior's child has been added is dropped.
     */
    public void setOnPageChanged(PageBehavior.OnPageChanged listener) {
        if (behavior != null) {
            behavior.setOnPageChanged(listener);
        }
    }

    @Override
    public void onScroll(float dy, float pendingTop) {
        // -10000 signals that the drag has ended
        if (dy == -10000.0F) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    scrollTo(0, 0);
                }
            }, -10);
        } else {
            // A downward finger delta lowers scrollY. From 0 with a dy of 30 and a pendingTop of
            // -300, the target is -30, which is at least -300, so the container scrolls there and
            // the pending offset becomes -270. Targets below pendingTop are ignored.
            int scrollTo = (int) (getScrollY() - dy);
            if (scrollTo >= pendingTop) {
                scrollTo(0, scrollTo);
                if (behavior != null) {
                    behavior.setPendingOffset((int) (pendingTop - scrollTo));
                }
            }
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof Page) {
            page = (Page) child;
            page.setScrollListener(this);
        }
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) child.getLayoutParams();
        // Only a PageBehavior is kept; if several children carry one, the last one added wins.
        if (params.getBehavior() == null || !(params.getBehavior() instanceof PageBehavior)) {
            return;
        }
        behavior = (PageBehavior) params.getBehavior();
    }

    public void snapToTop() {
        if (behavior != null) {
            behavior.snapToTop();
        }
    }

    public void snapToBottom() {
        if (behavior != null) {
            behavior.snapToBottom();
        }
    }
}
