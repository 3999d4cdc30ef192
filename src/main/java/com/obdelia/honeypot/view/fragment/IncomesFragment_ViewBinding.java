/*
 * Connects IncomesFragment's annotated fields to the views in its inflated layout. The constructor
 * looks up each of the six views by id and assigns it. A view that is missing or has the wrong
 * type causes an exception that names the field. unbind nulls those fields and may run only once.
 */
package com.obdelia.honeypot.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdelia.honeypot.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class IncomesFragment_ViewBinding implements Unbinder {
  private IncomesFragment target;

  @UiThread
  public IncomesFragment_ViewBinding(IncomesFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws rather than returning null, so after construction every bound
    // field is non-null until unbind.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mIncomeRv = Utils.findRequiredViewAsType(source, R.id.income_rv, "field 'mIncomeRv'", RecyclerView.class);
    target.money1 = Utils.findRequiredViewAsType(source, R.id.money1_tv, "field 'money1'", TextView.class);
    target.money2 = Utils.findRequiredViewAsType(source, R.id.money2_tv, "field 'money2'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IncomesFragment target = this.target;
    // A second unbind call fails fast here, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mIncomeRv = null;
    target.money1 = null;
    target.money2 = null;
    target.tv1 = null;
    target.tv2 = null;
  }
}
