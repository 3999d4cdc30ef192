/*
 * Binds the activity's six view fields to the views with the matching ids under a root view. It
 * also routes clicks on ll_super_detail_money to the activity's onClick through a debouncing
 * listener. unbind reverses both steps: it nulls the fields and removes the listener, and calling
 * it a second time throws IllegalStateException.
 */
package com.obdelia.honeypot.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdelia.honeypot.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SuperRebateDetailActivity_ViewBinding implements Unbinder {
  private SuperRebateDetailActivity target;
  private View clickView;
  @UiThread
  public SuperRebateDetailActivity_ViewBinding(SuperRebateDetailActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }
  @UiThread
  public SuperRebateDetailActivity_ViewBinding(final SuperRebateDetailActivity target,
      View source) {
    this.target = target;
    // Each lookup throws when the id is missing or the view has another type; the quoted field
    // name is used in that error message.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'",
        SmartRefreshLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.tv_super_detail_money = Utils.findRequiredViewAsType(source, R.id.tv_super_detail_money, "field 'tv_super_detail_money'", TextView.class);
    target.super_money_tv1 = Utils.findRequiredViewAsType(source, R.id.super_money_tv1, "field 'super_money_tv1'", TextView.class);
    target.super_money_tv2 = Utils.findRequiredViewAsType(source, R.id.super_money_tv2, "field 'super_money_tv2'", TextView.class);
    target.super_money_tv3 = Utils.findRequiredViewAsType(source, R.id.super_money_tv3, "field 'super_money_tv3'", TextView.class);
    clickView = Utils.findRequiredView(source, R.id.ll_super_detail_money, "method 'onClick'");
    // A debouncing listener drops a second click that comes in quick succession, so onClick does
    // not open the route twice.
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SuperRebateDetailActivity target = this.target;
    // target is cleared first, so a second unbind fails here before touching any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.mRefreshLayout = null;
    target.mRv = null;
    target.tv_super_detail_money = null;
    target.super_money_tv1 = null;
    target.super_money_tv2 = null;
    target.super_money_tv3 = null;
    clickView.setOnClickListener(null);
    clickView = null;
  }
}
