/*
 * Binds the register screen's widgets to a RegisterFragment and wires four buttons to its methods,
 * then undoes both on unbind. The constructor looks up each view in the source hierarchy by id and
 * stores it in the fragment's fields. It also keeps the clickable views in its own fields so
 * unbind can later detach their listeners. Construction must come before unbind, and unbind may
 * run only once.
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

public class RegisterFragment_ViewBinding implements Unbinder {
  private RegisterFragment target;

  /**
   * These clickable views are held only so unbind can clear their listeners; three of them have no
   * fragment field and are referenced nowhere else.
   */
  private View viewVerificationCode;

  private View viewBack;

  private View viewRegister;

  private View viewShowPassword;

  @UiThread
  public RegisterFragment_ViewBinding(final RegisterFragment target, View source) {
    this.target = target;

    View view;
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_register_phone, "field 'etPhone'", EditText.class);
    target.etVerification = Utils.findRequiredViewAsType(source, R.id.et_register_verification_code, "field 'etVerification'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_register_password, "field 'etPassword'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_register_code, "field 'etCode'", EditText.class);
    // The verification button is both a field and a click target, so it is found once as a plain
    // View and then cast, and the same instance feeds both the field and the listener.
    view = Utils.findRequiredView(source, R.id.btn_verification_code, "field 'btnVerificationCode' and method 'sendVerification'");
    target.btnVerificationCode = Utils.castView(view, R.id.btn_verification_code, "field 'btnVerificationCode'", Button.class);
    viewVerificationCode = view;
    // ButterKnife's DebouncingOnClickListener drops a repeat click that arrives before the
    // previous one has been handled, so a double tap does not call sendVerification twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sendVerification();
      }
    });
    target.tvVerificationHint = Utils.findRequiredViewAsType(source, R.id.tv_verification_hint, "field 'tvVerificationHint'", TextView.class);
    target.iv_password_show = Utils.findRequiredViewAsType(source, R.id.iv_password_show, "field 'iv_password_show'", ImageView.class);
    // The back, register and show-password buttons are bound only for clicks; if an id is missing
    // from the layout, findRequiredView throws and the message quotes the method name given here.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'back'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_register, "method 'register'");
    viewRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.register();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_register_show_password, "method 'inputPasswordInputType'");
    viewShowPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.inputPasswordInputType();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterFragment target = this.target;
    // Nulling target before anything else makes a second call throw here instead of clearing
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etVerification = null;
    target.etPassword = null;
    target.etCode = null;
    target.btnVerificationCode = null;
    target.tvVerificationHint = null;
    target.iv_password_show = null;

    // Removing each listener drops the anonymous listener that holds the fragment, so these views
    // no longer keep the fragment reachable.
    viewVerificationCode.setOnClickListener(null);
    viewVerificationCode = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewRegister.setOnClickListener(null);
    viewRegister = null;
    viewShowPassword.setOnClickListener(null);
    viewShowPassword = null;
  }
}
