/*
 * Connects AccountBindPhoneFragment to its layout. The constructor looks up each required view,
 * stores it in the fragment's fields, and installs click listeners that call the fragment's
 * handlers; unbind undoes all of this. The five View fields keep the clickable views so unbind can
 * detach their listeners after the fragment's fields have been cleared. Each instance can be
 * unbound only once.
 */
package com.obdelia.honeypot.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdelia.honeypot.R;

public class AccountBindPhoneFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private AccountBindPhoneFragment target;

  private View viewVerificationCode;

  private View viewForget;

  private View viewBack;

  private View viewShowPassword;

  private View viewShowPasswordAgain;

  @UiThread
  public AccountBindPhoneFragment_ViewBinding(final AccountBindPhoneFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the layout or the view is not of the
    // given class, so the layout and the field types must agree.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_forget_phone, "field 'etPhone'", EditText.class);
    target.etVerification = Utils.findRequiredViewAsType(source, R.id.et_forget_verification_code, "field 'etVerification'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_forget_password, "field 'etPassword'", EditText.class);
    target.etPasswordAgain = Utils.findRequiredViewAsType(source, R.id.et_forget_password_again, "field 'etPasswordAgain'", EditText.class);
    // The verification button is both a field and a click target, so it is looked up once and then
    // cast, and the same view is kept for unbinding.
    view = Utils.findRequiredView(source, R.id.btn_verification_code, "field 'btnVerificationCode' and method 'sendVerification'");
    target.btnVerificationCode = Utils.castView(view, R.id.btn_verification_code, "field 'btnVerificationCode'", Button.class);
    viewVerificationCode = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks, so a quick double tap reaches
    // sendVerification only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sendVerification();
      }
    });
    target.tvVerificationHint = Utils.findRequiredViewAsType(source, R.id.tv_verification_hint, "field 'tvVerificationHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_forget, "field 'mBtnForget' and method 'ok'");
    target.mBtnForget = Utils.castView(view, R.id.btn_forget, "field 'mBtnForget'", Button.class);
    viewForget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ok();
      }
    });
    target.ivShowPassword = Utils.findRequiredViewAsType(source, R.id.iv_password_show, "field 'ivShowPassword'", ImageView.class);
    target.ivShowPasswordAgain = Utils.findRequiredViewAsType(source, R.id.iv_password_show_again, "field 'ivShowPasswordAgain'", ImageView.class);
    // The back button has no field in the fragment; only the view is kept, so its listener can be
    // removed later.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'back'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    // Both show-password buttons pass the clicked view itself, which showPasswordInput uses to
    // decide which field to toggle.
    view = Utils.findRequiredView(source, R.id.btn_show_password, "method 'showPasswordInput'");
    viewShowPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showPasswordInput(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_show_password_again, "method 'showPasswordInput'");
    viewShowPasswordAgain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showPasswordInput(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountBindPhoneFragment target = this.target;
    // A second unbind call is rejected instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these fields are null, the fragment's own null checks, such as those in the countdown
    // callbacks, are what stop late ticks from touching views.
    target.etPhone = null;
    target.etVerification = null;
    target.etPassword = null;
    target.etPasswordAgain = null;
    target.btnVerificationCode = null;
    target.tvVerificationHint = null;
    target.mBtnForget = null;
    target.ivShowPassword = null;
    target.ivShowPasswordAgain = null;

    // Removing the listeners means the views no longer hold references back to the fragment.
    viewVerificationCode.setOnClickListener(null);
    viewVerificationCode = null;
    viewForget.setOnClickListener(null);
    viewForget = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewShowPassword.setOnClickListener(null);
    viewShowPassword = null;
    viewShowPasswordAgain.setOnClickListener(null);
    viewShowPasswordAgain = null;
  }
}
