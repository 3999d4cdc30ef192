/*
 * Binds the withdrawal screen's views from a view hierarchy into fields of a MoneyWithdrawActivity
 * and routes their clicks to its handlers. The one-argument constructor delegates to the
 * two-argument one with the window's decor view, so it must run after the activity's content view
 * is set. Each required lookup fails with an exception if its id is absent, so the layout must
 * contain every id used here. The clickable views are kept in fields so that unbind can detach
 * their listeners. unbind clears the target's view fields and may be called only once.
 */
package com.obdelia.honeypot.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdelia.honeypot.R;

public class MoneyWithdrawActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null and uses that null to reject a second call.
   */
  private MoneyWithdrawActivity target;

  /**
   * Held only so unbind can remove this view's click listener.
   */
  private View selectAccountView;

  private View loseMoneyView;

  private View moreView;

  private View withdrawDetailView;

  private View sureWithdrawView;

  private View withdrawAllView;

  @UiThread
  public MoneyWithdrawActivity_ViewBinding(MoneyWithdrawActivity target) {
    // The decor view is the root of the whole window, so ids are searched in everything the
    // activity has inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoneyWithdrawActivity_ViewBinding(final MoneyWithdrawActivity target, View source) {
    this.target = target;

    View view;
    target.mAccountIv = Utils.findRequiredViewAsType(source, R.id.account_iv, "field 'mAccountIv'", ImageView.class);
    target.mAccountPhoneTv = Utils.findRequiredViewAsType(source, R.id.account_phone_tv, "field 'mAccountPhoneTv'", TextView.class);
    // The view is fetched as a plain View first because it is needed twice: cast into the typed
    // field and used to attach the click listener.
    view = Utils.findRequiredView(source, R.id.select_account_ll, "field 'mSelectAccountLl' and method 'OnClick'");
    target.mSelectAccountLl = Utils.castView(view, R.id.select_account_ll, "field 'mSelectAccountLl'", RelativeLayout.class);
    selectAccountView = view;
    // The debouncing listener drops a click that arrives while a previous click is still being
    // handled, so one fast double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Select account, lose money, withdraw detail and confirm withdraw all call the same
        // OnClick, which must tell them apart by the view it receives.
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lose_money, "field 'mLoseMoneyTv' and method 'OnClick'");
    target.mLoseMoneyTv = Utils.castView(view, R.id.lose_money, "field 'mLoseMoneyTv'", TextView.class);
    loseMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.mWithDrawMoney = Utils.findRequiredViewAsType(source, R.id.withdraw_money_tv, "field 'mWithDrawMoney'", EditText.class);
    target.mWidthDrawHint = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_hint, "field 'mWidthDrawHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.more_tv, "field 'moreTv' and method 'more'");
    target.moreTv = Utils.castView(view, R.id.more_tv, "field 'moreTv'", TextView.class);
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Unlike the shared handler, more() takes no view argument.
        target.more();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_withdraw_detail, "field 'tvWithdrawDetail' and method 'OnClick'");
    target.tvWithdrawDetail = Utils.castView(view, R.id.tv_withdraw_detail, "field 'tvWithdrawDetail'", TextView.class);
    withdrawDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // No activity field is bound here; the view is only looked up to attach the confirm click
    // handler.
    view = Utils.findRequiredView(source, R.id.sure_withdraw_btn, "method 'OnClick'");
    sureWithdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // Also listener-only, calling allWithDraw() with no argument.
    view = Utils.findRequiredView(source, R.id.tv_withdraw_all, "method 'allWithDraw'");
    withdrawAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.allWithDraw();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MoneyWithdrawActivity target = this.target;
    // Guards against a double unbind, which would otherwise act on an already-cleared binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAccountIv = null;
    target.mAccountPhoneTv = null;
    target.mSelectAccountLl = null;
    target.mLoseMoneyTv = null;
    target.mWithDrawMoney = null;
    target.mWidthDrawHint = null;
    target.moreTv = null;
    target.tvWithdrawDetail = null;

    // Listeners are removed before the references are dropped, so no click can reach the activity
    // after unbinding.
    selectAccountView.setOnClickListener(null);
    selectAccountView = null;
    loseMoneyView.setOnClickListener(null);
    loseMoneyView = null;
    moreView.setOnClickListener(null);
    moreView = null;
    withdrawDetailView.setOnClickListener(null);
    withdrawDetailView = null;
    sureWithdrawView.setOnClickListener(null);
    sureWithdrawView = null;
    withdrawAllView.setOnClickListener(null);
    withdrawAllView = null;
  }
}
