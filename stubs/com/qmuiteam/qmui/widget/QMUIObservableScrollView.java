// Stand-in for QMUI Android 1.x (com.qmuiteam.qmui): QMUIObservableScrollView, only the members this app calls.
package com.qmuiteam.qmui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

/** A ScrollView that reports every scroll change to its listeners. */
public class QMUIObservableScrollView extends ScrollView {
    private final List<OnScrollChangedListener> listeners = new ArrayList<>();

    public QMUIObservableScrollView(Context context) {
        super(context);
    }

    public QMUIObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addOnScrollChangedListener(OnScrollChangedListener listener) {
        listeners.add(listener);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        for (OnScrollChangedListener listener : listeners) listener.onScrollChanged(this, l, t, oldl, oldt);
    }

    public interface OnScrollChangedListener {
        void onScrollChanged(QMUIObservableScrollView scrollView, int l, int t, int oldl, int oldt);
    }
}
