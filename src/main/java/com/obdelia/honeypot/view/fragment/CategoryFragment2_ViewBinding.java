/*
 * Binds CategoryFragment2's search field, category list and detail container from the inflated
 * layout, and undoes that in unbind. The constructor wires the search field to clickSearch and the
 * message icon to clickMessage through debouncing listeners. The two clicked views are kept only
 * so unbind can detach their listeners.
 */
package com.obdelia.honeypot.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdelia.honeypot.R;

public class CategoryFragment2_ViewBinding implements Unbinder {
    private CategoryFragment2 target;

    private View searchContentView;

    private View messageView;

    @UiThread
    public CategoryFragment2_ViewBinding(final CategoryFragment2 target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing and puts this description in the error; the
        // same view serves as both field and click target.
        view = Utils.findRequiredView(source, R.id.tv_search_content, "field 'tvSearchContent' and method 'clickSearch'");
        target.tvSearchContent = Utils.castView(view, R.id.tv_search_content, "field 'tvSearchContent'", TextView.class);
        searchContentView = view;
        // DebouncingOnClickListener drops a click that follows too closely after one already
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickSearch();
            }
        });
        target.rvSort = Utils.findRequiredViewAsType(source, R.id.rv_sort, "field 'rvSort'", RecyclerView.class);
        target.linFragment = Utils.findRequiredViewAsType(source, R.id.lin_fragment, "field 'linFragment'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_action_message, "method 'clickMessage'");
        messageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickMessage();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CategoryFragment2 target = this.target;
        // A second call throws, so unbind must run at most once per binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Because these fields become null here, the fragment checks rvSort for null in late
        // network callbacks.
        target.tvSearchContent = null;
        target.rvSort = null;
        target.linFragment = null;

        // Removing the listeners stops the views from keeping the fragment reachable.
        searchContentView.setOnClickListener(null);
        searchContentView = null;
        messageView.setOnClickListener(null);
        messageView = null;
    }
}
