/*
 * Binds the six views Incomes2Activity uses into its fields: the refresh layout, the income list
 * and four amount text views. Each lookup fails if the id is missing or the view has another type.
 * No listeners are attached, so unbind only has to null the fields, and a second unbind throws
 * because target was cleared by the first.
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

public class Incomes2Activity_ViewBinding implements Unbinder {
  private Incomes2Activity target;

  @UiThread
  public Incomes2Activity_ViewBinding(Incomes2Activity target) {
    // Searches from the decor view, so ids anywhere in the activity's window are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Incomes2Activity_ViewBinding(Incomes2Activity target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mIncomeRv = Utils.findRequiredViewAsType(source, R.id.income_rv, "field 'mIncomeRv'", RecyclerView.class);
    target.sum_money_0 = Utils.findRequiredViewAsType(source, R.id.sum_money_0, "field 'sum_money_0'", TextView.class);
    target.sum_money_1 = Utils.findRequiredViewAsType(source, R.id.sum_money_1, "field 'sum_money_1'", TextView.class);
    target.withdraw_money_2 = Utils.findRequiredViewAsType(source, R.id.withdraw_money_2, "field 'withdraw_money_2'", TextView.class);
    target.withdraw_money_3 = Utils.findRequiredViewAsType(source, R.id.withdraw_money_3, "field 'withdraw_money_3'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Incomes2Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mIncomeRv = null;
    target.sum_money_0 = null;
    target.sum_money_1 = null;
    target.withdraw_money_2 = null;
    target.withdraw_money_3 = null;
  }
}
