/*
 * Binds the views of RebateFragment's layout into its fields by id and attaches debounced click
 * listeners that call filterDrop and back. The constructor fails when a required view is missing
 * or has the wrong type. unbind reverses this work: it nulls the fields and detaches both
 * listeners. A second call to unbind throws, because target is already null by then.
 */
package com.obdelia.honeypot.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdelia.honeypot.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RebateFragment_ViewBinding implements Unbinder {
  private RebateFragment target;

  /**
   * Keeps the filter-drop view so unbind can detach its listener.
   */
  private View view2131296653;

  /**
   * Keeps the back button view for the same reason.
   */
  private View view2131296335;

  @UiThread
  public RebateFragment_ViewBinding(final RebateFragment target, View source) {
    this.target = target;

    View view;
    target.rvRebate = Utils.findRequiredViewAsType(source, R.id.rv_rebate, "field 'rvRebate'", RecyclerView.class);
    target.tlSearchFilter = Utils.findRequiredViewAsType(source, R.id.tl_search_result_filter, "field 'tlSearchFilter'", LinearLayout.class);
    target.tlRebateFilter = Utils.findRequiredViewAsType(source, R.id.tl_rebate_filter, "field 'tlRebateFilter'", TabLayout.class);
    target.mSrlRebate = Utils.findRequiredViewAsType(source, R.id.srl_rebate, "field 'mSrlRebate'", SmartRefreshLayout.class);
    // One lookup serves both the field and the click handler.
    view = Utils.findRequiredView(source, R.id.iv_filter_drop, "field 'ivFilterDrop' and method 'filterDrop'");
    target.ivFilterDrop = Utils.castView(view, R.id.iv_filter_drop, "field 'ivFilterDrop'", ImageView.class);
    view2131296653 = view;
    // The debouncing listener ignores a click that arrives right after another one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.filterDrop(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'back'");
    view2131296335 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RebateFragment target = this.target;
    // Rejects a second unbind, because the target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvRebate = null;
    target.tlSearchFilter = null;
    target.tlRebateFilter = null;
    target.mSrlRebate = null;
    target.ivFilterDrop = null;

    view2131296653.setOnClickListener(null);
    view2131296653 = null;
    view2131296335.setOnClickListener(null);
    view2131296335 = null;
  }
}
