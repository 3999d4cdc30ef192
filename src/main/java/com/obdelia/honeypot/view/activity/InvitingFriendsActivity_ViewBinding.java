/*
 * Binds InvitingFriendsActivity to its layout. It assigns the QR image view to ivQR and attaches
 * click listeners to five views: btn_back calls back, and the four share icons all call click with
 * the view that was tapped. unbind clears the field and all five listeners, and it throws if it is
 * called after the bindings have already been cleared.
 */
package com.obdelia.honeypot.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdelia.honeypot.R;

public class InvitingFriendsActivity_ViewBinding implements Unbinder {
    private InvitingFriendsActivity target;

    private View backView;
    private View qqView;
    private View qqZoneView;
    private View wxView;
    private View wxGroupView;

    @UiThread
    public InvitingFriendsActivity_ViewBinding(InvitingFriendsActivity target) {
        // By default the views are searched from the window's decor view, which covers the whole
        // activity content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InvitingFriendsActivity_ViewBinding(final InvitingFriendsActivity target,
                                               View source) {
        this.target = target;

        // Binding stops with a message naming ivQR if iv_inviting_qr is missing or is not an
        // ImageView.
        target.ivQR = Utils.findRequiredViewAsType(source, R.id.iv_inviting_qr,
                "field 'ivQR'", ImageView.class);
        backView = Utils.findRequiredView(source, R.id.btn_back, "method 'back'");
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.back();
            }
        });
        // The four share icons are bound to the same handler, which receives the clicked view, so
        // the activity must tell them apart by that view, for example by its id.
        qqView = Utils.findRequiredView(source, R.id.iv_qq, "method 'click'");
        qqView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // Each debounced listener passes its own view through, so a tap on iv_qq reaches
                // click with that view as the argument.
                target.click(view);
            }
        });
        qqZoneView = Utils.findRequiredView(source, R.id.iv_qq_zone, "method 'click'");
        qqZoneView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.click(view);
            }
        });
        wxView = Utils.findRequiredView(source, R.id.iv_wx, "method 'click'");
        wxView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.click(view);
            }
        });
        wxGroupView = Utils.findRequiredView(source, R.id.iv_wx_group, "method 'click'");
        wxGroupView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.click(view);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        InvitingFriendsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the target first makes a repeated unbind throw rather than reset fields on an
        // activity that has already been released.
        this.target = null;

        target.ivQR = null;

        // Each of the five listeners is removed and its view reference dropped, so none of the
        // views keeps the activity reachable after unbind.
        backView.setOnClickListener(null);
        backView = null;
        qqView.setOnClickListener(null);
        qqView = null;
        qqZoneView.setOnClickListener(null);
        qqZoneView = null;
        wxView.setOnClickListener(null);
        wxView = null;
        wxGroupView.setOnClickListener(null);
        wxGroupView = null;
    }
}
