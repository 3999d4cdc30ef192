/*
 * A dialog with two buttons over a transparent window background, so only the layout's own shape
 * shows. Continue only dismisses the dialog. Leave dismisses it first and then passes the click to
 * the caller's listener, so the listener runs with the dialog already closing.
 */
package com.obdelia.honeypot.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.view.View;

import com.obdelia.honeypot.R;

/**
 * Confirms leaving the Taobao authorisation; the listener runs on the leave button.
 */
public class AuthCancelDialog extends Dialog {

    public AuthCancelDialog(@NonNull Context context, final View.OnClickListener listener) {
        super(context);
        setContentView(R.layout.dialog_auth_cancel);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        findViewById(R.id.btn_continue).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.btn_leave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.onClick(v);
            }
        });
    }
}
