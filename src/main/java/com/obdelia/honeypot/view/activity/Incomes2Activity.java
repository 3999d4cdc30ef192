/*
 * Shows a refreshable, paged list of profit entries with four wallet totals above it. onCreate
 * wires the list, then starts two independent requests: the first page of profits and the wallet
 * summary. Pull-to-refresh reloads from offset zero, and scrolling to the end makes the adapter's
 * load-more listener ask for the next page. Both paths go through loadIncomes, which moves the
 * shared offset field before each request and moves it back when a page load fails. Results are
 * delivered on the main thread, and the refresh indicator is stopped however the request ends.
 */
package com.obdelia.honeypot.view.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.obdelia.base.BasePresenter;
import com.obdelia.honeypot.R;
import com.obdelia.honeypot.adapter.IncomeDetailNewAdapter;
import com.obdelia.honeypot.api.WalletApi;
import com.obdelia.honeypot.application.BaseBackActivity;
import com.obdelia.honeypot.bean.ProfitIncomeAllBean;
import com.obdelia.honeypot.bean.ProfitIncomeBean;
import com.obdelia.honeypot.http.BaseObserver;
import com.obdelia.honeypot.http.RetrofitFactoryNew;
import com.obdelia.honeypot.utils.MoneyUtils;
import com.obdelia.honeypot.widget.MyLoadView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class Incomes2Activity extends BaseBackActivity implements OnRefreshListener {
    @BindView(R.id.sum_money_0)
    TextView sum_money_0;
    @BindView(R.id.sum_money_1)
    TextView sum_money_1;
    @BindView(R.id.withdraw_money_2)
    TextView withdraw_money_2;
    @BindView(R.id.withdraw_money_3)
    TextView withdraw_money_3;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.income_rv)
    RecyclerView mIncomeRv;


    /**
     * Empty list the adapter starts with; the loading view stands in as the empty view until the
     * first page arrives.
     */
    List<ProfitIncomeBean> incomeList = new ArrayList<>();
    IncomeDetailNewAdapter incomeAdapter;
    /**
     * Index of the first item of the last requested page; with pageSize 10 it runs 0, 10, 20 as
     * pages load.
     */
    int offset = 0;
    int pageSize = 10;
    /**
     * Sent unchanged with every profit request; nothing in this class changes it.
     */
    int pageIndex = 1;
    View loadingView;
    View emptyView;


    /**
     * Called by the adapter when the list is scrolled to its end, and loads the next page rather
     * than refreshing.
     */
    BaseQuickAdapter.RequestLoadMoreListener loadMoreListener = new BaseQuickAdapter.RequestLoadMoreListener() {
        @Override
        public void onLoadMoreRequested() {
            loadIncomes(false);
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.btn_back).setOnClickListener(view->onBackClicked(view));
        setupIncomeList();

        // The list and the summary load in parallel; neither waits for the other.
        loadIncomes(true);
        loadSummary();
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    @Override
    protected void onBackClick() {
        onBackPressed();
    }


    private void setupIncomeList() {
        // Both placeholders are inflated once and swapped in as the adapter's empty view: the
        // loading view first, then the empty view when no data comes back.
        emptyView = LayoutInflater.from(this).inflate(R.layout.empty_empty, null, false);
        loadingView = LayoutInflater.from(this).inflate(R.layout.empty_loading, null, false);
        mRefreshLayout.setOnRefreshListener(this);
        incomeAdapter = new IncomeDetailNewAdapter(R.layout.item_income_detail_new, incomeList);
        mIncomeRv.setLayoutManager(new LinearLayoutManager(this));
        mIncomeRv.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        incomeAdapter.bindToRecyclerView(mIncomeRv);

        incomeAdapter.setLoadMoreView(new SimpleLoadMoreView());
        // Called here and again after each refresh, so load-more stays off while the loaded items
        // do not fill the screen.
        incomeAdapter.disableLoadMoreIfNotFullPage();
        incomeAdapter.setOnLoadMoreListener(loadMoreListener, mIncomeRv);
        incomeAdapter.setLoadMoreView(new MyLoadView());
        incomeAdapter.setEnableLoadMore(true);
        incomeAdapter.setEmptyView(loadingView);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_income_detail2;
    }

    @Override
    protected String getTitleText() {
        return "收益明细";
    }

    @Override
    protected int getStatusBarViewId() {
        return R.id.statusBarView;
    }

    @Override
    public boolean isStatusBarEnabled() {
        return true;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        loadIncomes(true);
    }

    private void loadIncomes(boolean refresh) {
        // The offset moves before the request: a refresh resets it to 0, and a load-more advances
        // it by one page, for example from 10 to 20.
        if (refresh) offset = 0;
        else offset += pageSize;

        RetrofitFactoryNew.createService(WalletApi.class)
                .getProfits(offset, pageSize, pageIndex)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    finishRefresh();
                })
                .subscribe(new BaseObserver<List<ProfitIncomeBean>>() {
                    @Override
                    protected void onSuccess(List<ProfitIncomeBean> profitIncomeBeans, String desc) {
                        // A refresh replaces every row and re-checks whether load-more should stay
                        // enabled for the new item count.
                        if (refresh) {
                            incomeAdapter.setNewData(profitIncomeBeans);
                            incomeAdapter.disableLoadMoreIfNotFullPage();
                            // A null or empty first page switches the placeholder from the loading
                            // view to the empty view.
                            if (profitIncomeBeans == null || profitIncomeBeans.isEmpty()) {
                                incomeAdapter.setEmptyView(emptyView);
                            } else incomeAdapter.notifyItemChanged(0);
                        } else {
                            if (profitIncomeBeans != null) {
                                incomeAdapter.addData(profitIncomeBeans);
                            }
                            // Every load-more success reports completion first. A short page, for
                            // example 7 items against pageSize 10, then marks the end so no
                            // further page is requested. A null page completes without marking the
                            // end.
                            incomeAdapter.loadMoreComplete();
                            if (profitIncomeBeans != null && profitIncomeBeans.size() < pageSize) {
                                incomeAdapter.loadMoreEnd();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (refresh) {
                            // A failed refresh clears the rows and shows the empty view, so the
                            // loading view is not left on screen.
                            incomeAdapter.setNewData(new ArrayList<>());
                            incomeAdapter.setEmptyView(emptyView);
                        } else {
                            // Rolls the offset back, for example from 20 to 10, so the next
                            // load-more request asks for the same page again.
                            offset -= pageSize;
                            incomeAdapter.loadMoreFail();
                        }

                    }

                    @Override
                    protected void onRequestFailed(int code, String desc) {

                    }


                });
    }

    /**
     * Declared to throw so it can serve as the doFinally action. The null check covers a call that
     * arrives after unbind has cleared mRefreshLayout.
     */
    private void finishRefresh() throws Exception {
        SmartRefreshLayout refreshLayout = mRefreshLayout;
        if (refreshLayout == null) return;
        refreshLayout.finishRefresh();
    }

    private void loadSummary() {
        RetrofitFactoryNew.createService(WalletApi.class)
                .getWallet()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ProfitIncomeAllBean>() {
                    @Override
                    protected void onSuccess(ProfitIncomeAllBean profitIncomeAllBean, String desc) {
                        // Each amount is formatted by MoneyUtils before display; a failed request
                        // leaves the four views as they were.
                        sum_money_0.setText(MoneyUtils.formatMoney(profitIncomeAllBean.getTotalIncome()));
                        sum_money_1.setText(MoneyUtils.formatMoney(profitIncomeAllBean.getSelfPurchaseIncome()));
                        withdraw_money_2.setText(MoneyUtils.formatMoney(profitIncomeAllBean.getBrokerageIncome()));
                        withdraw_money_3.setText(MoneyUtils.formatMoney(profitIncomeAllBean.getActivityIncome()));
                    }

                    @Override
                    protected void onRequestFailed(int code, String desc) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                    }
                });
    }

}
