// Stand-in for QMUI Android 1.x (com.qmuiteam.qmui): QMUICommonListItemView, only the members this app calls.
package com.qmuiteam.qmui.widget.grouplist;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A row: title on the left, then detail text and an optional chevron on the right. */
public class QMUICommonListItemView extends LinearLayout {
    public static final int ACCESSORY_TYPE_CHEVRON = 1;

    private final TextView mTextView, mDetailTextView, mAccessoryView;

    public QMUICommonListItemView(Context context) {
        this(context, null);
    }

    public QMUICommonListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(Color.WHITE);
        int pad = (int) (15 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        mTextView = new TextView(context);
        addView(mTextView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mDetailTextView = new TextView(context);
        addView(mDetailTextView);
        mAccessoryView = new TextView(context);
        mAccessoryView.setText(" ›");
        mAccessoryView.setVisibility(GONE);
        addView(mAccessoryView);
    }

    public void setText(CharSequence text) {
        mTextView.setText(text);
    }

    public CharSequence getText() {
        return mTextView.getText();
    }

    public void setDetailText(CharSequence text) {
        mDetailTextView.setText(text);
    }

    /**
     * Only the chevron type shows anything here, as a text glyph; QMUI draws a chevron image and
     * shows a switch or a custom view for its other types.
     */
    public void setAccessoryType(int type) {
        mAccessoryView.setVisibility(type == ACCESSORY_TYPE_CHEVRON ? VISIBLE : GONE);
    }
}
