/*
 * Looks up the income-form screen's views by id and stores each one in a field of the given
 * activity; a lookup fails at once if the id is missing or the view has another type. Three
 * clickable views (the back button, the detail text and the withdraw text) get debounced listeners
 * that all forward to the same onViewClicked method, which has to tell them apart by the view it
 * receives. Those three views are also kept here so unbind can remove their listeners. Construct
 * once per inflated layout and call unbind exactly once afterwards.
 */
package com.obdelia.honeypot.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import belka.us.androidtoggleswitch.widgets.ToggleSwitch;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdelia.honeypot.R;
import com.obdelia.honeypot.widget.MyLineChart;

public class IncomeFormActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the bindings as already
   * released.
   */
  private IncomeFormActivity target;

  /**
   * Held only so unbind can detach the listener; the activity gets no field for these three
   * clickable views.
   */
  private View backView;

  private View detailView;

  private View withdrawView;

  @UiThread
  public IncomeFormActivity_ViewBinding(IncomeFormActivity target) {
    // Uses the window's decor view as the search root, so every bound id must exist somewhere in
    // the activity's whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IncomeFormActivity_ViewBinding(final IncomeFormActivity target, View source) {
    this.target = target;

    View view;
    target.sumMoneyTv = Utils.findRequiredViewAsType(source, R.id.sum_money_tv, "field 'sumMoneyTv'", TextView.class);
    target.withdrawMoneyTv = Utils.findRequiredViewAsType(source, R.id.withdraw_money_tv, "field 'withdrawMoneyTv'", TextView.class);
    target.day1Tv = Utils.findRequiredViewAsType(source, R.id.day_1_tv, "field 'day1Tv'", TextView.class);
    target.day2Tv = Utils.findRequiredViewAsType(source, R.id.day_2_tv, "field 'day2Tv'", TextView.class);
    target.week1Tv = Utils.findRequiredViewAsType(source, R.id.week_1_tv, "field 'week1Tv'", TextView.class);
    target.week2Tv = Utils.findRequiredViewAsType(source, R.id.week_2_tv, "field 'week2Tv'", TextView.class);
    target.month1Tv = Utils.findRequiredViewAsType(source, R.id.month_1_tv, "field 'month1Tv'", TextView.class);
    target.month2Tv = Utils.findRequiredViewAsType(source, R.id.month_2_tv, "field 'month2Tv'", TextView.class);
    target.lineChart = Utils.findRequiredViewAsType(source, R.id.lineChart, "field 'lineChart'", MyLineChart.class);
    target.toggleSwitch = Utils.findRequiredViewAsType(source, R.id.ts_search_tab, "field 'toggleSwitch'", ToggleSwitch.class);
    target.tv_income_left = Utils.findRequiredViewAsType(source, R.id.tv_income_left, "field 'tv_income_left'", TextView.class);
    target.tv_income_right = Utils.findRequiredViewAsType(source, R.id.tv_income_right, "field 'tv_income_right'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    backView = view;
    // The debouncing listener ignores further clicks until the main thread re-enables them, so a
    // fast double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.detail_tv, "method 'onViewClicked'");
    detailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.withdraw_tv, "method 'onViewClicked'");
    withdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IncomeFormActivity target = this.target;
    // Checked first so a second unbind fails loudly instead of working on views that were already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sumMoneyTv = null;
    target.withdrawMoneyTv = null;
    target.day1Tv = null;
    target.day2Tv = null;
    target.week1Tv = null;
    target.week2Tv = null;
    target.month1Tv = null;
    target.month2Tv = null;
    target.lineChart = null;
    target.toggleSwitch = null;
    target.tv_income_left = null;
    target.tv_income_right = null;

    // Removing the listeners drops the anonymous classes' captured reference to the activity, so
    // the views no longer keep it reachable.
    backView.setOnClickListener(null);
    backView = null;
    detailView.setOnClickListener(null);
    detailView = null;
    withdrawView.setOnClickListener(null);
    withdrawView = null;
  }
}
