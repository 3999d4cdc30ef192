/*
 * Shows a dialog from the dialog_super_red layout that passes its two action buttons' clicks to
 * the caller's listener and closes itself from its own close button.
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
 * Taobao super red packet; the listener gets clicks on btn_super_receiver and btn_super_share.
 */
public class SuperRedDialog extends Dialog {

    public SuperRedDialog(@NonNull Context context, View.OnClickListener listener) {
        super(context);
        setContentView(R.layout.dialog_super_red);
        // A transparent window background leaves only the layout's own drawing visible around the
        // content, not the dialog's default frame.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Both action buttons share one listener, so the caller has to tell them apart by view id.
        findViewById(R.id.btn_super_receiver).setOnClickListener(listener);
        findViewById(R.id.btn_super_share).setOnClickListener(listener);
        // The close button is handled here and never reaches the caller's listener.
        findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
