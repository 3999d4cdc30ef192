/*
 * Shows product search results for one keyword across five shopping-platform tabs, with
 * pull-to-refresh and paging. Start-up arguments set the entry type, keyword and platform. The
 * fragment then fetches that platform's filter list, gives it to the presenter and loads results
 * for the first filter. Keyword submits, pull-to-refresh and load-more call searchProducts for the
 * platform on tab index 4 and searchSales for all others, using the presenter's current sort order
 * and selected filter id. These paths share `platform`, `searchKeyword`, `page` and
 * `searchResults`: refreshes replace the list and load-more appends to it. Each submitted keyword
 * is also saved to a JSON search history, newest first.
 */
package com.obdelia.honeypot.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talvalia.loopviewpagers.util.DensityUtils;
import com.obdelia.base.BaseFragment;
import com.obdelia.base.BasePresenter;
import com.obdelia.config.SaleTab;
import com.obdelia.honeypot.R;
import com.obdelia.honeypot.api.SearchApi;
import com.obdelia.honeypot.bean.SaleFilterBean;
import com.obdelia.honeypot.bean.SearchBean;
import com.obdelia.honeypot.bean.SearchResultBean;
import com.obdelia.honeypot.http.BaseObserver;
import com.obdelia.honeypot.http.RetrofitFactory;
import com.obdelia.honeypot.persenter.ISearchResultPersenter;
import com.obdelia.honeypot.utils.SPUtils;
import com.obdelia.honeypot.utils.UMengLog;
import com.obdelia.honeypot.view2interface.ISearchResultView;
import com.orhanobut.logger.Logger;
import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 搜索页面
 */

public class SearchResultFragment extends BaseFragment implements View.OnClickListener, ISearchResultView, OnRefreshListener, OnRefreshLoadMoreListener {
    /**
     * Bundle keys read by initFromArguments; ENTRY_KEY must hold a serializable SaleTab and the
     * other two hold strings, so callers must use these constants rather than literal strings.
     */
    public static final String ENTRY_KEY = "entry";
    public static final String SEARCH_KEY = "serch";
    public static final String PLATFORM_KEY = "platform";

    /**
     * Butter Knife fields filled by SearchResultFragment_ViewBinding; they are null again after
     * unbind.
     */
    @BindView(R.id.fl_search_result_container)
    FrameLayout flContainer;
    @BindView(R.id.srl_search)
    SmartRefreshLayout mSrlSearch;

    @BindView(R.id.rv_search_result)
    RecyclerView rvSearchResult;
    @BindView(R.id.tl_search_result_filter)
    LinearLayout tlSearchFilter;

    @BindView(R.id.segment)
    QMUITabSegment tabSegment;

    /**
     * Not bound by Butter Knife; looked up in initViews after the ViewStub is inflated, so it is
     * null until initViews runs.
     */
    EditText searchEditText;

    /**
     * Entry type sent with every getSaleTabs request; it keeps this default unless the ENTRY_KEY
     * argument replaces it.
     */
    private String saleType = SaleTab.SEARCH.getType();
    private String searchKeyword;
    /**
     * Platform type string compared with SaleTab types to choose both the tab and the search
     * endpoint; it stays empty until arguments or a tab selection set it.
     */
    private String platform = "";
    /**
     * Zero-based page index sent with each search; refresh paths reset it to 0, onLoadMore
     * increments it, and a failed load-more decrements it again.
     */
    private int page = 0;

    /**
     * Results currently shown: refresh paths replace this reference and load-more appends to it,
     * then passes it to the presenter's setData.
     */
    private List<SearchResultBean> searchResults;

