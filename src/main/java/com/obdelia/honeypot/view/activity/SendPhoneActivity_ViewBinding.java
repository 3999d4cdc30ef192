/*
 * Wires SendPhoneActivity's views and click handling. The constructor looks up the two text
 * fields, the hint TextView and both buttons by id and assigns them to the activity's fields. It
 * routes clicks on both buttons to onViewClicked, which tells them apart by view id. unbind nulls
 * the fields and removes both listeners, and may be called only once.
 */
package com.obdelia.honeypot.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdelia.honeypot.R;

public class SendPhoneActivity_ViewBinding implements Unbinder {
  private SendPhoneActivity target;

  /**
   * The button views are kept here so unbind can detach their click listeners after the target's
   * fields are cleared.
   */
  private View verificationCodeView;

  private View submitView;

  @UiThread
  public SendPhoneActivity_ViewBinding(SendPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendPhoneActivity_ViewBinding(final SendPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.etChangePhone = Utils.findRequiredViewAsType(source, R.id.et_change_phone, "field \'etChangePhone\'", EditText.class);
    target.etChangeVerificationCode = Utils.findRequiredViewAsType(source, R.id.et_change_verification_code, "field \'etChangeVerificationCode\'", EditText.class);
    // findRequiredView is followed by castView so that the same view serves as the typed field and
    // as the listener holder.
    view = Utils.findRequiredView(source, R.id.btn_verification_code, "field \'btnVerificationCode\' and method \'onViewClicked\'");
    target.btnVerificationCode = Utils.castView(view, R.id.btn_verification_code, "field \'btnVerificationCode\'", Button.class);
    verificationCodeView = view;
    // The clicked view is passed on because onViewClicked switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvVerificationHint = Utils.findRequiredViewAsType(source, R.id.tv_verification_hint, "field \'tvVerificationHint\'", TextView.class);
    // The submit button is bound both as mBtnSubmit and as a click source, like the verification
    // button.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field \'mBtnSubmit\' and method \'onViewClicked\'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field \'mBtnSubmit\'", Button.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SendPhoneActivity target = this.target;
    // Calling unbind twice throws, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etChangePhone = null;
    target.etChangeVerificationCode = null;
    target.btnVerificationCode = null;
    target.tvVerificationHint = null;
    target.mBtnSubmit = null;

    // Detaching the listeners drops their references to the activity.
    verificationCodeView.setOnClickListener(null);
    verificationCodeView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
