/*
 * Wires InvitingFriendsActivity2 to its layout. It looks up six views by id inside a source view,
 * assigns them to the activity's fields and attaches click listeners that call onViewClicked for
 * share_tv and back for btn_back. unbind reverses all of this and can run only once.
 */
package com.obdelia.honeypot.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdelia.honeypot.R;

public class InvitingFriendsActivity2_ViewBinding implements Unbinder {
    private InvitingFriendsActivity2 target;

    private View shareView;
    private View backView;

    @UiThread
    public InvitingFriendsActivity2_ViewBinding(InvitingFriendsActivity2 target) {
        // When no source view is given, the activity window's decor view is used, so every id must
        // exist somewhere in the activity's content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InvitingFriendsActivity2_ViewBinding(final InvitingFriendsActivity2 target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with a message naming the field if the id is missing or the
        // view has another type, so a layout change surfaces at bind time.
        target.codeTv = Utils.findRequiredViewAsType(source, R.id.code_tv, "field 'codeTv'", TextView.class);
        target.qrCode = Utils.findRequiredViewAsType(source, R.id.qr_code, "field 'qrCode'", ImageView.class);
        target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
        target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.view_page_friend = Utils.findRequiredViewAsType(source, R.id.view_page_friend, "field 'view_page_friend'", ViewPager.class);
        shareView = Utils.findRequiredView(source, R.id.share_tv, "method 'onViewClicked'");
        // The debouncing listener ignores a second click that arrives before the first has been
        // handled, which keeps a double tap from opening two share sheets.
        shareView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked();
            }
        });
        backView = Utils.findRequiredView(source, R.id.btn_back, "method 'back'");
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.back();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        InvitingFriendsActivity2 target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before anything else, so a second unbind call hits the null check
        // and throws instead of touching already-cleared fields.
        this.target = null;

        target.codeTv = null;
        target.qrCode = null;
        target.rl = null;
        target.iv_head = null;
        target.tv_name = null;
        target.view_page_friend = null;

        // The listeners are removed so the views stop holding references to the activity through
        // the anonymous classes.
        shareView.setOnClickListener(null);
        shareView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
