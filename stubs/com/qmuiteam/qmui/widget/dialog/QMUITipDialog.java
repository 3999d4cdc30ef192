// Stand-in for QMUI Android 1.x (com.qmuiteam.qmui): QMUITipDialog, only the members this app calls.
package com.qmuiteam.qmui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/** A small dialog with an optional loading spinner above a tip text. */
public class QMUITipDialog extends Dialog {
    /**
     * QMUI passes its own tip dialog theme here, but this stub keeps the default dialog theme.
     */
    public QMUITipDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public static class Builder {
        public static final int ICON_TYPE_LOADING = 1;

        private final Context mContext;
        private int mIconType;
        private CharSequence mTipWord;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setIconType(int iconType) {
            mIconType = iconType;
            return this;
        }

        public Builder setTipWord(CharSequence tipWord) {
            mTipWord = tipWord;
            return this;
        }

        public QMUITipDialog create() {
            return create(true);
        }

        public QMUITipDialog create(boolean cancelable) {
            QMUITipDialog dialog = new QMUITipDialog(mContext);
            dialog.setCancelable(cancelable);
            int pad = (int) (20 * mContext.getResources().getDisplayMetrics().density);
            LinearLayout root = new LinearLayout(mContext);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setGravity(Gravity.CENTER);
            root.setPadding(pad, pad, pad, pad);
            // Loading shows a platform ProgressBar here, where QMUI shows its own loading view,
            // and this stub shows no icon for QMUI's other icon types.
            if (mIconType == ICON_TYPE_LOADING) root.addView(new ProgressBar(mContext));
            if (mTipWord != null) {
                TextView tip = new TextView(mContext);
                tip.setText(mTipWord);
                root.addView(tip);
            }
            dialog.setContentView(root);
            return dialog;
        }
    }
}
