/*
 * Binds the three views SuperRebateActivity reads, sends clicks on the back button to its onClick,
 * and clears all of them again on unbind.
 */
package com.obdelia.honeypot.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdelia.honeypot.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SuperRebateActivity_ViewBinding implements Unbinder {
  private SuperRebateActivity target;

  /**
   * The back button has no field on the activity, so unbind can remove its listener only through
   * this reference.
   */
  private View viewBtnBack;

  @UiThread
  public SuperRebateActivity_ViewBinding(SuperRebateActivity target) {
    // Looks up ids in the whole window, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SuperRebateActivity_ViewBinding(final SuperRebateActivity target, View source) {
    this.target = target;

    View view;
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.flEmpty = Utils.findRequiredViewAsType(source, R.id.fl_super_rebate_empty, "field 'flEmpty'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    viewBtnBack = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous one is dispatched;
    // onClick still checks the id itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SuperRebateActivity target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRv = null;
    target.flEmpty = null;

    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
  }
}
