// Stand-in for QMUI Android 1.x (com.qmuiteam.qmui): QMUIDialog, only the members this app calls.
package com.qmuiteam.qmui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

public class QMUIDialog extends Dialog {
    public QMUIDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class MessageDialogBuilder extends QMUIDialogBuilder<MessageDialogBuilder> {
        private CharSequence mMessage;

        public MessageDialogBuilder(Context context) {
            super(context);
        }

        public MessageDialogBuilder setMessage(CharSequence message) {
            mMessage = message;
            return this;
        }

        @Override
        protected void onCreateContent(QMUIDialog dialog, LinearLayout parent) {
            // This stub always adds a plain text view, even for a null or empty message; QMUI adds
            // none then, and styles the message from the dialog theme.
            TextView message = new TextView(mContext);
            message.setText(mMessage);
            message.setPadding(0, parent.getPaddingTop() / 2, 0, 0);
            parent.addView(message);
        }
    }
}
