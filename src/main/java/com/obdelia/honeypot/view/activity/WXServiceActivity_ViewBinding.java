/*
 * Connects WXServiceActivity to its layout. The constructor looks up the image, name, id and copy
 * views under a root view and assigns them to the activity's fields. It also routes clicks on the
 * copy view to onViewClicked. unbind clears every field and the listener once, and a second call
 * throws.
 */
package com.obdelia.honeypot.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdelia.honeypot.R;

public class WXServiceActivity_ViewBinding implements Unbinder {
    private WXServiceActivity target;

    private View copyView;

    @UiThread
    public WXServiceActivity_ViewBinding(WXServiceActivity target) {
        // Uses the decor view as root, so this must run after setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WXServiceActivity_ViewBinding(final WXServiceActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view has the wrong type.
        target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
        target.wxTv = Utils.findRequiredViewAsType(source, R.id.wx_tv, "field 'wxTv'", TextView.class);
        // copy_wx is looked up once and serves both the copyTv field and the click handler;
        // castView then checks that it is a TextView.
        view = Utils.findRequiredView(source, R.id.copy_wx, "field 'copyTv' and method 'onViewClicked'");
        target.copyTv = Utils.castView(view, R.id.copy_wx, "field 'copyTv'", TextView.class);
        copyView = view;
        // Debouncing drops a click that arrives while another is still being handled, so a fast
        // double tap copies and toasts once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        WXServiceActivity target = this.target;
        // Clearing target first makes a repeat unbind fail at this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.img = null;
        target.nameTv = null;
        target.wxTv = null;
        target.copyTv = null;

        // Detaching the listener releases the anonymous class's reference to the activity.
        copyView.setOnClickListener(null);
        copyView = null;
    }
}
