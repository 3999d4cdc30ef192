/*
 * Connects WithDrawPasswordActivity to its layout. Four views are looked up by id and stored in
 * the activity's fields. The reset button's clicks go to the activity's no-argument onClick, and
 * the back button's clicks go to back. Required lookups throw when an id is missing or the view
 * has another type, so the layout and the fields must stay in step. Both listeners are ButterKnife
 * debouncing listeners, which drop rapid repeated taps. unbind reverses each step and may run only
 * once.
 */
package com.obdelia.honeypot.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdelia.honeypot.R;
import com.wsl.library.password.PwdDisplayView;

public class WithDrawPasswordActivity_ViewBinding implements Unbinder {
  private WithDrawPasswordActivity target;

  private View resetWithdrawPasswordView;

  private View backView;

  @UiThread
  public WithDrawPasswordActivity_ViewBinding(WithDrawPasswordActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithDrawPasswordActivity_ViewBinding(final WithDrawPasswordActivity target,
      View source) {
    this.target = target;

    View view;
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleView'", TextView.class);
    target.passwordView = Utils.findRequiredViewAsType(source, R.id.password, "field 'passwordView'", PwdDisplayView.class);
    target.inputParentView = Utils.findRequiredViewAsType(source, R.id.inputParent, "field 'inputParentView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_reset_withdraw_password, "field 'mBtnResetWithdrawPassword' and method 'onClick'");
    target.mBtnResetWithdrawPassword = Utils.castView(view, R.id.btn_reset_withdraw_password, "field 'mBtnResetWithdrawPassword'", Button.class);
    // Kept so unbind can detach the listener later.
    resetWithdrawPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WithDrawPasswordActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.passwordView = null;
    target.inputParentView = null;
    target.mBtnResetWithdrawPassword = null;

    // Removing the listeners stops the views from calling into the activity after unbinding.
    resetWithdrawPasswordView.setOnClickListener(null);
    resetWithdrawPasswordView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
