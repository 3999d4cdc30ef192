/*
 * Looks up PasswordPhoneActivity's two input fields, its hint text and its two buttons by id, and
 * assigns them to its fields. Both button clicks are routed into onViewClicked together with the
 * clicked view, so the activity can dispatch by id. Clicks go through DebouncingOnClickListener,
 * which ignores rapid repeated taps. unbind nulls every bound field and detaches both listeners,
 * and calling it twice throws.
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

public class PasswordPhoneActivity_ViewBinding implements Unbinder {
  private PasswordPhoneActivity target;

  /**
   * Both button views are kept so unbind can detach their listeners.
   */
  private View viewVerificationCode;

  private View viewSubmit;

  @UiThread
  public PasswordPhoneActivity_ViewBinding(PasswordPhoneActivity target) {
    // Searches the activity window's decor view for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PasswordPhoneActivity_ViewBinding(final PasswordPhoneActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or its view has the wrong type, so the
    // layout must contain each of these ids.
    target.etChangePhone = Utils.findRequiredViewAsType(source, R.id.et_change_phone, "field 'etChangePhone'", EditText.class);
    target.etChangeVerificationCode = Utils.findRequiredViewAsType(source, R.id.et_change_verification_code, "field 'etChangeVerificationCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_verification_code, "field 'btnVerificationCode' and method 'onViewClicked'");
    target.btnVerificationCode = Utils.castView(view, R.id.btn_verification_code, "field 'btnVerificationCode'", Button.class);
    viewVerificationCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the clicked view so the switch in onViewClicked can match btn_verification_code.
        target.onViewClicked(v);
      }
    });
    target.tvVerificationHint = Utils.findRequiredViewAsType(source, R.id.tv_verification_hint, "field 'tvVerificationHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onViewClicked'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    PasswordPhoneActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etChangePhone = null;
    target.etChangeVerificationCode = null;
    target.btnVerificationCode = null;
    target.tvVerificationHint = null;
    target.mBtnSubmit = null;

    // Removing both listeners stops clicks from reaching the activity after unbind.
    viewVerificationCode.setOnClickListener(null);
    viewVerificationCode = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
