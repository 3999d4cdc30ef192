/*
 * Lists the items of one category. View setup shows a loading page, fetches the category's sale
 * filters for the given platform, passes them to the presenter and loads page 0 for the first
 * filter. After that, pull-to-refresh, load-more and the public refreshResults query again using
 * the presenter's current sort order and selected filter id. All of these requests share the page
 * index and the searchResults list: refreshes reset page to 0 and replace the list, while
 * load-more advances page and appends to the list. The content page appears only after the first
 * results arrive; an empty filter list or a failure in either of the first two requests shows the
 * default page.
 */
package com.obdelia.honeypot.view.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obdelia.base.BaseFragment;
import com.obdelia.base.BasePresenter;
import com.obdelia.config.SaleTab;
import com.obdelia.honeypot.R;
import com.obdelia.honeypot.api.SearchApi;
import com.obdelia.honeypot.bean.SaleFilterBean;
import com.obdelia.honeypot.bean.SearchResultBean;
import com.obdelia.honeypot.http.BaseObserver;
import com.obdelia.honeypot.http.RetrofitFactory;
import com.obdelia.honeypot.persenter.ICategoryDetailPersenter;
import com.obdelia.honeypot.view.activity.MainActivity;
import com.obdelia.honeypot.view2interface.ICategoryDetailView;
import com.orhanobut.logger.Logger;
import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class CategoryDetailFragment extends BaseFragment
    implements View.OnClickListener, ICategoryDetailView, OnRefreshListener, OnRefreshLoadMoreListener {

    public final static String SEARCH_KEY = "serch";
    public final static String ENTRY_ID_KEY = "entry_id";
    public final static String PLATFORM_KEY = "platform";

    /**
     * Not bound through annotations; initViews looks it up after the title stub is inflated.
     */
    TextView tvSearchContent;

    @BindView(R.id.fl_search_result_container) FrameLayout flContainer;

    /**
     * Used as-is when the fragment has no arguments; entryId, searchText and platform are sent
     * unchanged with every search request.
     */
    private int entryId = 0;
    private String platform = "";
    private String searchText;
    /**
     * Null until the first result request succeeds; load-more appends to it, so it holds every
     * page loaded since the last refresh.
     */
    private List<SearchResultBean> searchResults;
    private int page = 0;

    @BindView(R.id.srl_search)
    SmartRefreshLayout mSrlSearch;

    @BindView(R.id.rv_search_result)
    RecyclerView rvSearchResult;

    @BindView(R.id.tl_search_result_filter)
    LinearLayout tlSearchFilter;

    @BindView(R.id.segment)
    QMUITabSegment segment;



    @Override
    protected BasePresenter createPresenter() {
        return createCategoryPresenter();
    }

    /**
     * Returns the concrete presenter type that every request callback below casts presenter back
     * to.
     */
    protected ICategoryDetailPersenter createCategoryPresenter() {
        return new ICategoryDetailPersenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_result;
    }

    @Override
    protected int getStatusBarViewId() {
        return R.id.statusBarView;
    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        super.initViews(rootView, savedInstanceState);
        //自定义Title布局
        ViewStub viewStub = rootView.findViewById(R.id.vs_type_1);
        // Must run before the title views below are looked up, because they exist only once the
        // stub is inflated.
        viewStub.inflate();

        tvSearchContent = rootView.findViewById(R.id.tv_search_content);
        ImageView ivDelete = rootView.findViewById(R.id.iv_delete);
        ImageView ivMessage = rootView.findViewById(R.id.iv_action_message);

        mSrlSearch.setEnableLoadMore(true);
        // Load-more is not offered while the results do not fill the list.
        mSrlSearch.setEnableLoadMoreWhenContentNotFull(false);
        segment.setVisibility(View.GONE);

        ivDelete.setOnClickListener(this);
        tvSearchContent.setOnClickListener(this);
        ivMessage.setOnClickListener(this);

        setupPageLayout();
        // The loading page stays up until the first result request succeeds, a request fails or
        // no filters come back.
        showLoadingPage();

        loadSaleFilters();
        // Pull and load-more gestures report back to onRefresh and onLoadMore in this fragment.
        mSrlSearch.setOnRefreshLoadMoreListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Empties the result list when the view goes away; the field still refers to the now-empty
        // list.
        if (this.searchResults != null) {
            this.searchResults.clear();
        }
    }

    @Override
    public void onClick(View v) {
        switch ((v.getId())) {
            case R.id.iv_action_message:
                ARouter.getInstance().build("/shop/message").navigation();
                break;
            // When arguments were supplied, the field is not focusable, so a tap opens the search
            // fragment in MainActivity; this cast requires that host activity.
            case R.id.tv_search_content:
                ((MainActivity) getActivity()).showSearchFragment();
                break;
            case R.id.iv_delete:
                // Clears only the shown text; searchText and the loaded results are unchanged.
                tvSearchContent.setText("");
                break;
        }
    }

    @OnClick(R.id.btn_back)
    void back() {
        getActivity().onBackPressed();
    }

    /**
     * These accessors implement ICategoryDetailView by returning the title text, the result list
     * and the filter container.
     */
    @NotNull
    @Override
    public TextView getTitleView() {
        return this.tvSearchContent;
    }

    @NotNull
    @Override
    public CategoryDetailFragment getFragment() {
        return this;
    }

    @NotNull
    @Override
    public RecyclerView getRecyclerView() {
        return this.rvSearchResult;
    }

    @NotNull
    @Override
    public LinearLayout getContainerLayout() {
        return this.tlSearchFilter;
    }

    @Override
    protected void onBackClick() {
        super.onBackClick();
        // Runs after the base class handling, so the back press is also forwarded to the activity.
        getActivity().onBackPressed();
    }

    private void loadSaleFilters() {
        Bundle args = getArguments();
        // With no arguments the defaults stay. With arguments, a missing entry id gives 0 and a
        // missing platform key makes platform null, since Bundle.getString returns null for absent
        // keys.
        if (args != null) {
            entryId = args.getInt(ENTRY_ID_KEY);
            searchText = args.getString(SEARCH_KEY);
            // Focus is turned off so the field acts as a tap target that opens search rather than
            // as an editor.
            tvSearchContent.setCursorVisible(false);
            tvSearchContent.setFocusable(false);
            tvSearchContent.setFocusableInTouchMode(false);
            platform = args.getString(PLATFORM_KEY);
        }

        RetrofitFactory.createService(SearchApi.class)
                .getSaleTabs(SaleTab.CATEGORY.getType(), platform)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<List<SaleFilterBean>>() {

                    @Override
                    protected void onSuccess(List<SaleFilterBean> data, String message) {
                        // When there are no filters, nothing is requested and the default page
                        // is shown.
                        if (data == null || data.size() == 0) {
                            Logger.e("当前搜索结果没有筛选条件");
                            showDefaultPage();
                            return;
                        }
                        ((ICategoryDetailPersenter) presenter).showFilters(data);
                        // The first filter serves as the initial selection for the first result
                        // request.
                        loadSearchResults(data.get(0));
                    }

                    @Override
                    protected void onRequestFailed(int errorCode, String erroMessage) {
                        Logger.e("请求搜索结果筛选条件：" + erroMessage);
                        showDefaultPage();
                    }
                });
    }

    private void loadSearchResults(SaleFilterBean filter) {
        // Uses the filter passed in rather than the presenter's selection: a sortable value of 0
        // sends an empty sort order and any other value sends "asc", with page still 0.
        RetrofitFactory.createService(SearchApi.class)
                .searchSaleItems(entryId,
                        filter.getSortable() == 0 ? "" : "asc",
                        page, platform, searchText, filter.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<List<SearchResultBean>>() {
                    @Override
                    protected void onSuccess(List<SearchResultBean> data, String message) {
                        // Replaces the list reference; later load-more calls append to this same
                        // list.
                        searchResults = data;
                        ((ICategoryDetailPersenter) presenter).refreshResults(data);
                        showContentPage();
                    }

                    @Override
                    protected void onRequestFailed(int errorCode, String erroMessage) {
                        // A failed first result request also replaces the loading page, this time
                        // with the default page.
                        showDefaultPage();
                        Logger.e("请求搜索结果：" + erroMessage);
                    }
                });
    }

    public void refreshResults() {
        // Restarts paging; unlike onRefresh, it leaves the refresh layout's load-more and
        // no-more-data state untouched.
        page = 0;
        RetrofitFactory.createService(SearchApi.class)
                .searchSaleItems(entryId,
                        ((ICategoryDetailPersenter) presenter).getSortOrder(),
                        page, platform, searchText,
                        ((ICategoryDetailPersenter) presenter).getSelectedFilterId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<List<SearchResultBean>>() {
                    @Override
                    protected void onSuccess(List<SearchResultBean> data, String message) {
                        // Clears the old entries before the reference is swapped for the new list.
                        searchResults.clear();
                        searchResults = data;
                        ((ICategoryDetailPersenter) presenter).refreshResults(searchResults);
                    }

                    @Override
                    protected void onRequestFailed(int errorCode, String erroMessage) {
                        // Failures are only logged here, and the shown list stays as it was.
                        Logger.e("请求搜索结果：" + erroMessage);
                    }
                });
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 0;
        // Ends any running load-more and clears the no-more-data flag, so paging can resume after
        // an earlier end of data.
        refreshLayout.finishLoadMore();
        refreshLayout.setNoMoreData(false);
        RetrofitFactory.createService(SearchApi.class)
                .searchSaleItems(entryId,
                        ((ICategoryDetailPersenter) presenter).getSortOrder(),
                        page, platform, searchText,
                        ((ICategoryDetailPersenter) presenter).getSelectedFilterId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<List<SearchResultBean>>() {
                    @Override
                    protected void onSuccess(List<SearchResultBean> data, String message) {
                        if (searchResults != null) {
                            searchResults.clear();
                        }
                        searchResults = data;
                        ((ICategoryDetailPersenter) presenter).refreshResults(searchResults);
                        // The flag tells the refresh header whether the request succeeded.
                        refreshLayout.finishRefresh(true);
                    }

                    @Override
                    protected void onRequestFailed(int errorCode, String erroMessage) {
                        Logger.e("请求搜索结果：" + erroMessage);
                        refreshLayout.finishRefresh(false);
                    }
                });
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // page is advanced before the request and stepped back if that request fails.
        page += 1;
        // Captured so the failure handler can tell whether page still holds this request's value;
        // a refresh in between sets page back to 0.
        final int requestedPage = page;
        RetrofitFactory.createService(SearchApi.class)
                .searchSaleItems(entryId,
                        ((ICategoryDetailPersenter) presenter).getSortOrder(),
                        page, platform, searchText,
                        ((ICategoryDetailPersenter) presenter).getSelectedFilterId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<List<SearchResultBean>>() {
                    @Override
                    protected void onSuccess(List<SearchResultBean> data, String message) {
                        // An empty page ends paging with the no-more-data state, and page stays
                        // advanced in that case.
                        if (data == null || data.size() == 0) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            // New items are appended to the accumulated list, and the whole list
                            // goes to the presenter.
                            searchResults.addAll(data);
                            ((ICategoryDetailPersenter) presenter).refreshResults(searchResults);
                            refreshLayout.finishLoadMore();
                        }
                    }

                    @Override
                    protected void onRequestFailed(int errorCode, String erroMessage) {
                        Logger.e("请求搜索结果：" + erroMessage);
                        // Steps back only if page has not moved since this request. For example, a
                        // failed page 3 returns page to 2, but if a refresh reset page to 0 in the
                        // meantime, it stays 0.
                        if (page == requestedPage) {
                            page -= 1;
                        }
                        refreshLayout.finishLoadMore(false);
                    }
                });
    }
}
