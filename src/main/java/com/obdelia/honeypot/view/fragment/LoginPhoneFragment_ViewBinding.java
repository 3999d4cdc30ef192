/*
 * Binds a LoginPhoneFragment to its inflated layout. The constructor finds each required view in
 * source, assigns the typed ones to the fragment's package-visible fields and attaches debounced
 * listeners that call the fragment's click, back or findAccount. Views that carry a listener are
 * remembered here so unbind can detach them. Call the constructor on the UI thread after inflation
 * and call unbind at most once, after which the fragment's bound fields are null.
 */
package com.obdelia.honeypot.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdelia.honeypot.R;

public class LoginPhoneFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind clears it and uses the null to reject a second call.
   */
  private LoginPhoneFragment target;

  private View loginView;

  private View backView;

  private View skipView;

  private View forgetPasswordView;

  private View registerView;

  /**
   * Holds btn_show_password, which gets a listener but no field, unlike iv_show_psw.
   */
  private View showPasswordView;

  private View weixinView;

  private View qqView;

  private View accountView;

  @UiThread
  public LoginPhoneFragment_ViewBinding(final LoginPhoneFragment target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException with the quoted field description if the id is absent or the
    // view has the wrong type.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'click'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    loginView = view;
    // Debounced: a click landing before the listener re-enables on the main thread is ignored, so
    // rapid taps on login reach click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // mBtnBack both fills a field and triggers back(), the only handler here that receives no
    // view.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'mBtnBack' and method 'back'");
    target.mBtnBack = Utils.castView(view, R.id.btn_back, "field 'mBtnBack'", Button.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_skip, "field 'btnSkip' and method 'click'");
    target.btnSkip = Utils.castView(view, R.id.btn_skip, "field 'btnSkip'", Button.class);
    skipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // iv_show_psw gets a field but no listener, so it needs no entry among this class's View
    // fields.
    target.iv_show_psw = Utils.findRequiredViewAsType(source, R.id.iv_show_psw, "field 'iv_show_psw'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_forget_password, "method 'click'");
    forgetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "method 'click'");
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // Routed into click, whose btn_show_password case asks the presenter to switch password
    // visibility.
    view = Utils.findRequiredView(source, R.id.btn_show_password, "method 'click'");
    showPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.weixin_iv, "method 'click'");
    weixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.qq_iv, "method 'click'");
    qqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // account_tv calls findAccount, which starts FindAccountInputActivity.
    view = Utils.findRequiredView(source, R.id.account_tv, "method 'findAccount'");
    accountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.findAccount();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginPhoneFragment target = this.target;
    // this.target is checked and cleared before anything else, so a repeated call fails at once
    // with a clear message.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the fields assigned in the constructor are reset; the fragment must not read them after
    // unbind.
    target.etPhone = null;
    target.etPassword = null;
    target.btnLogin = null;
    target.mBtnBack = null;
    target.mIvBack = null;
    target.btnSkip = null;
    target.iv_show_psw = null;

    // Each listener captures target, so it is detached before its view reference is dropped;
    // otherwise the view tree would keep the fragment alive.
    loginView.setOnClickListener(null);
    loginView = null;
    backView.setOnClickListener(null);
    backView = null;
    skipView.setOnClickListener(null);
    skipView = null;
    forgetPasswordView.setOnClickListener(null);
    forgetPasswordView = null;
    registerView.setOnClickListener(null);
    registerView = null;
    showPasswordView.setOnClickListener(null);
    showPasswordView = null;
    weixinView.setOnClickListener(null);
    weixinView = null;
    qqView.setOnClickListener(null);
    qqView = null;
    accountView.setOnClickListener(null);
    accountView = null;
  }
}