    /**
     * Serializes and parses the search-history list stored under the "history" key.
     */
    private Gson gson = new Gson();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_result;
    }

    @Override
    protected BasePresenter createPresenter() {
        return createSearchResultPresenter();
    }

    /**
     * The accessors below expose this fragment's views to the presenter through ISearchResultView;
     * the search box serves as the count view.
     */
    @NotNull
    @Override
    public TextView getCountView() {
        return searchEditText;
    }

    @NotNull
    @Override
    public RecyclerView getRecyclerView() {
        return rvSearchResult;
    }

    @NotNull
    @Override
    public LinearLayout getFilterLayout() {
        return tlSearchFilter;
    }

    @NotNull
    @Override
    public SearchResultFragment getFragment() {
        return this;
    }

    /**
     * Hook used by createPresenter. Whatever it returns must be an ISearchResultPersenter, because
     * every presenter call in this class casts to that type.
     */
    protected ISearchResultPersenter createSearchResultPresenter() {
        return new ISearchResultPersenter();
    }

    @Override
    protected int getStatusBarViewId() {
        return R.id.statusBarView;
    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        super.initViews(rootView, savedInstanceState);
        // A ViewStub can be inflated only once, so initViews must not run twice on the same root
        // view.
        ViewStub viewStub = rootView.findViewById(R.id.vs_type_1);
        viewStub.inflate();

        // 搜索框
        searchEditText = rootView.findViewById(R.id.tv_search_content);
        // Starts in display mode: enabled so it still receives clicks, but not focusable and with
        // no cursor, so a tap reaches onClick, which switches it to edit mode.
        searchEditText.setEnabled(true);
        searchEditText.setCursorVisible(false);
        searchEditText.setFocusable(false);
        searchEditText.setFocusableInTouchMode(false);

        ImageView ivDel = rootView.findViewById(R.id.iv_delete);
        ImageView ivActionMessage = rootView.findViewById(R.id.iv_action_message);
        // Load-more is offered only once the list fills the screen.
        mSrlSearch.setEnableLoadMore(true);
        mSrlSearch.setEnableLoadMoreWhenContentNotFull(false);

        tabSegment.setDefaultNormalColor(getResources().getColor(R.color.color_666666));
        tabSegment.setDefaultSelectedColor(getResources().getColor(R.color.color_f85855));
        // 13dp converted to pixels for the current screen density.
        tabSegment.setTabTextSize(DensityUtils.dp2px(getContext(),13));
        tabSegment.setHasIndicator(true);
        tabSegment.setIndicatorWidthAdjustContent(false);
        tabSegment.setMode(1);
        // Tab order must match the index switch in onTabSelected and the selectTab calls in
        // initFromArguments (indices 0 to 4).
        tabSegment.addTab(new QMUITabSegment.Tab("淘宝"));
        tabSegment.addTab(new QMUITabSegment.Tab("天猫"));
        tabSegment.addTab(new QMUITabSegment.Tab(getString(R.string.jingdong)));
        tabSegment.addTab(new QMUITabSegment.Tab(getString(R.string.pinduoduo)));
        tabSegment.addTab(new QMUITabSegment.Tab(getString(R.string.weipinhui_name)));
        tabSegment.notifyDataChanged();

        ivDel.setOnClickListener(this);
        searchEditText.setOnClickListener(this);
        ivActionMessage.setOnClickListener(this);

        // Runs before the tab listener is added below, so its selectTab call does not trigger
        // onTabSelected; initFromArguments fetches the filters itself instead.
        initFromArguments();
        mSrlSearch.setOnRefreshLoadMoreListener(this);

        // Switching tabs changes the platform, resets paging and refetches that platform's filter
        // list before loading results for the first filter.
        tabSegment.addOnTabSelectedListener(new QMUITabSegment.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int index) {
                // An index outside 0 to 4 leaves platform unchanged but still refetches the
                // filters.
                switch (index) {
                    case 0:
                        platform = SaleTab.TAOBAO.getType();
                        break;
                    case 1:
                        platform = SaleTab.TMALL.getType();
                        break;
                    case 2:
                        platform = SaleTab.JD.getType();
                        break;
                    case 3:
                        platform = SaleTab.PINDUODUO.getType();
                        break;
                    case 4:
                        platform = SaleTab.WEIPINHUI.getType();
                        break;
                    default:
                        break;
                }
                hideKeyboard(searchEditText);
                // Resets paging so that, after the first filter's page-0 load, the next load-more
                // asks for page 1.
                page = 0;
                mSrlSearch.setNoMoreData(false);
                // Same filter request as in initFromArguments, now sent for the newly selected
                // platform.
                RetrofitFactory.createService(SearchApi.class)
                        .getSaleTabs(saleType, platform)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseObserver<List<SaleFilterBean>>() {
                            @Override
                            protected void onSuccess(List<SaleFilterBean> data, String msg) {
                                // With no filters, no result request is made, so the list keeps
                                // showing the previous platform's results.
                                if (data == null || data.size() == 0) {
                                    Logger.e("当前搜索结果没有筛选条件");
                                    return;
                                }
                                ((ISearchResultPersenter) presenter).setFilters(data);

                                // Uses the first filter's own id and sort flag, not the
                                // presenter's getSelectedId and getSortOrder.
                                loadSearchResults(data.get(0));
                            }

                            @Override
                            protected void onRequestFailed(int code, String msg) {
                                Logger.e("请求搜索结果筛选条件：" + msg);
                            }
                        });
            }

            @Override
            public void onTabUnselected(int index) {

            }

            @Override
            public void onTabReselected(int index) {

            }

            @Override
            public void onDoubleTap(int index) {

            }
        });

        //键盘点击监听
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts the search or send IME action, or a hardware Enter key-down; event is
                // null for pure IME actions, hence the null check.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || actionId == EditorInfo.IME_ACTION_SEND
                        || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    String keyword = searchEditText.getText().toString();
                    // Blank or whitespace-only input returns false, so no search runs and the
                    // editor keeps its default handling.
                    if (TextUtils.isEmpty(keyword) || TextUtils.isEmpty(keyword.trim())) {
                        return false;
                    }

                    searchKeyword = keyword;
                    // refreshSearch reads the new searchKeyword together with the current platform
                    // and the presenter's filter state.
                    refreshSearch();

                    // Returns the box to display mode so the next tap goes through onClick again.
                    searchEditText.setCursorVisible(false);
                    searchEditText.setFocusable(false);
                    searchEditText.setFocusableInTouchMode(false);

                    hideKeyboard(searchEditText);

                    // Null when nothing has been stored yet, so an empty list is created below.
                    List<SearchBean> historyBeans = getSearchHistory();
                    if (historyBeans == null) {
                        historyBeans = new ArrayList<>();
                    }

                    try {
                        // Removes an existing entry equal to the keyword so it appears only once,
                        // then reinserts it at the front; for example, history [a, b] after
                        // searching b becomes [b, a].
                        for (int i = 0; i < historyBeans.size(); i++) {
                            if (historyBeans.get(i).getName().equals(keyword)) {
                                // 删除相同的历史
                                historyBeans.remove(i);
                            }
                        }
                        historyBeans.add(0, new SearchBean(0, keyword));

                        // 更新搜索记录
                        String newHistory = gson.toJson(historyBeans);
                        // The whole list is rewritten as JSON under the same key that
                        // getSearchHistory reads.
                        SPUtils.getInstance().put("history", newHistory);

                        // Local broadcast sent only after the updated history has been saved.
                        Intent intent = new Intent("android.intent.action.CART_BROADCAST");
                        LocalBroadcastManager.getInstance(SearchResultFragment.this.getActivity()).sendBroadcast(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                }
                return false;
            }
        });
    }

    //获取搜索历史
    public List<SearchBean> getSearchHistory() {
        String json = SPUtils.getInstance().getString("history", "");
        if (TextUtils.isEmpty(json)) {
            return null;
        } else {
            return gson.fromJson(json, new TypeToken<List<SearchBean>>() {
            }.getType());
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Empties the shared list when the view is torn down; the field itself is kept.
        if (searchResults != null)
            searchResults.clear();
    }

    @Override
    public void onClick(View view) {
        // Taps on the search box, delete icon and message icon all arrive here, dispatched by view
        // id.
        switch (view.getId()) {
            case R.id.tv_search_content:
                // 点击输入框变成可编辑状态
                searchEditText.setFocusable(true);
                searchEditText.setCursorVisible(true);
                searchEditText.setFocusableInTouchMode(true);
                searchEditText.requestFocus();
                // Places the cursor after the existing text so typing continues the current
                // keyword.
                searchEditText.setSelection(searchEditText.length());
                showKeyboard();
                break;

            case R.id.iv_delete://点击清空输入框
                // Clears only the text; searchKeyword and the shown results stay as they are until
                // a new search is submitted.
                searchEditText.setText("");
                break;

            case R.id.iv_action_message://点击消息
                // Opens the message screen by ARouter path.
                ARouter.getInstance()
                        .build("/shop/message")
                        .navigation();
                break;

            default:
                break;
        }
    }

    /**
     * Bound to btn_back by SearchResultFragment_ViewBinding through a debouncing click listener.
     */
    @OnClick(R.id.btn_back)
    void back() {
        getActivity().onBackPressed();
    }


    @Override
    protected void onBackClick() {
        // Runs the base handling first, then hands the back press to the host activity.
        super.onBackClick();
        getActivity().onBackPressed();
    }

    /**
     * Applies start-up arguments, then always fetches filters and loads results. Without
     * arguments, saleType keeps its default and platform stays empty. With arguments, ENTRY_KEY
     * and PLATFORM_KEY must both be non-null, because getType() and equals are called on them.
     */
    private void initFromArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            saleType = ((SaleTab) bundle.getSerializable(ENTRY_KEY)).getType();
            searchKeyword = bundle.getString(SEARCH_KEY);
            searchEditText.setText(searchKeyword);
            platform = bundle.getString(PLATFORM_KEY);

            // A platform matching none of the five types leaves no tab selected.
            if (platform.equals(SaleTab.TAOBAO.getType())) {
                tabSegment.selectTab(0);
            } else if (platform.equals(SaleTab.TMALL.getType())) {
                tabSegment.selectTab(1);
            } else if (platform.equals(SaleTab.JD.getType())) {
                tabSegment.selectTab(2);
            } else if (platform.equals(SaleTab.PINDUODUO.getType())) {
                tabSegment.selectTab(3);
            } else if (platform.equals(SaleTab.WEIPINHUI.getType())) {
                tabSegment.selectTab(4);
            }
        }

        // Runs whether or not arguments were present, using the saleType and platform set above.
        RetrofitFactory
                .createService(SearchApi.class)
                .getSaleTabs(saleType, platform)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<List<SaleFilterBean>>() {
                    @Override
                    protected void onSuccess(List<SaleFilterBean> data, String msg) {
                        if (data == null || data.size() == 0) {
                            Logger.e("当前搜索结果没有筛选条件");
                            return;
                        }
                        ((ISearchResultPersenter) presenter).setFilters(data);

                        loadSearchResults(data.get(0));
                    }

                    @Override
                    protected void onRequestFailed(int code, String msg) {
                        Logger.e("请求搜索结果筛选条件：" + msg);
                    }
                });
    }


    /**
     * Loads results for a given filter at the current page without resetting it. WEIPINHUI goes
     * through searchProducts; every other platform uses searchSales, whose arguments are in a
     * different order.
     */
    private void loadSearchResults(SaleFilterBean filter) {
        // Sort is "asc" when the filter's sortable value is nonzero and "" when it is 0; for
        // example, getSortable() == 1 sends "asc".
        if (SaleTab.WEIPINHUI.getType().equals(platform)) {
            RetrofitFactory
                    .createService(SearchApi.class)
                    .searchProducts(
                            filter.getSortable() == 0 ? "" : "asc",
                            page,
                            platform,
                            searchKeyword,
                            filter.getId())
                    .subscribeOn(
                            Schedulers.io())
                    .observeOn(
                            AndroidSchedulers.mainThread())
                    .subscribe(
                            new BaseObserver<List<SearchResultBean>>() {
                                @Override
                                protected void onSuccess(List<SearchResultBean> data, String msg) {
                                    // Replaces the list reference without clearing the old list
                                    // and hands the new list to the presenter.
                                    searchResults = data;
                                    ((ISearchResultPersenter) presenter).setData(searchResults);
                                }

                                @Override
                                protected void onRequestFailed(int code, String msg) {
                                    ((ISearchResultPersenter) presenter).setData((List<SearchResultBean>) null);
                                    Logger.e("请求搜索结果：" + msg);
                                }
                            });
        } else {
            RetrofitFactory
                    .createService(SearchApi.class)
                    .searchSales(
                            searchKeyword,
                            filter.getSortable() == 0 ? "" : "asc",
                            page,
                            platform,
                            filter.getId())
                    .subscribeOn(
                            Schedulers.io())
                    .observeOn(
                            AndroidSchedulers.mainThread())
                    .subscribe(
                            new BaseObserver<List<SearchResultBean>>() {
                                @Override
                                protected void onSuccess(List<SearchResultBean> data, String msg) {
                                    searchResults = data;
                                    ((ISearchResultPersenter) presenter).setData(searchResults);
                                }

                                @Override
                                protected void onRequestFailed(int code, String msg) {
                                    ((ISearchResultPersenter) presenter).setData((List<SearchResultBean>) null);
                                    Logger.e("请求搜索结果：" + msg);
                                }
                            });
        }

    }

    /**
     * Search triggered by a keyword submit: it resets paging, logs an analytics event for the
     * platform, then requests page 0 using the presenter's sort order and selected filter.
     */
    public void refreshSearch() {
        page = 0;
        mSrlSearch.setNoMoreData(false);

        if (SaleTab.WEIPINHUI.getType().equals(platform)) {
            // Labels "1" to "5" follow tab order, so they equal the tab index plus one; for
            // example, tab 2 logs "3".
            UMengLog.onEventWithLabel(getContext(), "003005", "5");
        } else if (SaleTab.TAOBAO.getType().equals(platform)) {
            UMengLog.onEventWithLabel(getContext(), "003005", "1");
        } else if (SaleTab.TMALL.getType().equals(platform)) {
            UMengLog.onEventWithLabel(getContext(), "003005", "2");
        } else if (SaleTab.JD.getType().equals(platform)) {
            UMengLog.onEventWithLabel(getContext(), "003005", "3");
        } else if (SaleTab.PINDUODUO.getType().equals(platform)) {
            UMengLog.onEventWithLabel(getContext(), "003005", "4");
        }

        if (SaleTab.WEIPINHUI.getType().equals(platform)) {
            RetrofitFactory
                    .createService(SearchApi.class)
                    .searchProducts(
                            ((ISearchResultPersenter) presenter).getSortOrder(),
                            page,
                            platform,
                            searchKeyword,
                            ((ISearchResultPersenter) presenter).getSelectedId())
                    .subscribeOn(
                            Schedulers.io())
                    .observeOn(
                            AndroidSchedulers.mainThread())
                    .subscribe(
                            new BaseObserver<List<SearchResultBean>>() {
                                @Override
                                protected void onSuccess(List<SearchResultBean> data, String msg) {
                                    // Shows the empty layout only when both the old list and the
                                    // new data are null. Otherwise the old list object is emptied
                                    // and then replaced by data, which may itself be null.
                                    if (searchResults != null || data != null) {
                                        if (searchResults != null)
                                            searchResults.clear();
                                        searchResults = data;
                                        ((ISearchResultPersenter) presenter).setData(searchResults);
                                    } else {
                                        ((ISearchResultPersenter) presenter).showEmptyLayout();
                                    }
                                }

                                // A failed search only logs; the current results stay on screen.
                                @Override
                                protected void onRequestFailed(int code, String msg) {
                                    Logger.e("请求搜索结果：" + msg);
                                }
                            });
        } else {
            RetrofitFactory
                    .createService(SearchApi.class)
                    .searchSales(
                            searchKeyword,
                            ((ISearchResultPersenter) presenter).getSortOrder(),
                            page,
                            platform,
                            ((ISearchResultPersenter) presenter).getSelectedId())
                    .subscribeOn(
                            Schedulers.io())
                    .observeOn(
                            AndroidSchedulers.mainThread())
                    .subscribe(
                            new BaseObserver<List<SearchResultBean>>() {
                                @Override
                                protected void onSuccess(List<SearchResultBean> data, String msg) {
                                    if (searchResults != null || data != null) {
                                        if (searchResults != null)
                                            searchResults.clear();
                                        searchResults = data;
                                        ((ISearchResultPersenter) presenter).setData(searchResults);
                                    } else {
                                        ((ISearchResultPersenter) presenter).showEmptyLayout();
                                    }
                                }

                                @Override
                                protected void onRequestFailed(int code, String msg) {
                                    Logger.e("请求搜索结果：" + msg);
                                }
                            });
        }

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Pull-to-refresh always restarts at page 0. finishLoadMore ends any load-more still
        // showing, and setNoMoreData(false) re-enables paging after an earlier end-of-data.
        page = 0;
        refreshLayout.finishLoadMore();
        refreshLayout.setNoMoreData(false);

        if (SaleTab.WEIPINHUI.getType().equals(platform)) {
            RetrofitFactory
                    .createService(SearchApi.class)
                    .searchProducts(
                            ((ISearchResultPersenter) presenter).getSortOrder(),
                            page,
                            platform,
                            searchKeyword,
                            ((ISearchResultPersenter) presenter).getSelectedId())
                    .subscribeOn(
                            Schedulers.io())
                    .observeOn(
                            AndroidSchedulers.mainThread())
                    .subscribe(
                            new BaseObserver<List<SearchResultBean>>() {
                                @Override
                                protected void onSuccess(List<SearchResultBean> data, String msg) {
                                    // Unlike refreshSearch, there is no empty-layout branch here,
                                    // so null data goes straight to setData.
                                    if (searchResults != null)
                                        searchResults.clear();
                                    searchResults = data;
                                    ((ISearchResultPersenter) presenter).setData(searchResults);
                                    // Closes the refresh header as successful; the failure path
                                    // below closes it as failed.
                                    refreshLayout.finishRefresh(true);
                                }

                                @Override
                                protected void onRequestFailed(int code, String msg) {
                                    Logger.e("请求搜索结果：" + msg);
                                    refreshLayout.finishRefresh(false);
                                }
                            });
        } else {
            RetrofitFactory
                    .createService(SearchApi.class)
                    .searchSales(
                            searchKeyword,
                            ((ISearchResultPersenter) presenter).getSortOrder(),
                            page,
                            platform,
                            ((ISearchResultPersenter) presenter).getSelectedId())
                    .subscribeOn(
                            Schedulers.io())
                    .observeOn(
                            AndroidSchedulers.mainThread())
                    .subscribe(
                            new BaseObserver<List<SearchResultBean>>() {
                                @Override
                                protected void onSuccess(List<SearchResultBean> data, String msg) {
                                    if (searchResults != null)
                                        searchResults.clear();
                                    searchResults = data;
                                    ((ISearchResultPersenter) presenter).setData(searchResults);
                                    refreshLayout.finishRefresh(true);
                                }

                                @Override
                                protected void onRequestFailed(int code, String msg) {
                                    Logger.e("请求搜索结果：" + msg);
                                    refreshLayout.finishRefresh(false);
                                }
                            });
        }

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Increments before the request so the call asks for the next page; for example, after
        // page 0 this requests page 1, and a failure sets page back to 0 so the next pull retries
        // page 1.
        page++;

        if (SaleTab.WEIPINHUI.getType().equals(platform)) {
            RetrofitFactory
                    .createService(SearchApi.class)
                    .searchProducts(
                            ((ISearchResultPersenter) presenter).getSortOrder(),
                            page,
                            platform,
                            searchKeyword,
                            ((ISearchResultPersenter) presenter).getSelectedId())
                    .subscribeOn(
                            Schedulers.io())
                    .observeOn(
                            AndroidSchedulers.mainThread())
                    .subscribe(
                            new BaseObserver<List<SearchResultBean>>() {
                                @Override
                                protected void onSuccess(List<SearchResultBean> data, String msg) {
                                    // An empty page marks end of data; the footer stays in that
                                    // state until a refresh calls setNoMoreData(false).
                                    if (data == null || data.size() == 0) {
                                        refreshLayout.finishLoadMoreWithNoMoreData();
                                    } else {
                                        // Appends to the existing list, so an earlier load must
                                        // have set searchResults to a non-null list.
                                        searchResults.addAll(data);
                                        ((ISearchResultPersenter) presenter).setData(searchResults);
                                        refreshLayout.finishLoadMore();
                                    }
                                }

                                @Override
                                protected void onRequestFailed(int code, String msg) {
                                    Logger.e("请求搜索结果：" + msg);
                                    // Undoes the increment so page again equals the last page that
                                    // loaded successfully.
                                    page--;
                                    refreshLayout.finishLoadMore(false);
                                }
                            });
        } else {
            RetrofitFactory
                    .createService(SearchApi.class)
                    .searchSales(
                            searchKeyword,
                            ((ISearchResultPersenter) presenter).getSortOrder(),
                            page,
                            platform,
                            ((ISearchResultPersenter) presenter).getSelectedId())
                    .subscribeOn(
                            Schedulers.io())
                    .observeOn(
                            AndroidSchedulers.mainThread())
                    .subscribe(
                            new BaseObserver<List<SearchResultBean>>() {
                                @Override
                                protected void onSuccess(List<SearchResultBean> data, String msg) {
                                    if (data == null || data.size() == 0) {
                                        refreshLayout.finishLoadMoreWithNoMoreData();
                                    } else {
                                        searchResults.addAll(data);
                                        ((ISearchResultPersenter) presenter).setData(searchResults);
                                        refreshLayout.finishLoadMore();
                                    }
                                }

                                @Override
                                protected void onRequestFailed(int code, String msg) {
                                    Logger.e("请求搜索结果：" + msg);
                                    page--;
                                    refreshLayout.finishLoadMore(false);
                                }
                            });
        }

    }

    protected void hideKeyboard(View view) {
        ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    protected void showKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED keeps the keyboard open until it is explicitly hidden, which is why search
        // submits and tab changes call hideKeyboard.
        imm.showSoftInput(searchEditText, InputMethodManager.SHOW_FORCED);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Moves focus to the result list each time the fragment resumes.
        rvSearchResult.setFocusable(true);
        rvSearchResult.requestFocus();
    }
}
