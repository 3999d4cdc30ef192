/*
 * Shows a routed amount and a paged list of withdrawal records loaded from WalletApi. onCreate
 * injects the extra, shows the amount, builds the adapter and loads page 0. Pull-to-refresh
 * reloads page 0 and replaces the list, while the adapter's load-more callback requests the next
 * page and appends it. page is the shared cursor; it moves forward only when a load-more succeeds.
 */
package com.obdelia.honeypot.view.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.obdelia.base.BasePresenter;
import com.obdelia.honeypot.R;
import com.obdelia.honeypot.adapter.WithdrawDetailAadpter;
import com.obdelia.honeypot.api.WalletApi;
import com.obdelia.honeypot.application.BaseBackActivity;
import com.obdelia.honeypot.bean.ResultsBean;
import com.obdelia.honeypot.bean.WithdrawBean;
import com.obdelia.honeypot.http.BaseObserver;
import com.obdelia.honeypot.http.RetrofitFactory;
import com.obdelia.honeypot.utils.MoneyUtils;
import com.obdelia.honeypot.widget.MyLoadView;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/me/withdraw_detail")
public class WithdrawDetailActivity extends BaseBackActivity implements OnRefreshListener {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.withdraw_detail_rv)
    RecyclerView mDetailRv;
    @BindView(R.id.withdraw_tv)
    TextView withDrawTv;
    /**
     * Shown in withDrawTv after MoneyUtils formatting with a ￥ prefix.
     */
    @Autowired(name = "withdraw")
    int withDraw;

    /**
     * Backing list given to the adapter at creation; later loads go through setNewData and
     * addData.
     */
    List<ResultsBean> results = new ArrayList<>();
    WithdrawDetailAadpter adapter;
    View loadingView;
    View emptyView;
    /**
     * Zero-based page index. It is reset on refresh and advanced by one on each successful load-more.
     */
    int page = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ARouter.getInstance().inject(this);
        // withDraw must be injected before this line, or the default 0 would be shown.
        withDrawTv.setText("￥" + MoneyUtils.format(withDraw));
        initViews();
        loadWithdrawDetail(true);
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.withdraw_detail);
    }

    @Override
    protected void onBackClick() {
        onBackPressed();
    }

    private void loadWithdrawDetail(boolean refresh) {
        if (refresh)
            page = 0;
        // Refresh always asks for page 0; load-more asks for page + 1, e.g. with page at 2 it
        // requests 3. page changes only in onSuccess, so a failed load-more asks for the same page
        // next time.
        final int requestPage = refresh ? 0 : page + 1;
        RetrofitFactory.createService(WalletApi.class).getWithdrawDetail(requestPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::finishRefresh)
                .subscribe(new BaseObserver<WithdrawBean>() {
                    @Override
                    protected void onSuccess(WithdrawBean data, String msg) {
                        page = requestPage;
                        List<ResultsBean> results = data.getResults();
                        // Refresh replaces the list and shows the empty view when nothing came
                        // back; hasMore is checked only on load-more.
                        if (refresh) {
                            adapter.setNewData(results);
                            if (results == null || results.isEmpty())
                                adapter.setEmptyView(emptyView);
                        } else {
                            adapter.addData(results);
                            adapter.loadMoreComplete();
                            // Marks the end of the data once the server reports no more pages.
                            if (!data.getHasMore())
                                adapter.loadMoreEnd();
                        }
                    }

                    @Override
                    protected void onRequestFailed(int code, String msg) {
                        Logger.e(msg);
                        // A failed refresh keeps the current list; a failed load-more is marked as
                        // failed on the adapter.
                        if (!refresh)
                            adapter.loadMoreFail();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On an error, a refresh clears the list and shows the empty view.
                        if (refresh) {
                            adapter.setNewData(null);
                            adapter.setEmptyView(emptyView);
                        } else {
                            adapter.loadMoreFail();
                        }
                    }
                });
    }

    private void finishRefresh() throws Exception {
        // The binding's unbind nulls mRefreshLayout, so a request that ends after that skips the
        // call.
        if (mRefreshLayout == null)
            return;
        mRefreshLayout.finishRefresh();
    }

    /**
     * Created along with the object, so it exists when initViews registers it; each trigger loads
     * the next page.
     */
    BaseQuickAdapter.RequestLoadMoreListener loadMoreListener = new BaseQuickAdapter.RequestLoadMoreListener() {
        @Override
        public void onLoadMoreRequested() {
            loadWithdrawDetail(false);
        }
    };

    private void initViews() {
        // Both placeholder views are inflated with no parent.
        emptyView = LayoutInflater.from(this).inflate(R.layout.empty_empty, null, false);
        loadingView = LayoutInflater.from(this).inflate(R.layout.empty_loading, null, false);
        adapter = new WithdrawDetailAadpter(R.layout.item_withdraw_detail, results);
        mDetailRv.setLayoutManager(new LinearLayoutManager(this));
        adapter.bindToRecyclerView(mDetailRv);

        adapter.setLoadMoreView(new SimpleLoadMoreView());
        adapter.disableLoadMoreIfNotFullPage();
        adapter.setOnLoadMoreListener(loadMoreListener, mDetailRv);
        adapter.setLoadMoreView(new MyLoadView());
        adapter.setEnableLoadMore(true);
        mRefreshLayout.setOnRefreshListener(this);
        // The loading view is the empty view until the first load answers.
        adapter.setEmptyView(loadingView);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        loadWithdrawDetail(true);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw_detail;
    }

    @Override
    protected int getStatusBarViewId() {
        return R.id.statusBarView;
    }

    @Override
    public boolean isStatusBarEnabled() {
        return true;
    }
}
