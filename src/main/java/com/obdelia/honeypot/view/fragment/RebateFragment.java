/*
 * Shows a paged, category-tabbed list of sale items for one sale type, which it reads from the
 * fragment arguments. Setup runs a chain of requests: the category list fills the tabs and fixes
 * the first category, then the sale filters load and the first filter drives the first results
 * page. After that, tab selection, pull-to-refresh and load-more each send a new search. Each
 * search uses the current category and the presenter's sort order and selected filter id.
 * pageIndex and searchResults are the paging state shared by all of these callbacks. Every request
 * goes to searchProducts for the WEIPINHUI type and to searchSaleItems, which also takes the
 * category id, for every other type, and the rows reach the presenter through setResults.
 */
package com.obdelia.honeypot.view.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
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
import com.obdelia.honeypot.api.CategoryApi;
import com.obdelia.honeypot.api.SearchApi;
import com.obdelia.honeypot.bean.Category1Bean;
import com.obdelia.honeypot.bean.SaleFilterBean;
import com.obdelia.honeypot.bean.SearchResultBean;
import com.obdelia.honeypot.http.BaseObserver;
import com.obdelia.honeypot.http.RetrofitFactory;
import com.obdelia.honeypot.persenter.IRebatePersenter;
import com.obdelia.honeypot.view.activity.MainActivity;
import com.obdelia.honeypot.view2interface.IRebateView;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class RebateFragment extends BaseFragment implements TabLayout.OnTabSelectedListener, View.OnClickListener, IRebateView, OnRefreshLoadMoreListener {

    @BindView(R.id.iv_filter_drop)
    ImageView ivFilterDrop;
    @BindView(R.id.srl_rebate)
    SmartRefreshLayout mSrlRebate;
    @BindView(R.id.rv_rebate)
    RecyclerView rvRebate;
    @BindView(R.id.tl_rebate_filter)
    TabLayout tlRebateFilter;
    @BindView(R.id.tl_search_result_filter)
    LinearLayout tlSearchFilter;
    /**
     * Starts as the SEARCH type but is replaced in initViews from the arguments before any request
     * is sent; it decides which search endpoint every request uses.
     */
    private String saleType = SaleTab.SEARCH.getType();
    TextView tvSearchContent;
    /**
     * Category name and id sent with each search; first set from the first loaded category, then
     * from each selected tab.
     */
    private String categoryName;
    private int categoryId;
    /**
     * Zero-based page sent with each search: refreshResults and onRefresh reset it to 0 and
     * onLoadMore increments it, so after two load-mores it is 2.
     */
    private int pageIndex = 0;
    /**
     * All rows loaded so far for the current query. Each load-more appends to it, so an earlier
     * successful load must have set it first.
     */
    private List<SearchResultBean> searchResults;

    @Override
    protected BasePresenter createPresenter() {
        // The rest of the class casts presenter to IRebatePersenter, so whatever is returned here
        // must be one.
        return createRebatePresenter();
    }

    /**
     * Protected, so a subclass can supply another IRebatePersenter while createPresenter keeps
     * returning that type.
     */
    protected IRebatePersenter createRebatePresenter(){
        return new IRebatePersenter();
    }

    @Override
    protected int getStatusBarViewId() {
        return R.id.statusBarView;
    }

    @Override
    protected void initViews(View v, Bundle savedInstanceState) {
        super.initViews(v,savedInstanceState);
        // The stub is inflated before the lookups below, so those lookups also see views that the
        // inflated layout adds.
        View vs1 = v.findViewById(R.id.vs_type_1);
        ((ViewStub)vs1).inflate();
        // A clickable root consumes touches, so taps on empty parts of this fragment do not reach
        // views beneath it.
        v.setClickable(true);
        tvSearchContent = v.findViewById(R.id.tv_search_content);
        // Made unfocusable so it never takes input or opens the keyboard; a tap goes to onClick,
        // which opens the search fragment instead.
        tvSearchContent.setCursorVisible(false);
        tvSearchContent.setFocusable(false);
        tvSearchContent.setFocusableInTouchMode(false);
        ImageView ivDelete = v.findViewById(R.id.iv_delete);
        ImageView ivAction = v.findViewById(R.id.iv_action_message);
        ivDelete.setOnClickListener(this);
        tvSearchContent.setOnClickListener(this);
        ivAction.setOnClickListener(this);
        // Registered here and removed in onDestroyView, so each view instance adds the listener
        // once.
        getTabLayout().addOnTabSelectedListener(this);
        mSrlRebate.setEnableLoadMore(true);
        // Load-more stays off while the list does not fill the screen, so a short first page does
        // not immediately request page 1.
        mSrlRebate.setEnableLoadMoreWhenContentNotFull(false);
        mSrlRebate.setOnRefreshLoadMoreListener(this);
        // Precondition: the arguments must hold a SaleTab under "rebate_come"; a missing bundle or
        // another type throws here. This must run before loadCategories, which sends saleType.
        saleType = ((SaleTab) getArguments().getSerializable("rebate_come")).getType();
        // Starts the setup chain: categories, then filters, then the first results page.
        loadCategories();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the listener added in initViews, so the tab layout stops calling back into this
        // fragment once its view is gone.
        getTabLayout().removeOnTabSelectedListener(this);
    }

    @OnClick(R.id.btn_back)
    void back(){
        getActivity().onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_delete:
                tvSearchContent.setText("");
                break;
            case R.id.tv_search_content:
                ((MainActivity)getActivity()).showSearchFragment();
                break;
            case R.id.iv_action_message:
                ARouter.getInstance().build("/shop/message").navigation();
            default:break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_rebate;
    }

    @NotNull
    @Override
    public RecyclerView getRecyclerView() {
        return rvRebate;
    }
    @NotNull
    @Override
    public RebateFragment getFragment() {
        return this;
    }

    @NotNull
    @Override
    public TabLayout getTabLayout() {
        return tlRebateFilter;
    }

    @NotNull
    @Override
    public LinearLayout getFilterLayout() {
        return tlSearchFilter;
    }

    private void loadCategories(){
        // Requests the categories for saleType on an io thread and handles the reply on the main
        // thread, as every request in this class does.
        RetrofitFactory.createService(CategoryApi.class).getCategoryList(saleType).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        .subscribe(new com.obdelia.honeypot.http.BaseObserver<ArrayList<Category1Bean>>() {
            @Override
            protected void onSuccess(ArrayList<Category1Bean> data, String message) {
                // With no categories the chain stops here: no tabs, no filters and no results are
                // loaded, and nothing is shown to the user.
                if(data == null || data.size() == 0){
                    return;
                }
                // The first category becomes the current one, so the first results page belongs to
                // it.
                categoryName = data.get(0).getName();
                categoryId = data.get(0).getId();
                ((IRebatePersenter) presenter).setCategoryTabs(data);
                // Filters are requested only after the tabs are set, so onTabSelected can rely on
                // categories existing once filters exist.
                loadSaleFilters();
            }

            @Override
            protected void onRequestFailed(int code, String message) {
                Logger.e(""+message);
            }
        });
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Ignores selections until loadSaleFilters has set the filters, because every search needs
        // the presenter's selected filter id.
        if(((IRebatePersenter) presenter).getFilters() != null){
            categoryName = tab.getText().toString();
            // The tag must hold an Integer category id; a null tag fails on unboxing.
            categoryId = (int) tab.getTag();
            refreshResults();
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    public void loadSaleFilters(){
        // saleType is passed for both parameters.
        RetrofitFactory.createService(SearchApi.class).getSaleTabs(saleType,saleType)
        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        .subscribe(new BaseObserver<List<SaleFilterBean>>() {
            @Override
            protected void onSuccess(List<SaleFilterBean> data, String message) {
                if(data == null || data.size() == 0){
                    // No filters means no search is run, so the list stays empty.
                    Logger.e("当前搜索结果没有筛选条件");
                    return;
                }
                ((IRebatePersenter) presenter).setFilters(data);
                // The first filter drives the first page, sent with pageIndex as it stands, which
                // is 0 on a fresh fragment.
                loadSearchResults(data.get(0));
            }

            @Override
            protected void onRequestFailed(int code, String message) {
                Logger.e(""+message);
                // The content page is shown on failure; an empty reply does not show it.
                showContentPage();
            }
        });
    }

    /**
     * Loads one page for the given filter, sending its id and a sort string chosen from its
     * sortable flag. The rows go to the presenter without clearing earlier ones.
     */
    private void loadSearchResults(SaleFilterBean selectedFiler){
        // Only the WEIPINHUI type uses searchProducts, which takes no category id; every other
        // type falls through to searchSaleItems.
        if(SaleTab.WEIPINHUI.getType().equals(saleType)){
            RetrofitFactory.createService(SearchApi.class).searchProducts(selectedFiler.getSortable() == 0 ? "" : "", pageIndex, saleType, categoryName,selectedFiler.getId())
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<List<SearchResultBean>>() {
                        @Override
                        protected void onSuccess(List<SearchResultBean> data, String message) {
                            // Replaces the shared list, so later load-mores append to this page.
                            searchResults = data;
                            ((IRebatePersenter) presenter).setResults(data);
                        }

                        @Override
                        protected void onRequestFailed(int code, String message) {
                            showContentPage();
                            Logger.e(""+message);
                        }
                    });
            // Returns so that only one of the two requests is sent.
            return;
        }
        // Same flow as above, but this endpoint also receives categoryId.
        RetrofitFactory.createService(SearchApi.class).searchSaleItems(categoryId,selectedFiler.getSortable() == 1 ? "" : "", pageIndex, saleType, categoryName,selectedFiler.getId())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<List<SearchResultBean>>() {
                    @Override
                    protected void onSuccess(List<SearchResultBean> data, String message) {
                        searchResults = data;
                        ((IRebatePersenter) presenter).setResults(data);
                    }

                    @Override
                    protected void onRequestFailed(int code, String message) {
                        showContentPage();
                        Logger.e(""+message);
                    }
                });
    }

    /**
     * Reloads page 0 for the current category, sort order and selected filter, for example after
     * onTabSelected changes the category.
     */
    public void refreshResults(){
        pageIndex = 0;
        if(SaleTab.WEIPINHUI.getType().equals(saleType)){
            // Sort order and filter id come from the presenter, not from a passed filter, so they
            // follow whatever the user last picked.
            RetrofitFactory.createService(SearchApi.class).searchProducts(((IRebatePersenter) presenter).getSortOrder(), pageIndex, saleType, categoryName,((IRebatePersenter) presenter).getSelectedFilterId())
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<List<SearchResultBean>>() {
                        @Override
                        protected void onSuccess(List<SearchResultBean> data, String message) {
                            // The previous list is emptied before being replaced, and the
                            // presenter's rows are cleared before the new page is set.
                            if(searchResults != null){
                                searchResults.clear();
                            }
                            searchResults = data;
                            ((IRebatePersenter) presenter).clearResults();
                            ((IRebatePersenter) presenter).setResults(searchResults);
                        }

                        @Override
                        protected void onRequestFailed(int code, String message) {
                            // Failure only logs; the rows already on screen stay as they are.
                            Logger.e(""+message);
                        }
                    });
            return;
        }
        // Non-WEIPINHUI path; identical except that the category id is sent too.
        RetrofitFactory.createService(SearchApi.class).searchSaleItems(categoryId,((IRebatePersenter) presenter).getSortOrder(), pageIndex, saleType, categoryName,((IRebatePersenter) presenter).getSelectedFilterId())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<List<SearchResultBean>>() {
                    @Override
                    protected void onSuccess(List<SearchResultBean> data, String message) {
                        if(searchResults != null){
                            searchResults.clear();
                        }
                        searchResults = data;
                        ((IRebatePersenter) presenter).clearResults();
                        ((IRebatePersenter) presenter).setResults(searchResults);
                    }

                    @Override
                    protected void onRequestFailed(int code, String message) {
                        Logger.e(""+message);
                    }
                });
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resets to page 0 and ends any running load-more. Clearing the no-more-data flag lets
        // load-more work again after an earlier page came back empty.
        pageIndex = 0;
        refreshLayout.finishLoadMore();
        refreshLayout.setNoMoreData(false);
        if(SaleTab.WEIPINHUI.getType().equals(saleType)){
            // Same request as refreshResults, but the outcome is reported to the refresh layout.
            RetrofitFactory.createService(SearchApi.class).searchProducts(((IRebatePersenter) presenter).getSortOrder(), pageIndex, saleType, categoryName,((IRebatePersenter) presenter).getSelectedFilterId())
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<List<SearchResultBean>>() {
                        @Override
                        protected void onSuccess(List<SearchResultBean> data, String message) {
                            if(searchResults != null){
                                searchResults.clear();
                            }
                            searchResults = data;
                            ((IRebatePersenter) presenter).setResults(searchResults);
                            // Reports success so the refresh header finishes; the failure path
                            // passes false instead.
                            refreshLayout.finishRefresh(true);
                        }

                        @Override
                        protected void onRequestFailed(int code, String message) {
                            Logger.e(""+message);
                            refreshLayout.finishRefresh(false);
                        }
                    });
            return;
        }
        // Non-WEIPINHUI path, which also sends categoryId.
        RetrofitFactory.createService(SearchApi.class).searchSaleItems(categoryId,((IRebatePersenter) presenter).getSortOrder(), pageIndex, saleType, categoryName,((IRebatePersenter) presenter).getSelectedFilterId())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<List<SearchResultBean>>() {
                    @Override
                    protected void onSuccess(List<SearchResultBean> data, String message) {
                        if(searchResults != null){
                            searchResults.clear();
                        }
                        searchResults = data;
                        ((IRebatePersenter) presenter).setResults(searchResults);
                        refreshLayout.finishRefresh(true);
                    }

                    @Override
                    protected void onRequestFailed(int code, String message) {
                        Logger.e(""+message);
                        refreshLayout.finishRefresh(false);
                    }
                });
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page is advanced before the request and is not stepped back on an empty or failed
        // reply. For example, after page 0 this asks for page 1; if page 1 is empty, pageIndex
        // stays 1 until the next refresh resets it.
        pageIndex ++ ;
        if(SaleTab.WEIPINHUI.getType().equals(saleType)){
            RetrofitFactory.createService(SearchApi.class).searchProducts(((IRebatePersenter) presenter).getSortOrder(), pageIndex, saleType, categoryName,((IRebatePersenter) presenter).getSelectedFilterId())
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<List<SearchResultBean>>() {
                        @Override
                        protected void onSuccess(List<SearchResultBean> data, String message) {
                            // An empty page marks the end: the footer switches to no-more-data
                            // until onRefresh clears the flag.
                            if(data == null || data.size() == 0){
                                refreshLayout.finishLoadMoreWithNoMoreData();
                                return;
                            }
                            // Appends to the rows loaded so far and hands the whole list to the
                            // presenter again.
                            searchResults.addAll(data);
                            ((IRebatePersenter) presenter).setResults(searchResults);
                            refreshLayout.finishLoadMore();
                        }

                        @Override
                        protected void onRequestFailed(int code, String message) {
                            Logger.e(""+message);
                            // Reports the failed load so the footer stops its loading state.
                            refreshLayout.finishLoadMore(false);
                        }
                    });
            return;
        }
        // Non-WEIPINHUI path, which also sends categoryId; the paging rules are the same as above.
        RetrofitFactory.createService(SearchApi.class).searchSaleItems(categoryId,((IRebatePersenter) presenter).getSortOrder(), pageIndex, saleType, categoryName,((IRebatePersenter) presenter).getSelectedFilterId())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<List<SearchResultBean>>() {
                    @Override
                    protected void onSuccess(List<SearchResultBean> data, String message) {
                        if(data == null || data.size() == 0){
                            refreshLayout.finishLoadMoreWithNoMoreData();
                            return;
                        }
                        searchResults.addAll(data);
                        ((IRebatePersenter) presenter).setResults(searchResults);
                        refreshLayout.finishLoadMore();
                    }

                    @Override
                    protected void onRequestFailed(int code, String message) {
                        Logger.e(""+message);
                        refreshLayout.finishLoadMore(false);
                    }
                });
    }

    @NotNull
    @Override
    public ImageView getBannerView() {
        // Returns the filter drop-down icon; this is what the presenter receives when it asks
        // IRebateView for the banner view.
        return ivFilterDrop;
    }

    /**
     * Passes the tapped icon on to the presenter's filter popup.
     */
    @OnClick(R.id.iv_filter_drop)
    public void filterDrop(View v){
        ((IRebatePersenter) presenter).showFilterPopup(v);
    }
}
