/*
 * A cancelable dialog with a transparent window background that shows the withdraw layout. It
 * dismisses itself when the view with id tv is tapped, when the user touches outside it, or on
 * back.
 */
package com.obdelia.honeypot.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.view.View;

import com.obdelia.honeypot.R;

public class WithdrawDialog extends Dialog {


    public WithdrawDialog(@NonNull Context context) {
        super(context);
        setContentView(R.layout.dialog_withdraw);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        findViewById(R.id.tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }
}
