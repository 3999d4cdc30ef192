/*
 * Connects LoginFragment's two back views and sets up click handling for btn_back, btn_wx and
 * account_tv. Lookups throw at once if an id is missing or has the wrong type. unbind() nulls both
 * fields, detaches the three listeners and throws if it has already run.
 */
package com.obdelia.honeypot.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdelia.honeypot.R;

public class LoginFragment_ViewBinding implements Unbinder {
    private LoginFragment target;

    @UiThread
    public LoginFragment_ViewBinding(final LoginFragment target, View source) {
        this.target = target;

        View view;
        // Used for both a field and a method, so one lookup serves both and the error message
        // names both.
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
        // btn_wx and account_tv are bound only for clicks, so no field is assigned and the
        // description names just the method.
        view = Utils.findRequiredView(source, R.id.btn_wx, "method 'wx'");
        wxView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.wx();
            }
        });
        view = Utils.findRequiredView(source, R.id.account_tv, "method 'findAccount'");
        accountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.findAccount();
            }
        });
    }

    /**
     * Saved because two of these views have no field on the fragment, and this is the only way to
     * detach their listeners later.
     */
    private View backView;
    private View wxView;
    private View accountView;

    @Override
    @CallSuper
    public void unbind() {
        LoginFragment target = this.target;
        // A second call throws here, because target was set to null by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBtnBack = null;
        target.mIvBack = null;

        // Each listener removed breaks the link from the view back to the fragment.
        backView.setOnClickListener(null);
        backView = null;
        wxView.setOnClickListener(null);
        wxView = null;
        accountView.setOnClickListener(null);
        accountView = null;
    }
}
