/*
 * Binds ChangeTelephoneFragment's two inputs, code button, hint text and submit button from the
 * layout, and undoes that in unbind. Both buttons get debouncing listeners that call the same
 * onViewClicked with the clicked view, whose id then picks the action. The button views are kept
 * so unbind can remove those listeners after it nulls the fragment's fields.
 */
package com.obdelia.honeypot.view.fragment;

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

public class ChangeTelephoneFragment_ViewBinding implements Unbinder {
    private ChangeTelephoneFragment target;

    private View verificationCodeView;

    private View submitView;

    @UiThread
    public ChangeTelephoneFragment_ViewBinding(final ChangeTelephoneFragment target, View source) {
        this.target = target;

        View view;
        target.etChangePhone = Utils.findRequiredViewAsType(source, R.id.et_change_phone, "field 'etChangePhone'", EditText.class);
        target.etChangeVerificationCode = Utils.findRequiredViewAsType(source, R.id.et_change_verification_code, "field 'etChangeVerificationCode'", EditText.class);
        // The code button is both a bound field and a click target, so one lookup serves both; a
        // missing id throws with this description.
        view = Utils.findRequiredView(source, R.id.btn_verification_code, "field 'btnVerificationCode' and method 'onViewClicked'");
        target.btnVerificationCode = Utils.castView(view, R.id.btn_verification_code, "field 'btnVerificationCode'", Button.class);
        verificationCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Passing v lets onViewClicked switch on its id.
                target.onViewClicked(v);
            }
        });
        target.tvVerificationHint = Utils.findRequiredViewAsType(source, R.id.tv_verification_hint, "field 'tvVerificationHint'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onViewClicked'");
        target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ChangeTelephoneFragment target = this.target;
        // Throws on a second call; target is cleared right after the check, so only the first call
        // gets past it.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, the fragment's null checks in timer and network callbacks are what keep them
        // off these views.
        target.etChangePhone = null;
        target.etChangeVerificationCode = null;
        target.btnVerificationCode = null;
        target.tvVerificationHint = null;
        target.mBtnSubmit = null;

        // With the listeners detached, clicks after unbind no longer reach the fragment.
        verificationCodeView.setOnClickListener(null);
        verificationCodeView = null;
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
