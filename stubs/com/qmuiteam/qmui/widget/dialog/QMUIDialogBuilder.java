// Stand-in for QMUI Android 1.x (com.qmuiteam.qmui): QMUIDialogBuilder, only the members this app calls.
package com.qmuiteam.qmui.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** Builds a dialog of a title, the subclass's content and a row of actions, in that order. */
public abstract class QMUIDialogBuilder<T extends QMUIDialogBuilder> {
    protected final Context mContext;
    private String mTitle;
    private final List<CharSequence> mActionTexts = new ArrayList<>();
    private final List<QMUIDialogAction.ActionListener> mActionListeners = new ArrayList<>();

    public QMUIDialogBuilder(Context context) {
        mContext = context;
    }

    @SuppressWarnings("unchecked")
    public T setTitle(String title) {
        mTitle = title;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T addAction(CharSequence text, QMUIDialogAction.ActionListener listener) {
        mActionTexts.add(text);
        mActionListeners.add(listener);
        return (T) this;
    }

    protected abstract void onCreateContent(QMUIDialog dialog, LinearLayout parent);

    /** Each action calls its listener with the dialog and the action's index. */
    public QMUIDialog create(int style) {
        final QMUIDialog dialog = new QMUIDialog(mContext, style);
        // The title and action rows get fixed sizes and padding here, while QMUI takes their
        // styles from the dialog theme attributes.
        int pad = (int) (20 * mContext.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad / 2);
        if (mTitle != null) {
            TextView title = new TextView(mContext);
            title.setText(mTitle);
            title.setTextSize(17);
            title.getPaint().setFakeBoldText(true);
            root.addView(title);
        }
        onCreateContent(dialog, root);
        LinearLayout actions = new LinearLayout(mContext);
        actions.setGravity(Gravity.END);
        for (int i = 0; i < mActionTexts.size(); i++) {
            final int index = i;
            TextView action = new TextView(mContext);
            action.setText(mActionTexts.get(i));
            action.setPadding(pad, pad / 2, 0, pad / 2);
            action.setOnClickListener(v -> mActionListeners.get(index).onClick(dialog, index));
            actions.addView(action);
        }
        root.addView(actions);
        dialog.setContentView(root);
        return dialog;
    }
}
