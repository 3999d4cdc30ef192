/*
 * Shows a paged, pull-to-refresh list of income records filtered by a type read from the
 * fragment's arguments. initViews reads the type, builds the list and adapter in initList, then
 * loads the first page. A pull-to-refresh calls loadData(true) and the adapter's load-more
 * callback calls loadData(false). loadData requests one page on an IO thread and handles the reply
 * on the main thread. It either replaces the list or appends to it, and pageIndex, shared by both
 * paths, decides which page comes next.
 */
package com.obdelia.honeypot.view.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.obdelia.base.BaseFragment;
import com.obdelia.base.BasePresenter;
import com.obdelia.honeypot.R;
import com.obdelia.honeypot.adapter.IncomeDetailAdapter;
import com.obdelia.honeypot.api.WalletApi;
import com.obdelia.honeypot.bean.IncomeItemBean;
import com.obdelia.honeypot.bean.IncomeResult;
import com.obdelia.honeypot.http.BaseObserver;
import com.obdelia.honeypot.http.RetrofitFactory;
import com.obdelia.honeypot.widget.MyLoadView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 详情
 */
public class IncomeDetailFragment extends BaseFragment implements OnRefreshListener {
    /**
     * newInstance sets no arguments, so a fragment made by it keeps TYPE_ALL unless the caller
     * attaches a Bundle holding this key.
     */
    public static final String KEY_INCOME_TYPE = "incom_type";

    public static IncomeDetailFragment newInstance() {
        return new IncomeDetailFragment();
    }

    /**
     * These values are sent unchanged as the second argument of getIncomeDetail to choose which
     * records the server returns.
     */
    public static final int TYPE_ALL = 0;
    public static final int TYPE_PENDING = 1;
    public static final int TYPE_SETTLED = 2;
    public static final int TYPE_REFUNDED = 3;

    /**
     * Bundle.getInt returns 0 for a missing key, so both a missing argument and no Bundle at all
     * give TYPE_ALL.
     */
    int incomeType = 0;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.income_rv)
    RecyclerView mIncomeRv;
    /**
     * Inflated in initList. loadingView is the adapter's empty view until the first reply arrives,
     * and emptyView replaces it when a refresh returns nothing or fails.
     */
    View emptyView;
    View loadingView;

    /**
     * The starting list handed to the adapter; each refresh gives the adapter a new list through
     * setNewData.
     */
    List<IncomeResult> results = new ArrayList<>();
    IncomeDetailAdapter adapter;

    /**
     * Zero-based page number. Refresh resets it to 0, and each load-more requests the next page and
     * advances it once that page arrives, so pages go 0, 1, 2….
     */
    int pageIndex = 0;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_income;
    }

    @Override
    protected View getPageLayoutTarget() {
        return mIncomeRv;
    }

    @Override
    protected int getStatusBarViewId() {
        return R.id.statusBarView;
    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        super.initViews(rootView, savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            incomeType = arguments.getInt(KEY_INCOME_TYPE);
        }
        // initList must run before loadData because the request callbacks use adapter and
        // emptyView.
        initList();
        loadData(true);
    }

    private void loadData(boolean refresh) {
        if (refresh) {
            pageIndex = 0;
        }
        // A refresh always asks for page 0; a load-more asks for the page after the last one
        // received. For example, with pageIndex 2 a load-more requests page 3.
        int page = refresh ? 0 : pageIndex + 1;
        RetrofitFactory.createService(WalletApi.class)
                .getIncomeDetail(page, incomeType)
                .subscribeOn(Schedulers.io())
                // stops the refresh indicator once the request has ended
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::finishRefresh)
                .subscribe(new BaseObserver<IncomeItemBean>() {
                    @Override
                    protected void onSuccess(IncomeItemBean incomeItemBean, String msg) {
                        // pageIndex moves forward only on success. If page 2 fails while pageIndex
                        // is 1, pageIndex stays 1 and the next load-more asks for page 2 again.
                        pageIndex = page;
                        List<IncomeResult> results = incomeItemBean.getResults();
                        if (refresh) {
                            adapter.setNewData(results);
                            // Turns load-more off when the first page does not fill the screen.
                            // The refresh path never checks getHasMore.
                            adapter.disableLoadMoreIfNotFullPage();
                            if (results == null || results.isEmpty()) {
                                adapter.setEmptyView(emptyView);
                            }
                        } else {
                            adapter.addData(results);
                            adapter.loadMoreComplete();
                            // Ends load-more only when the server reports no further pages, so a
                            // page with no items but hasMore true keeps load-more active.
                            if (!incomeItemBean.getHasMore()) {
                                adapter.loadMoreEnd();
                            }
                        }
                    }

                    @Override
                    protected void onRequestFailed(int code, String msg) {
                        // A failed refresh replaces the list with an empty one and shows
                        // emptyView. A failed load-more keeps the rows already shown and only puts
                        // the footer into its failed state.
                        if (refresh) {
                            adapter.setNewData(new ArrayList<>());
                            adapter.setEmptyView(emptyView);
                        } else {
                            adapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base observer handles the error first, and then the list state is
                        // set the same way as in onRequestFailed.
                        super.onError(e);
                        if (refresh) {
                            adapter.setNewData(new ArrayList<>());
                            adapter.setEmptyView(emptyView);
                        } else {
                            adapter.loadMoreFail();
                        }
                    }
                });
    }

    private void finishRefresh() throws Exception {
        // A request can end after unbind has cleared this field, and in that case there is nothing
        // to stop.
        if (mRefreshLayout == null) {
            return;
        }
        mRefreshLayout.finishRefresh();
    }

    private void initList() {
        // Inflated without a parent, because the adapter attaches these views itself when it shows
        // them as its empty view.
        emptyView = LayoutInflater.from(getContext()).inflate(R.layout.empty_empty, null, false);
        loadingView = LayoutInflater.from(getContext()).inflate(R.layout.empty_loading, null, false);

        mRefreshLayout.setOnRefreshListener(IncomeDetailFragment.this);
        adapter = new IncomeDetailAdapter(R.layout.item_income_detail, results);
        mIncomeRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mIncomeRv.addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL));
        // The adapter is bound to the RecyclerView first, then receives the load-more listener
        // together with that same RecyclerView.
        adapter.bindToRecyclerView(mIncomeRv);
        adapter.setLoadMoreView(new SimpleLoadMoreView());
        adapter.disableLoadMoreIfNotFullPage();
        adapter.setOnLoadMoreListener(loadMoreListener, mIncomeRv);
        adapter.setLoadMoreView(new MyLoadView());
        adapter.setEnableLoadMore(true);
        // Shown while the first request is running; loadData swaps it for emptyView only when
        // there is nothing to show.
        adapter.setEmptyView(loadingView);
    }


    BaseQuickAdapter.RequestLoadMoreListener loadMoreListener = new BaseQuickAdapter.RequestLoadMoreListener() {
        @Override
        public void onLoadMoreRequested() {
            // Called by the adapter when the list nears its end; it asks for the page after
            // pageIndex.
            loadData(false);
        }
    };

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Starts again from page 0; the indicator is stopped by finishRefresh when the request
        // ends.
        loadData(true);
    }
}
