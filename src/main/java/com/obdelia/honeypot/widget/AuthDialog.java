/*
 * Uses the same layout setup as AuthCancelDialog with the roles reversed. The authorise button
 * goes straight to the caller's listener and does not dismiss the dialog, so the listener must
 * close it if needed. Cancel only dismisses.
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
 * Asks for Taobao authorisation; the listener runs on the authorise button.
 */
public class AuthDialog extends Dialog {

    public AuthDialog(@NonNull Context context, View.OnClickListener listener) {
        super(context);
        setContentView(R.layout.dialog_auth);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        findViewById(R.id.btn_auth).setOnClickListener(listener);
        findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
