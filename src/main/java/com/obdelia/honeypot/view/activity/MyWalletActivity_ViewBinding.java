/*
 * Binds the wallet screen's amount views and its four tappable views to the activity, looking each
 * one up by id in the given root view, which the one-argument constructor takes from the window's
 * decor view. The back button, withdraw button and both detail links all forward taps to the
 * activity's single onClick, which switches on the view id. Each clickable view is kept in its own
 * field so that unbind can detach its listener; unbind runs only once and nulls every field.
 */
package com.obdelia.honeypot.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdelia.honeypot.R;

public class MyWalletActivity_ViewBinding implements Unbinder {
  private MyWalletActivity target;

  private View withdrawBtnView;

  private View incomeDetailView;

  private View withDrawDetailView;

  private View backView;

  @UiThread
  public MyWalletActivity_ViewBinding(MyWalletActivity target) {
    // The decor view is the root searched for every id below.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyWalletActivity_ViewBinding(final MyWalletActivity target, View source) {
    this.target = target;

    View view;
    target.moneyTv = Utils.findRequiredViewAsType(source, R.id.money_tv, "field 'moneyTv'", TextView.class);
    // This id serves both a field and the click handler, so the view is fetched once, cast for the
    // field, and kept for unbinding.
    view = Utils.findRequiredView(source, R.id.withdraw_btn, "field 'mWithdrawBtn' and method 'onClick'");
    target.mWithdrawBtn = Utils.castView(view, R.id.withdraw_btn, "field 'mWithdrawBtn'", TextView.class);
    withdrawBtnView = view;
    // DebouncingOnClickListener ignores extra taps that arrive before the current one has been
    // handled, so rapid taps do not open a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.myMonetTv = Utils.findRequiredViewAsType(source, R.id.my_money_tv, "field 'myMonetTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.income_detail_tv, "field 'mIcomeDeatilTv' and method 'onClick'");
    target.mIcomeDeatilTv = Utils.castView(view, R.id.income_detail_tv, "field 'mIcomeDeatilTv'", TextView.class);
    incomeDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mPassiveMoneyTv = Utils.findRequiredViewAsType(source, R.id.passive_money, "field 'mPassiveMoneyTv'", TextView.class);
    target.mWithdrawMoneyTv = Utils.findRequiredViewAsType(source, R.id.withdraw_money_tv, "field 'mWithdrawMoneyTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.withdraw_detail_tv, "field 'mWithDrawDetailTv' and method 'onClick'");
    target.mWithDrawDetailTv = Utils.castView(view, R.id.withdraw_detail_tv, "field 'mWithDrawDetailTv'", TextView.class);
    withDrawDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mSumMoneyTv = Utils.findRequiredViewAsType(source, R.id.sum_money_tv, "field 'mSumMoneyTv'", TextView.class);
    // The back button has no field on the activity; only its click handler and the stored
    // reference are bound.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyWalletActivity target = this.target;
    // A second unbind fails here, because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.moneyTv = null;
    target.mWithdrawBtn = null;
    target.myMonetTv = null;
    target.mIcomeDeatilTv = null;
    target.mPassiveMoneyTv = null;
    target.mWithdrawMoneyTv = null;
    target.mWithDrawDetailTv = null;
    target.mSumMoneyTv = null;

    // Clearing the listeners drops their references to the activity, whose fields are already
    // nulled above.
    withdrawBtnView.setOnClickListener(null);
    withdrawBtnView = null;
    incomeDetailView.setOnClickListener(null);
    incomeDetailView = null;
    withDrawDetailView.setOnClickListener(null);
    withDrawDetailView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
