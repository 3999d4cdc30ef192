/*
 * Wires a LoginMsgCodeFragment to its inflated layout. The constructor looks up each required view
 * in source, stores the typed views in the fragment's fields and attaches debounced listeners that
 * forward taps to the fragment's click, back or findAccount methods. Views that carry a listener
 * are also kept in this object's own fields so unbind can detach them later. The constructor must
 * run on the UI thread once the layout exists, and unbind may be called only once, since a second
 * call throws.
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

/**
 * 短信登录
 */
public class LoginMsgCodeFragment_ViewBinding implements Unbinder {
  /**
   * Fragment receiving the bindings; unbind sets it to null, and that null also marks the binding
   * as already cleared.
   */
  private LoginMsgCodeFragment target;

  /**
   * Each of these View fields holds a view that was given a listener, so unbind can remove it; a
   * view bound only as a field, like etPhone, has no entry here.
   */
  private View loginView;

  private View backView;

  private View skipView;

  private View verificationCodeView;

  private View forgetPasswordView;

  private View registerView;

  private View weixinView;

  private View qqView;

  private View accountView;

  @UiThread
  public LoginMsgCodeFragment_ViewBinding(final LoginMsgCodeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, quoting the field description, if the
    // id is missing from source or the view is not an EditText, so a layout change fails at bind
    // time rather than later.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    // The view is fetched untyped first because it fills both a field and a listener; castView
    // then checks that it is a Button.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'click'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    loginView = view;
    // DebouncingOnClickListener drops a click that arrives before its re-enable has run on the
    // main thread, so a quick double tap on login reaches click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // The back button goes to back(), which takes no View, rather than to the shared click
    // handler.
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
    // The field keeps its underscore name as declared in the fragment, and the tapped view is
    // passed through so the single click handler receives it.
    view = Utils.findRequiredView(source, R.id.btn_verification_code, "field 'btn_verification_code' and method 'click'");
    target.btn_verification_code = Utils.castView(view, R.id.btn_verification_code, "field 'btn_verification_code'", Button.class);
    verificationCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // From here on the views get no field in the fragment; they are looked up only to attach
    // listeners.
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
    // account_tv is the one listener here that calls findAccount instead of click.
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
    LoginMsgCodeFragment target = this.target;
    // Reading target into a local and clearing the field first makes a repeated unbind throw
    // instead of running the clean-up twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields releases the old view hierarchy; any later use of etPhone
    // and the rest inside the fragment will meet null.
    target.etPhone = null;
    target.etPassword = null;
    target.btnLogin = null;
    target.mBtnBack = null;
    target.mIvBack = null;
    target.btnSkip = null;
    target.btn_verification_code = null;

    // Listeners are removed before each reference is dropped because every anonymous listener
    // captures target and would keep the fragment reachable through its view.
    loginView.setOnClickListener(null);
    loginView = null;
    backView.setOnClickListener(null);
    backView = null;
    skipView.setOnClickListener(null);
    skipView = null;
    verificationCodeView.setOnClickListener(null);
    verificationCodeView = null;
    forgetPasswordView.setOnClickListener(null);
    forgetPasswordView = null;
    registerView.setOnClickListener(null);
    registerView = null;
    weixinView.setOnClickListener(null);
    weixinView = null;
    qqView.setOnClickListener(null);
    qqView = null;
    accountView.setOnClickListener(null);
    accountView = null;
  }
}
