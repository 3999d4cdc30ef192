/*
 * Shows a two-pane category screen: a left RecyclerView of top-level categories and a child
 * SortDetailFragment on the right. Categories are fetched from CategoryApi for "pinduoduo" and
 * cached as JSON in SPUtils. The same list then builds both the tab adapter and the detail
 * fragment. Selection flows both ways through selectTab: a tab click scrolls the detail list to
 * the matching row, and the detail fragment reports scroll-driven changes back through
 * onItemChecked, which highlights a tab. tabSwitching and selectedPosition carry state from a
 * click to the callback it triggers, and ItemHeaderDecoration's last tag is kept in step with the
 * selection.
 */
package com.obdelia.honeypot.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obdelia.base.BaseFragment;
import com.obdelia.base.BasePresenter;
import com.obdelia.honeypot.R;
import com.obdelia.honeypot.adapter.CategoryTabAdapter2;
import com.obdelia.honeypot.api.CategoryApi;
import com.obdelia.honeypot.bean.Category1Bean;
import com.obdelia.honeypot.http.BaseObserver;
import com.obdelia.honeypot.http.RetrofitFactory;
import com.obdelia.honeypot.utils.SPUtils;
import com.obdelia.honeypot.widget.adapter.CheckListener;
import com.obdelia.honeypot.widget.adapter.ItemHeaderDecoration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class CategoryFragment2 extends BaseFragment implements CheckListener {

    private LinearLayoutManager layoutManager;
    private CategoryTabAdapter2 tabAdapter;
    private SortDetailFragment sortDetailFragment;
    /**
     * Set by a tab click and cleared by the next non-tab callback from the detail fragment, so
     * that one callback leaves the left highlight alone.
     */
    private boolean tabSwitching;
    /**
     * Index of the last clicked tab; selectTab writes it into ItemHeaderDecoration on tab clicks.
     */
    private int selectedPosition;

    @BindView(R.id.lin_fragment)
    FrameLayout linFragment;
    @BindView(R.id.rv_sort)
    RecyclerView rvSort;
    @BindView(R.id.tv_search_content)
    TextView tvSearchContent;

    /**
     * Replaced wholesale by each successful load; selectTab indexes into it, so it must match what
     * the adapter and the detail fragment were built from.
     */
    private ArrayList<Category1Bean> categories = new ArrayList<>();

    private Gson gson = new Gson();
    private Context context;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_category2;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        super.initViews(view, savedInstanceState);
        context = getContext();
        view.findViewById(R.id.iv_delete).setOnClickListener(this::clearSearch);
        view.findViewById(R.id.cl_action_bar_1).setBackgroundColor(getContext().getResources().getColor(R.color.color_f2f2f2));
        ((ViewStub) view.findViewById(R.id.vs_type_0)).inflate();
        view.findViewById(R.id.imageView2).setVisibility(View.GONE);
        TextView title = view.findViewById(R.id.tv_title);
        title.setText(getString(R.string.tab_category));
        // Cursor and focus are turned off so the field never takes typed input; a tap reaches
        // clickSearch instead.
        tvSearchContent.setCursorVisible(false);
        tvSearchContent.setFocusable(false);
        tvSearchContent.setFocusableInTouchMode(false);
        initList();
    }

    private void clearSearch(View view) {
        tvSearchContent.setText("");
    }

    @OnClick(R.id.iv_action_message)
    void clickMessage() {
        ARouter.getInstance()
                .build("/shop/message")
                .navigation();
    }

    @OnClick(R.id.tv_search_content)
    void clickSearch() {

        // Only sends the local "jump_search" broadcast; whichever receiver is registered for it
        // does the navigation, not this fragment.
        LocalBroadcastManager.getInstance(getContext()).
                sendBroadcast(new Intent("jump_search"));

    }

    @Override
    protected int getStatusBarViewId() {
        return R.id.statusBarView;
    }

    private void initList() {
        // Kept in a field because scrollToTab needs its first visible position.
        layoutManager = new LinearLayoutManager(context);
        rvSort.setLayoutManager(layoutManager);

        String data = SPUtils.getInstance().getString("category", null);
        Type type = new TypeToken<ArrayList<Category1Bean>>() {
        }.getType();
        loadCategories();
    }

    private void loadCategories() {
        RetrofitFactory.createService(CategoryApi.class)
                .getCategoryList("pinduoduo")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ArrayList<Category1Bean>>() {
                    @Override
                    protected void onSuccess(ArrayList<Category1Bean> response, String msg) {
                        // The response can arrive after the views are unbound, which leaves rvSort
                        // null; then nothing is stored or shown.
                        if (rvSort == null) {
                            return;
                        }
                        categories = response;
                        String data = gson.toJson(categories);
                        // The fresh list is cached as JSON under "category" before the UI is built
                        // from it.
                        SPUtils.getInstance().putString("category", data);

                        List<String> tabs = new ArrayList<>();
                        for (int i = 0; i < categories.size(); i++) {
                            String name = categories.get(i).getName();
                            tabs.add(name);
                        }
                        tabAdapter = new CategoryTabAdapter2(R.layout.item_category_main, categories);
                        tabAdapter.setOnItemClickListener((adapter, view, position) -> onTabItemClick(adapter, view, position));
                        rvSort.setAdapter(tabAdapter);
                        // Each successful load adds a new detail fragment built from this list.
                        showSortDetail();
                    }

                    @Override
                    protected void onRequestFailed(int errorCode, String msg) {

                    }

                    private void onTabItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // Clicks that come before the detail fragment exists are ignored, because
                        // selectTab scrolls that fragment.
                        if (sortDetailFragment != null) {
                            tabSwitching = true;
                            selectedPosition = position;
                            selectTab(position, true);
                        }
                    }
                });
    }

    private void selectTab(int position, boolean tabClick) {
        Log.d("p-------->", String.valueOf(position));
        if (tabClick) {
            tabAdapter.setSelectedPosition(position);
            //右侧(二级类目)滑动到指定 position
            int count = 0;
            // The target row is position plus the subs of every earlier category. With sub counts
            // 3 and 2, clicking tab 2 gives 2 + 5 = 7.
            for (int i = 0; i < position; i++) {
                count += categories.get(i).getSubs().size();
            }
            int smoothPosition = position + count;
            sortDetailFragment.scrollToPosition(smoothPosition);
            //将lastTag赋值为选中的角标
            ItemHeaderDecoration.setLastTag(selectedPosition + "");
        } else {
            // After a tab click, the first non-tab report only clears the flag and keeps the
            // clicked tab highlighted. Later reports select the reported position.
            if (tabSwitching) {
                //点击切换后的回调,不需要对left(一级类目)进行选中赋值
                tabSwitching = false;
            } else {
                //对left(一级类目)进行选中赋值
                tabAdapter.setSelectedPosition(position);
            }
            //将当前的position赋值给lastTag
            ItemHeaderDecoration.setLastTag(position + "");
        }

        // Both branches end by centring the selected tab in the left list.
        scrollToTab(position);
    }

    public void showSortDetail() {
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        sortDetailFragment = new SortDetailFragment();
        Bundle bundle = new Bundle();
        // The whole category list is handed over under the key "right"; setting this fragment as
        // listener routes its callbacks to onItemChecked.
        bundle.putSerializable("right", categories);
        sortDetailFragment.setArguments(bundle);
        sortDetailFragment.setCheckListener(this);
        ft.add(R.id.lin_fragment, sortDetailFragment);
        // commitAllowingStateLoss lets this run from a network callback even after the host's
        // state has been saved, instead of throwing.
        ft.commitAllowingStateLoss();
    }

    private void scrollToTab(int position) {
        // getChildAt takes an index among attached children, so the adapter position is offset by
        // the first visible one. A tab that is off screen gives null, and then there is no scroll.
        View tag_view = rvSort.getChildAt(position - layoutManager.findFirstVisibleItemPosition());
        if (tag_view != null) {
            // This offset moves the tab's top edge to the middle of the list: a top of 800 in a
            // 1000px list scrolls by 300, and a negative value scrolls up.
            int top = tag_view.getTop() - (rvSort.getHeight() / 2);
            rvSort.smoothScrollBy(0, top);
        }
    }

    @Override
    public void onItemChecked(int position, boolean isTab) {
        selectTab(position, isTab);
    }
}
