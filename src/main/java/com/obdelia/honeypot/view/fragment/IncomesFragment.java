/*
 * Shows a paged list of income records plus two formatted totals for one income type, fetched from
 * the wallet API. The type comes from the fragment arguments in initViews, and setupViews must run
 * before the first loadData because loadData's callbacks use the adapter and the empty view.
 * Pull-to-refresh calls loadData(true), which requests page 0 and replaces the list. The adapter's
 * load-more callback calls loadData(false), which requests the next page and appends it.
 * currentPage is shared by both paths, and doFinally stops the refresh indicator after each
 * request, whether it succeeded or failed.
 */
package com.obdelia.honeypot.view.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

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
import com.obdelia.honeypot.utils.MoneyUtils;
import com.obdelia.honeypot.widget.MyLoadView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class IncomesFragment extends BaseFragment implements OnRefreshListener {

    /**
     * Bundle key read in initViews; when the arguments are null or lack the key, incomeType stays
     * 0, which is TYPE_DEFAULT.
     */
    public static final String INCOME_TYPE_KEY = "incom_type";
    /**
     * setupViews sets custom labels only for types 1, 2 and 3; TYPE_DEFAULT keeps whatever text
     * the layout defines.
     */
    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_TAOBAO = 1;        //1代表淘宝
    public static final int TYPE_OTHER = 2;
    public static final int TYPE_PINDUODUO = 3;

    @BindView(R.id.income_rv)
    RecyclerView mIncomeRv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.money1_tv)
    TextView money1;
    @BindView(R.id.money2_tv)
    TextView money2;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;

    IncomeDetailAdapter adapter;
    /**
     * Initial backing list handed to the adapter; a refresh later replaces the adapter's data
     * through setNewData instead of filling this list.
     */
    List<IncomeResult> incomeResults = new ArrayList<>();
    /**
     * Refresh resets it to 0, and load-more increments it before the request. A failed load-more
     * decrements it, so a retry asks for the same page: with pages 0 and 1 loaded, a load-more
     * asks for 2; if that fails the value returns to 1, and the next attempt asks for 2 again.
     */
    int currentPage = 0;        //当前分页
    int incomeType = TYPE_DEFAULT;
    /**
     * Shown when a refresh returns no rows or fails; loadingView is the placeholder used until the
     * first response arrives.
     */
    View emptyView;
    View loadingView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_income2;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getStatusBarViewId() {
        return R.id.statusBarView;
    }

    @Override
    protected View getPageLayoutTarget() {
        return mIncomeRv;
    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        super.initViews(rootView, savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            incomeType = arguments.getInt(INCOME_TYPE_KEY);
        }
        setupViews();
        loadData(true);
    }

    private void loadData(boolean refresh) {
        if (refresh) {
            currentPage = 0;
        } else {
            currentPage++;
        }

        // The request runs on the IO scheduler and its callbacks run on the main thread, so the
        // views can be touched directly in onSuccess and onError.
        RetrofitFactory.createService(WalletApi.class).getMyIncomeDetail(currentPage, incomeType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> finishRefresh())
                .subscribe(new BaseObserver<IncomeItemBean>() {
                    @Override
                    protected void onSuccess(IncomeItemBean data, String msg) {
                        // The bound views become null after unbinding, so a response that arrives
                        // after the view is gone is dropped here.
                        if (money1 == null && money2 == null)
                            return;

                        money1.setText(MoneyUtils.format(data.getIncomeByPlatform()));
                        money2.setText(MoneyUtils.format(data.getIncomeByPlatformAndBroken()));

                        List<IncomeResult> results = data.getResults();
                        // A refresh replaces all rows. disableLoadMoreIfNotFullPage keeps the
                        // load-more footer from firing when the first page does not fill the
                        // screen.
                        if (refresh) {
                            adapter.setNewData(results);
                            adapter.disableLoadMoreIfNotFullPage();
                            if (results == null || results.isEmpty()) {
                                adapter.setEmptyView(emptyView);
                            }
                        } else {
                            // loadMoreComplete resets the footer for the next page; loadMoreEnd is
                            // added only when the server reports that no more pages exist.
                            adapter.addData(results);
                            adapter.loadMoreComplete();
                            if (!data.getHasMore()) {
                                adapter.loadMoreEnd();
                            }
                        }
                    }

                    @Override
                    protected void onRequestFailed(int status, String msg) {
                    }

                    // On a refresh failure the list is cleared and the empty view shown. On a
                    // load-more failure the page counter is rolled back and the footer shows its
                    // failure state.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (refresh) {
                            adapter.setNewData(new ArrayList<>());
                            adapter.setEmptyView(emptyView);
                        } else {
                            currentPage--;
                            adapter.loadMoreFail();
                        }
                    }
                });
    }

    /**
     * Declared as throwing Exception so it fits the doFinally action. The null check covers a
     * request that finishes after the views were unbound.
     */
    private void finishRefresh() throws Exception {
        if (mRefreshLayout == null)
            return;

        mRefreshLayout.finishRefresh();
    }

    private void setupViews() {
        // Both placeholder views are inflated once per setupViews call and reused by every later
        // setEmptyView call.
        emptyView = LayoutInflater.from(getContext()).inflate(R.layout.empty_empty, null, false);
        loadingView = LayoutInflater.from(getContext()).inflate(R.layout.empty_loading, null, false);

        // The label texts depend on incomeType; only the three non-default types change them.
        if (incomeType == TYPE_TAOBAO) {
            tv1.setText("淘宝/天猫累计(元)");
            tv2.setText("淘宝/天猫被动(元)");
        } else if (incomeType == TYPE_OTHER) {
            tv1.setText("");
            tv2.setText("");
        } else if (incomeType == TYPE_PINDUODUO) {
            tv1.setText("拼多多累计(元)");
            tv2.setText("拼多多被动(元)");
        }

        mRefreshLayout.setOnRefreshListener(this);
        // The adapter is bound to the RecyclerView before the load-more settings, because
        // setOnLoadMoreListener is given that same RecyclerView.
        adapter = new IncomeDetailAdapter(R.layout.item_income_detail2, incomeResults);
        mIncomeRv.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter.bindToRecyclerView(mIncomeRv);
        adapter.setLoadMoreView(new SimpleLoadMoreView());
        adapter.disableLoadMoreIfNotFullPage();
        adapter.setOnLoadMoreListener(loadMoreListener, mIncomeRv);
        // This second setLoadMoreView call replaces the SimpleLoadMoreView set above, so
        // MyLoadView is the footer in effect.
        adapter.setLoadMoreView(new MyLoadView());
        adapter.setEnableLoadMore(true);
        // Shows the loading placeholder until the first loadData response replaces the rows or
        // sets emptyView.
        adapter.setEmptyView(loadingView);
    }

    /**
     * Triggered by the adapter when the list is scrolled to the footer; it requests the next page.
     */
    BaseQuickAdapter.RequestLoadMoreListener loadMoreListener = new BaseQuickAdapter.RequestLoadMoreListener() {
        @Override
        public void onLoadMoreRequested() {
            loadData(false);
        }
    };

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        loadData(true);
    }

    /**
     * No arguments are set, so an instance made here shows TYPE_DEFAULT income.
     */
    public static IncomesFragment newInstance() {
        return new IncomesFragment();
    }
}
