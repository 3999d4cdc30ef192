/*
 * Butter Knife binder for SearchResultFragment. The constructor finds each required view by id,
 * writes it into the fragment's fields and routes btn_back clicks to back() through a debouncing
 * listener. unbind reverses this by nulling the fields and detaching the listener, and it can run
 * only once.
 */
package com.obdelia.honeypot.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdelia.honeypot.R;
import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchResultFragment_ViewBinding implements Unbinder {
    private SearchResultFragment target;
    /**
     * Kept so unbind can detach the click listener it set.
     */
    private View backButton;

    @UiThread
    public SearchResultFragment_ViewBinding(final SearchResultFragment target, View source) {
        this.target = target;

        // Each lookup fails with an exception naming the field if the id is missing or has the
        // wrong type.
        target.rvSearchResult = Utils.findRequiredViewAsType(source, R.id.rv_search_result, "field 'rvSearchResult'", RecyclerView.class);
        target.tlSearchFilter = Utils.findRequiredViewAsType(source, R.id.tl_search_result_filter, "field 'tlSearchFilter'", LinearLayout.class);
        target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_search_result_container, "field 'flContainer'", FrameLayout.class);
        target.mSrlSearch = Utils.findRequiredViewAsType(source, R.id.srl_search, "field 'mSrlSearch'", SmartRefreshLayout.class);
        target.tabSegment = Utils.findRequiredViewAsType(source, R.id.segment, "field 'tabSegment'", QMUITabSegment.class);

        View view = Utils.findRequiredView(source, R.id.btn_back, "method 'back'");
        backButton = view;
        // The debouncing listener ignores rapid repeat taps before calling back().
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.back();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchResultFragment target = this.target;
        // A second unbind throws, because target was set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvSearchResult = null;
        target.tlSearchFilter = null;
        target.flContainer = null;
        target.mSrlSearch = null;
        target.tabSegment = null;

        backButton.setOnClickListener(null);
        backButton = null;
    }
}
