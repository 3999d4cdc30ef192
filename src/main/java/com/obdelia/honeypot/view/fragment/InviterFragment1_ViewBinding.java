/*
 * Connects InviterFragment1's annotated fields to views under the given root and routes taps on
 * btn_back and btn_inviter to back() and onClick(View). Each lookup fails at once with an
 * exception naming the field if the id is missing or the view has a different type. unbind()
 * undoes the constructor: it nulls the fields, detaches both listeners and refuses to run twice.
 */
package com.obdelia.honeypot.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdelia.honeypot.R;

public class InviterFragment1_ViewBinding implements Unbinder {
    private InviterFragment1 target;

    @UiThread
    public InviterFragment1_ViewBinding(final InviterFragment1 target, View source) {
        this.target = target;

        // Reused for the views that also need a listener, so the same object can be kept in
        // backView or inviterView for unbind.
        View view;
        view = Utils.findRequiredView(source, R.id.btn_back, "field 'btn_back' and method 'back'");
        target.btn_back = Utils.castView(view, R.id.btn_back, "field 'btn_back'", Button.class);
        backView = view;
        // DebouncingOnClickListener turns rapid repeated taps into one call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.back();
            }
        });
        target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
        target.iv_inviter_head = Utils.findRequiredViewAsType(source, R.id.iv_inviter_head, "field 'iv_inviter_head'", ImageView.class);
        target.tv_inviter_name = Utils.findRequiredViewAsType(source, R.id.tv_inviter_name, "field 'tv_inviter_name'", TextView.class);
        target.tv_inviter_number = Utils.findRequiredViewAsType(source, R.id.tv_inviter_number, "field 'tv_inviter_number'", TextView.class);
        target.cl_inviter_container = Utils.findRequiredViewAsType(source, R.id.cl_inviter_container, "field 'cl_inviter_container'", ConstraintLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_inviter, "field 'btn_inviter' and method 'onClick'");
        target.btn_inviter = Utils.castView(view, R.id.btn_inviter, "field 'btn_inviter'", Button.class);
        inviterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Passes the clicked view on, and onClick checks its id against btn_inviter.
                target.onClick(v);
            }
        });
    }

    private View backView;
    private View inviterView;

    @Override
    @CallSuper
    public void unbind() {
        // Copying target locally and nulling the field first makes a second unbind() throw instead
        // of clearing again.
        InviterFragment1 target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btn_back = null;
        target.editText = null;
        target.iv_inviter_head = null;
        target.tv_inviter_name = null;
        target.tv_inviter_number = null;
        target.cl_inviter_container = null;
        target.btn_inviter = null;

        // Listeners are removed through the saved View references because the target's fields were
        // just set to null.
        backView.setOnClickListener(null);
        backView = null;
        inviterView.setOnClickListener(null);
        inviterView = null;
    }
}
