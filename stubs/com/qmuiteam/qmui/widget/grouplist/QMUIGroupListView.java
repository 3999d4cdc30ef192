// Stand-in for QMUI Android 1.x (com.qmuiteam.qmui): QMUIGroupListView, only the members this app calls.
package com.qmuiteam.qmui.widget.grouplist;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/** A vertical list of sections, each a gap followed by its rows. */
public class QMUIGroupListView extends LinearLayout {
    public QMUIGroupListView(Context context) {
        this(context, null);
    }

    public QMUIGroupListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public QMUICommonListItemView createItemView(CharSequence titleText) {
        QMUICommonListItemView itemView = new QMUICommonListItemView(getContext());
        itemView.setText(titleText);
        return itemView;
    }

    public static Section newSection(Context context) {
        return new Section(context);
    }

    public static class Section {
        private final Context mContext;
        private final List<QMUICommonListItemView> mItemViews = new ArrayList<>();

        public Section(Context context) {
            mContext = context;
        }

        public Section addItemView(QMUICommonListItemView itemView, OnClickListener onClickListener) {
            if (onClickListener != null) itemView.setOnClickListener(onClickListener);
            mItemViews.add(itemView);
            return this;
        }

        public void addTo(QMUIGroupListView groupListView) {
            float density = mContext.getResources().getDisplayMetrics().density;
            for (int i = 0; i < mItemViews.size(); i++) {
                LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                // This stub sets rows apart only by top margins: 10dp before the first row and 1dp
                // between the rest. QMUI's addTo also adds a section header view and gives each
                // row a separator background.
                params.topMargin = (int) ((i == 0 ? 10 : 1) * density);
                groupListView.addView(mItemViews.get(i), params);
            }
        }
    }
}
