/*
 * Looks up the tab segment and the view pager for IncomesActivity by id and stores them in its
 * fields, failing at construction if either is missing or of another type. unbind nulls both
 * fields, and a second unbind throws.
 */
package com.obdelia.honeypot.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdelia.honeypot.R;
import com.qmuiteam.qmui.widget.QMUITabSegment;

public class IncomesActivity_ViewBinding implements Unbinder {
  private IncomesActivity target;

  @UiThread
  public IncomesActivity_ViewBinding(IncomesActivity target) {
    // The decor view is the search root, so both views must be in this activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IncomesActivity_ViewBinding(IncomesActivity target, View source) {
    this.target = target;

    target.mSegment = Utils.findRequiredViewAsType(source, R.id.segment, "field 'mSegment'", QMUITabSegment.class);
    target.mIncomeVp = Utils.findRequiredViewAsType(source, R.id.income_vp, "field 'mIncomeVp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IncomesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSegment = null;
    target.mIncomeVp = null;
  }
}
