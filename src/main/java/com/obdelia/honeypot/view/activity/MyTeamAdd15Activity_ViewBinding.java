/*
 * Looks up the refresh layout, the list and three text views of a MyTeamAdd15Activity by id,
 * stores them into its fields, and clears those fields again on unbind. Every lookup is required,
 * so the layout must contain each id when the binding is built. A second unbind throws
 * IllegalStateException.
 */
package com.obdelia.honeypot.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdelia.honeypot.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyTeamAdd15Activity_ViewBinding implements Unbinder {
    private MyTeamAdd15Activity target;

    @UiThread
    public MyTeamAdd15Activity_ViewBinding(MyTeamAdd15Activity target) {
        // Searches from the window's decor view, so the activity's content must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyTeamAdd15Activity_ViewBinding(MyTeamAdd15Activity target, View view) {
        this.target = target;

        // Each lookup throws, naming the quoted field, if its id is missing or the view has
        // another type.
        target.mRefreshLayout = Utils.findRequiredViewAsType(view, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mRv = Utils.findRequiredViewAsType(view, R.id.rv, "field 'mRv'", RecyclerView.class);
        target.tv_add_number_title = Utils.findRequiredViewAsType(view, R.id.tv_add_number_title, "field 'tv_add_number_title'", TextView.class);
        target.tv_add_number = Utils.findRequiredViewAsType(view, R.id.tv_add_number, "field 'tv_add_number'", TextView.class);
        target.personalNum = Utils.findRequiredViewAsType(view, R.id.personal_num, "field 'personalNum'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        MyTeamAdd15Activity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRefreshLayout = null;
        target.mRv = null;
        target.tv_add_number_title = null;
        target.tv_add_number = null;
        target.personalNum = null;
    }
}
