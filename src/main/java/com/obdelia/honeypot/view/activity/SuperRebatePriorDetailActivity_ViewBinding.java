/*
 * Fills the refresh layout, the list and the total-income text of SuperRebatePriorDetailActivity
 * from its layout, and clears them on unbind, which may be called only once.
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

/**
 * @Description 超级返
 */
public class SuperRebatePriorDetailActivity_ViewBinding implements Unbinder {
  private SuperRebatePriorDetailActivity target;

  @UiThread
  public SuperRebatePriorDetailActivity_ViewBinding(SuperRebatePriorDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SuperRebatePriorDetailActivity_ViewBinding(SuperRebatePriorDetailActivity target, View source) {
    this.target = target;

    // Each id must be present with the given view type, or construction throws; these are the same
    // ids named in the activity's @BindView annotations.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.tv_super_detail_money = Utils.findRequiredViewAsType(source, R.id.tv_super_detail_money, "field 'tv_super_detail_money'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SuperRebatePriorDetailActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mRefreshLayout = null;
    target.mRv = null;
    // After this, the null checks in the activity's callbacks keep a late response from touching
    // the released views.
    target.tv_super_detail_money = null;
  }
}
