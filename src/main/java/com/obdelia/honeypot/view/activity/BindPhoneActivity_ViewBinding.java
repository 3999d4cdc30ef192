/*
 * Wires BindPhoneActivity's layout into the activity in Butter Knife's way. Eight required views
 * are looked up by id and stored in its fields. The verification-code button calls
 * sendVerification, the register button calls register, and the show-password button calls
 * inputPasswordInputType. Each of these goes through a debouncing listener that drops rapid repeat
 * clicks. The register and show-password buttons are bound only for their clicks, with no field in
 * the activity. unbind nulls the eight fields, detaches the three listeners, and throws if called
 * again.
 */
package com.obdelia.honeypot.view.activity;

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

public class BindPhoneActivity_ViewBinding implements Unbinder {
  private BindPhoneActivity target;

  /**
   * The three clickable views are held only so unbind can remove their listeners.
   */
  private View sendCodeView;

  private View registerView;

  private View showPasswordView;

  @UiThread
  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    // Searches from the window's decor view, so the activity's content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has a different type, so the layout must
    // contain all of them.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_register_phone, "field 'etPhone'", EditText.class);
    target.etVerification = Utils.findRequiredViewAsType(source, R.id.et_register_verification_code, "field 'etVerification'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_register_password, "field 'etPassword'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_register_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_verification_code, "field 'btnVerificationCode' and method 'sendVerification'");
    target.btnVerificationCode = Utils.castView(view, R.id.btn_verification_code, "field 'btnVerificationCode'", Button.class);
    sendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sendVerification();
      }
    });
    target.tvVerificationHint = Utils.findRequiredViewAsType(source, R.id.tv_verification_hint, "field 'tvVerificationHint'", TextView.class);
    target.iv_password_show = Utils.findRequiredViewAsType(source, R.id.iv_password_show, "field 'iv_password_show'", ImageView.class);
    target.mIv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'mIv'", ImageView.class);
    // The register button gets only a click listener, not a field.
    view = Utils.findRequiredView(source, R.id.btn_register, "method 'register'");
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.register();
      }
    });
    // The show-password button is bound the same way, with no field and only a click listener.
    view = Utils.findRequiredView(source, R.id.btn_register_show_password, "method 'inputPasswordInputType'");
    showPasswordView = view;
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
    BindPhoneActivity target = this.target;
    // A second unbind is rejected instead of silently ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's null checks in its countdown callbacks depend on these fields being cleared
    // here.
    target.etPhone = null;
    target.etVerification = null;
    target.etPassword = null;
    target.etCode = null;
    target.btnVerificationCode = null;
    target.tvVerificationHint = null;
    target.iv_password_show = null;
    target.mIv = null;

    // Detaching the listeners keeps later clicks from reaching an activity whose fields are now
    // null.
    sendCodeView.setOnClickListener(null);
    sendCodeView = null;
    registerView.setOnClickListener(null);
    registerView = null;
    showPasswordView.setOnClickListener(null);
    showPasswordView = null;
  }
}
