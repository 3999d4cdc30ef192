// Stand-in for QMUI Android 1.x (com.qmuiteam.qmui): QMUIBottomSheet, only the members this app calls.
package com.qmuiteam.qmui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** A dialog shown full width at the bottom of the screen. */
public class QMUIBottomSheet extends Dialog {
    public QMUIBottomSheet(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /**
     * This only places the window full width at the bottom; QMUI also slides the sheet up when it
     * shows and down when it is dismissed, which this stub skips.
     */
    @Override
    protected void onStart() {
        super.onStart();
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /** A row of icon-and-text items; a tapped item is passed to the listener with its tag set. */
    public static class BottomGridSheetBuilder {
        private final Context mContext;
        private final List<View> mItems = new ArrayList<>();
        private OnSheetItemClickListener mOnSheetItemClickListener;

        public BottomGridSheetBuilder(Context context) {
            mContext = context;
        }

        /** style picks the line in the library; every item here goes on the one row. */
        public BottomGridSheetBuilder addItem(int imageRes, CharSequence text, Object tag, int style) {
            LinearLayout item = new LinearLayout(mContext);
            item.setOrientation(LinearLayout.VERTICAL);
            item.setGravity(Gravity.CENTER);
            ImageView icon = new ImageView(mContext);
            icon.setImageResource(imageRes);
            item.addView(icon);
            TextView label = new TextView(mContext);
            label.setText(text);
            item.addView(label);
            item.setTag(tag);
            mItems.add(item);
            return this;
        }

        public BottomGridSheetBuilder setOnSheetItemClickListener(OnSheetItemClickListener listener) {
            mOnSheetItemClickListener = listener;
            return this;
        }

        public QMUIBottomSheet build() {
            final QMUIBottomSheet sheet = new QMUIBottomSheet(mContext);
            int pad = (int) (20 * mContext.getResources().getDisplayMetrics().density);
            LinearLayout row = new LinearLayout(mContext);
            row.setPadding(0, pad, 0, pad);
            for (View item : mItems) {
                item.setOnClickListener(v -> {
                    if (mOnSheetItemClickListener != null) mOnSheetItemClickListener.onClick(sheet, v);
                });
                row.addView(item, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
            sheet.setContentView(row);
            return sheet;
        }

        public interface OnSheetItemClickListener {
            void onClick(QMUIBottomSheet dialog, View itemView);
        }
    }
}
