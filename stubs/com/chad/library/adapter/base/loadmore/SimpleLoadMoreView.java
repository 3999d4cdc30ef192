// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base): SimpleLoadMoreView, a footer built in code (the library's layout is not available).
package com.chad.library.adapter.base.loadmore;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class SimpleLoadMoreView extends LoadMoreView {
    private final int loadingId = View.generateViewId(), failId = View.generateViewId(), endId = View.generateViewId();

    @Override
    public View onCreateView(ViewGroup parent) {
        FrameLayout layout = new FrameLayout(parent.getContext());
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        int[] ids = {loadingId, failId, endId};
        String[] texts = {"加载中…", "加载失败，点击重试", "没有更多了"};
        for (int i = 0; i < ids.length; i++) {
            TextView tv = new TextView(parent.getContext());
            tv.setId(ids[i]);
            tv.setText(texts[i]);
            tv.setGravity(Gravity.CENTER);
            tv.setPadding(0, 30, 0, 30);
            layout.addView(tv, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return layout;
    }

    @Override
    public int getLayoutId() {
        // Returns 0 rather than the library's layout resource, and a layout id of 0 cannot be
        // inflated, so the footer must come from onCreateView.
        return 0;
    }

    @Override
    protected int getLoadingViewId() {
        return loadingId;
    }

    @Override
    protected int getLoadFailViewId() {
        return failId;
    }

    @Override
    protected int getLoadEndViewId() {
        return endId;
    }
}
