/*
 * Connects VerifyPhoneActivity to its layout. The constructor looks up phone_et and next under a
 * root view, assigns the phone field and routes clicks on next to next(). unbind undoes all of
 * this exactly once.
 */
package com.obdelia.honeypot.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdelia.honeypot.R;

public class VerifyPhoneActivity_ViewBinding implements Unbinder {
    private VerifyPhoneActivity target;

    private View nextView;

    @UiThread
    public VerifyPhoneActivity_ViewBinding(VerifyPhoneActivity target) {
        // The root is the window's decor view, so binding must happen after the content view is
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VerifyPhoneActivity_ViewBinding(final VerifyPhoneActivity target, View source) {
        this.target = target;

        View view;
        // Throws with the quoted description if the id is absent or the view isn't a TextView.
        target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'phoneEt'", TextView.class);
        view = Utils.findRequiredView(source, R.id.next, "method 'next'");
        nextView = view;
        // The debouncing listener ignores a click that arrives while another is still being
        // handled, which limits duplicate check requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.next();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        VerifyPhoneActivity target = this.target;
        // A second unbind throws instead of failing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.phoneEt = null;

        // Removing the listener stops the button from holding a reference to the activity.
        nextView.setOnClickListener(null);
        nextView = null;
    }
}
