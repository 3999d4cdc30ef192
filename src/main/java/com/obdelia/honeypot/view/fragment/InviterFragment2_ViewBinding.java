/*
 * Connects InviterFragment2's annotated fields to views under the given root and sends taps on
 * btn_back, btn_inviter and btn_change_inviter to its three click methods. Each lookup throws at
 * once, naming the field and any handler, if the id is missing or the view has the wrong type.
 * unbind() nulls all eight fields, removes the three listeners through the saved view references
 * and throws if called a second time.
 */
package com.obdelia.honeypot.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdelia.honeypot.R;

public class InviterFragment2_ViewBinding implements Unbinder {
    private InviterFragment2 target;

    @UiThread
    public InviterFragment2_ViewBinding(final InviterFragment2 target, View source) {
        this.target = target;

        View view;
        // The description string becomes part of the exception message when btn_back is missing,
        // naming both the field and the handler that rely on it.
        view = Utils.findRequiredView(source, R.id.btn_back, "field 'btn_back' and method 'onBtn_backClicked'");
        target.btn_back = Utils.castView(view, R.id.btn_back, "field 'btn_back'", Button.class);
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBtn_backClicked();
            }
        });
        // Views without click handlers are found and cast in one step and need no saved reference,
        // because unbind only nulls their fields.
        target.iv_inviter_head = Utils.findRequiredViewAsType(source, R.id.iv_inviter_head, "field 'iv_inviter_head'", ImageView.class);
        target.tv_inviter_name = Utils.findRequiredViewAsType(source, R.id.tv_inviter_name, "field 'tv_inviter_name'", TextView.class);
        target.tv_inviter_number = Utils.findRequiredViewAsType(source, R.id.tv_inviter_number, "field 'tv_inviter_number'", TextView.class);
        target.tv_inviter_supercode = Utils.findRequiredViewAsType(source, R.id.tv_inviter_supercode, "field 'tv_inviter_supercode'", TextView.class);
        target.cl_inviter_container = Utils.findRequiredViewAsType(source, R.id.cl_inviter_container, "field 'cl_inviter_container'", ConstraintLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_inviter, "field 'btn_inviter' and method 'onBtn_inviterClicked'");
        target.btn_inviter = Utils.castView(view, R.id.btn_inviter, "field 'btn_inviter'", Button.class);
        inviterView = view;
        // The debouncing listener turns rapid repeated taps on confirm into one call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBtn_inviterClicked();
            }
        });
        // Same pattern as the two buttons above: the field is assigned, the view is saved for
        // unbind and a debounced listener forwards to the fragment.
        view = Utils.findRequiredView(source, R.id.btn_change_inviter, "field 'btn_change_inviter' and method 'onBtn_change_inviterClicked'");
        target.btn_change_inviter = Utils.castView(view, R.id.btn_change_inviter, "field 'btn_change_inviter'", Button.class);
        changeInviterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBtn_change_inviterClicked();
            }
        });
    }

    /**
     * Saved so unbind can detach listeners after the fragment's fields have already been set to
     * null.
     */
    private View backView;
    private View inviterView;
    private View changeInviterView;

    @Override
    @CallSuper
    public void unbind() {
        InviterFragment2 target = this.target;
        // Nulling this.target straight after the check makes a second unbind() throw instead of
        // touching views that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btn_back = null;
        target.iv_inviter_head = null;
        target.tv_inviter_name = null;
        target.tv_inviter_number = null;
        target.tv_inviter_supercode = null;
        target.cl_inviter_container = null;
        target.btn_inviter = null;
        target.btn_change_inviter = null;

        // Removing each listener stops the view, which may outlive the binding, from keeping the
        // fragment reachable through the anonymous listener.
        backView.setOnClickListener(null);
        backView = null;
        inviterView.setOnClickListener(null);
        inviterView = null;
        changeInviterView.setOnClickListener(null);
        changeInviterView = null;
    }
}
