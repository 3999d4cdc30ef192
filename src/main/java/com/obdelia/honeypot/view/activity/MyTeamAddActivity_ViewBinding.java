/*
 * Binds five views from the layout onto a MyTeamAddActivity's fields and clears them again. The
 * one-argument constructor searches from the window's decor view. The two-argument constructor
 * looks up each id with Utils.findRequiredViewAsType, which throws, naming the field, if the view
 * is missing or has another type. unbind may run only once per binding.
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

public class MyTeamAddActivity_ViewBinding implements Unbinder {
  private MyTeamAddActivity target;

  @UiThread
  public MyTeamAddActivity_ViewBinding(MyTeamAddActivity target) {
    // The decor view is the root of the whole window, so any view set through setContentView can
    // be found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyTeamAddActivity_ViewBinding(MyTeamAddActivity target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.tv_add_number_title = Utils.findRequiredViewAsType(source, R.id.tv_add_number_title, "field 'tv_add_number_title'", TextView.class);
    target.tv_add_number = Utils.findRequiredViewAsType(source, R.id.tv_add_number, "field 'tv_add_number'", TextView.class);
    target.personalNum = Utils.findRequiredViewAsType(source, R.id.personal_num, "field 'personalNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyTeamAddActivity target = this.target;
    // target is nulled on the first unbind, so a second call fails here instead of silently
    // clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRv = null;
    target.tv_add_number_title = null;
    target.tv_add_number = null;
    target.personalNum = null;
  }
}
