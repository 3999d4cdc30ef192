/*
 * Shows a three-column grid of categories built from the "right" argument. Each category becomes a
 * full-width title row followed by one-cell rows for its subcategories, all held in the items list
 * shared by the adapter, span lookup and header decoration. Tapping a non-title cell opens the
 * category detail on MainActivity. scrollToPosition aligns an item to the top of the list; when
 * the item lies below the visible range it jumps there first and sets pendingScroll, so the scroll
 * listener finishes the alignment once the item is laid out.
 */
package com.obdelia.honeypot.view.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.obdelia.base.BaseFragment;
import com.obdelia.base.BasePresenter;
import com.obdelia.honeypot.R;
import com.obdelia.honeypot.adapter.ClassifyDetailAdapter;
import com.obdelia.honeypot.bean.Category1Bean;
import com.obdelia.honeypot.bean.RightBean;
import com.obdelia.honeypot.view.activity.MainActivity;
import com.obdelia.honeypot.widget.adapter.CheckListener;
import com.obdelia.honeypot.widget.adapter.ItemHeaderDecoration;
import com.obdelia.honeypot.widget.adapter.RvListener;

import java.util.ArrayList;
import java.util.List;

public class SortDetailFragment extends BaseFragment {

    @BindView(R.id.rv)
    RecyclerView mRv;
    ClassifyDetailAdapter adapter;
    // Set when the target item was not yet laid out; the scroll listener finishes aligning it
    private boolean pendingScroll = false;
    /**
     * Item position requested by the last scrollToPosition call; read by the scroll listener to
     * finish a pending alignment.
     */
    private int targetPosition = 0;
    /**
     * Filled in place by loadItems and never replaced, so the adapter, span lookup and decoration
     * all keep seeing the same list.
     */
    private List<RightBean> items = new ArrayList<>();
    private ItemHeaderDecoration headerDecoration;
    /**
     * Must be set through setCheckListener before initViews, because it is handed to the
     * decoration only there; otherwise the decoration gets null.
     */
    private CheckListener checkListener;
    private GridLayoutManager layoutManager;

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        super.initViews(view, savedInstanceState);

        layoutManager = new GridLayoutManager(getContext(), 3);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Title rows take all three columns, so each category header sits on its own line
                // and its subcategories flow three per row beneath it.
                return items.get(position).isTitle() ? 3 : 1;
            }
        });
        mRv.setLayoutManager(layoutManager);
        adapter = new ClassifyDetailAdapter(getContext(), items, new RvListener() {
            @Override
            public void onItemClick(int groupId, int position) {
                // The position indexes into items directly; title rows ignore taps.
                String title = items.get(position).getName();
                if (items.get(position).isTitle()) {
                    return;
                } else {
                    ((MainActivity) getActivity()).showCategoryDetail(items.get(position).getId(), title, "pinduoduo");
                }
            }
        });
        mRv.setAdapter(adapter);
        headerDecoration = new ItemHeaderDecoration(getContext(), items);
        mRv.addItemDecoration(headerDecoration);
        headerDecoration.setCheckListener(checkListener);
        loadItems();
        mRv.addOnScrollListener(new RecyclerViewListener());
    }


    private void loadItems() {
        // Expects the arguments to hold a serializable ArrayList under "right"; without it this
        // line or the loop throws.
        ArrayList<Category1Bean> categoryList = (ArrayList<Category1Bean>) getArguments().getSerializable("right");
        // For example, category A with subcategories x and y plus category B with null subs gives
        // items [A title, x, y, B title], with tags "0", "0", "0", "1".
        for (int cindex = 0; cindex < categoryList.size(); cindex++) {
            RightBean titleItem = new RightBean(categoryList.get(cindex).getName());
            titleItem.setTitle(true);
            titleItem.setTitleName(categoryList.get(cindex).getName());
            titleItem.setTag(String.valueOf(cindex));
            items.add(titleItem);
            List<Category1Bean.SubsBean> contentItems = categoryList.get(cindex).getSubs();
            // A category with null subs contributes only its title row.
            if (contentItems == null) {
                continue;
            }
            for (int sindex = 0; sindex < contentItems.size(); sindex++) {
                RightBean contentItem = new RightBean(contentItems.get(sindex).getName());
                contentItem.setTag(String.valueOf(cindex));
                contentItem.setTitleName(categoryList.get(cindex).getName());
                contentItem.setId(contentItems.get(sindex).getId());
                items.add(contentItem);
            }
        }
        adapter.notifyDataSetChanged();
        headerDecoration.setData(items);
    }


    public void scrollToPosition(int n) {
        targetPosition = n;
        // Stops any fling first so the visible range read next is current.
        mRv.stopScroll();
        scrollItemIntoView(n);
    }

    public void setCheckListener(CheckListener checkListener) {
        this.checkListener = checkListener;
    }

    /**
     * For example, with items 4 to 10 visible: n = 2 jumps straight to the item; n = 6 scrolls by
     * the top of child 2 so the item reaches the top; n = 15 jumps until it comes into view at the
     * bottom and leaves pendingScroll set.
     */
    private void scrollItemIntoView(int n) {
        int firstVisiblePos = layoutManager.findFirstVisibleItemPosition();
        int lastVisiblePos = layoutManager.findLastVisibleItemPosition();
        Log.d("first--->", String.valueOf(firstVisiblePos));
        Log.d("last--->", String.valueOf(lastVisiblePos));
        if (n <= firstVisiblePos) {
            mRv.scrollToPosition(n);
        } else if (n <= lastVisiblePos) {
            Log.d("pos---->", String.valueOf(n) + "VS" + firstVisiblePos);
            // Assumes child 0 is the first visible item, so n minus firstVisiblePos selects the
            // target's view.
            View child = mRv.getChildAt(n - firstVisiblePos);
            int top = child.getTop();
            Log.d("top---->", String.valueOf(top));
            mRv.scrollBy(0, top);
        } else {
            mRv.scrollToPosition(n);
            pendingScroll = true;
        }
    }


    @Override
    protected int getStatusBarViewId() {
        return R.id.statusBarView;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sort_detail;
    }

    /**
     * Finishes an alignment started by scrollItemIntoView once the target item has a laid-out
     * view.
     */
    private class RecyclerViewListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrollStateChanged(RecyclerView recycler, int newState) {
            super.onScrollStateChanged(recycler, newState);
            // Handles the case where the list settles idle with an alignment still pending,
            // finishing it with a smooth scroll.
            if (pendingScroll && newState == RecyclerView.SCROLL_STATE_IDLE) {
                pendingScroll = false;
                int n = targetPosition - layoutManager.findFirstVisibleItemPosition();
                Log.d("n---->", String.valueOf(n));
                // Guards against the target still being outside the laid-out children, in which
                // case the pending alignment is simply dropped.
                if (n >= 0 && n < mRv.getChildCount()) {
                    int top = mRv.getChildAt(n).getTop();
                    Log.d("top--->", String.valueOf(top));
                    mRv.smoothScrollBy(0, top);
                }
            }
        }

        @Override
        public void onScrolled(RecyclerView recycler, int dx, int dy) {
            super.onScrolled(recycler, dx, dy);
            // Usually fires right after the jump in scrollItemIntoView; both handlers clear
            // pendingScroll first, so the alignment runs at most once.
            if (pendingScroll) {
                pendingScroll = false;
                int n = targetPosition - layoutManager.findFirstVisibleItemPosition();
                if (n >= 0 && n < mRv.getChildCount()) {
                    int top = mRv.getChildAt(n).getTop();
                    mRv.scrollBy(0, top);
                }
            }
        }
    }

}
