/*
 * Binds ForgetPasswordFragment to its inflated layout. The constructor looks up every required
 * view, casts each one and assigns it to the fragment's field, and attaches debouncing click
 * listeners that call sendVerification, ok, back and showPasswordInput. The clicked views are kept
 * in fields so that unbind can remove their listeners. unbind also nulls every bound field and the
 * target, and a second call throws.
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

public class ForgetPasswordFragment_ViewBinding implements Unbinder {
  private ForgetPasswordFragment target;

  /**
   * One field per clicked view, held only so that unbind can clear its listener.
   */
  private View viewVerificationCode;

  private View viewForget;

  private View viewBack;

  private View viewShowPassword;

  private View viewShowPasswordAgain;

  @UiThread
  public ForgetPasswordFragment_ViewBinding(final ForgetPasswordFragment target, View source) {
    this.target = target;

    View view;
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_forget_phone, "field 'etPhone'", EditText.class);
    target.etVerification = Utils.findRequiredViewAsType(source, R.id.et_forget_verification_code, "field 'etVerification'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_forget_password, "field 'etPassword'", EditText.class);
    target.etPasswordAgain = Utils.findRequiredViewAsType(source, R.id.et_forget_password_again, "field 'etPasswordAgain'", EditText.class);
    // A view that is both a field and a click target is looked up once, cast to Button for the
    // field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.btn_verification_code, "field 'btnVerificationCode' and method 'sendVerification'");
    target.btnVerificationCode = Utils.castView(view, R.id.btn_verification_code, "field 'btnVerificationCode'", Button.class);
    viewVerificationCode = view;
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
    // btn_back has a click handler but no field on the fragment.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'back'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    // Both show-password buttons call the same method with the clicked view, and that method tells
    // them apart by id.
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
    ForgetPasswordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw at the check above instead of touching
    // fields already cleared.
    this.target = null;

    // The fragment's null checks in async callbacks rely on these fields being nulled once the
    // view is gone.
    target.etPhone = null;
    target.etVerification = null;
    target.etPassword = null;
    target.etPasswordAgain = null;
    target.btnVerificationCode = null;
    target.tvVerificationHint = null;
    target.mBtnForget = null;
    target.ivShowPassword = null;
    target.ivShowPasswordAgain = null;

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
