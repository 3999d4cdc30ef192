/*
 * Callbacks that create pager page views, bind them to items and release them.
 */
package com.talvalia.loopviewpagers.interfaces;

import android.view.View;

public interface CreateView<T> {
    View createPageView(int position);

    void bindPageView(View pageView, int position, T t);

    void recyclePage(int position);
}
