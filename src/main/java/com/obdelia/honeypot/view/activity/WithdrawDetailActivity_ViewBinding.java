/*
 * Connects WithdrawDetailActivity to its layout. It looks up the refresh layout, the list and the
 * amount text by id and stores them in the activity's fields. Each lookup throws if the id is
 * missing or the view has another type. The one-argument constructor searches from the window's
 * decor view. unbind nulls those fields so later callbacks see null, and a second unbind throws.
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

public class WithdrawDetailActivity_ViewBinding implements Unbinder {
  private WithdrawDetailActivity target;

  @UiThread
  public WithdrawDetailActivity_ViewBinding(WithdrawDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawDetailActivity_ViewBinding(WithdrawDetailActivity target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mDetailRv = Utils.findRequiredViewAsType(source, R.id.withdraw_detail_rv, "field 'mDetailRv'", RecyclerView.class);
    target.withDrawTv = Utils.findRequiredViewAsType(source, R.id.withdraw_tv, "field 'withDrawTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mDetailRv = null;
    target.withDrawTv = null;
  }
}
