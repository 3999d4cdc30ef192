/*
 * Coupon list screen. onCreate sets up the RecyclerView adapter with a loading placeholder,
 * fetches coupons and starts a pulsing scale animation on the banner button. loadCoupons calls
 * CouponApi.getCoupons and turns each coupon into a title entry holding one content sub-item,
 * stored in the items list the adapter was built with. A refresh replaces the adapter data and a
 * load-more appends it, and both stop the pull-to-refresh indicator when the request ends. Tapping
 * the banner opens the share screen, or the account screen when no cached token exists.
 */
package com.obdelia.honeypot.view.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.obdelia.base.BasePresenter;
import com.obdelia.config.AppConfig;
import com.obdelia.honeypot.R;
import com.obdelia.honeypot.adapter.GrapeCouponAdapter;
import com.obdelia.honeypot.api.CouponApi;
import com.obdelia.honeypot.application.BaseBackActivity;
import com.obdelia.honeypot.bean.CouponBean;
import com.obdelia.honeypot.bean.CouponContentBean;
import com.obdelia.honeypot.bean.CouponTitleExpandBean;
import com.obdelia.honeypot.bean.ResultsBean;
import com.obdelia.honeypot.http.BaseObserver;
import com.obdelia.honeypot.http.RetrofitFactory;
import com.obdelia.honeypot.widget.MyLoadView;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/me/grape_coupon")
public class GrapeCouponActivity extends BaseBackActivity implements OnRefreshListener {
    GrapeCouponAdapter adapter;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.withdraw_detail_rv)
    RecyclerView mDetailRv;

    @BindView(R.id.iv_banner_grape)
    ImageView iv_banner_grape;

    @BindView(R.id.iv_banner_grape_go)
    ImageView iv_banner_grape_go;

    View emptyView;
    View loadingView;
    ObjectAnimator animator;

    List<ResultsBean> results = new ArrayList<>();
    /**
     * The adapter is constructed from this list, and every successful load clears it and fills it
     * again.
     */
    ArrayList<MultiItemEntity> items = new ArrayList<>();

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is used, and all loading happens directly in this activity.
        return null;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.title_grape_coupon);
    }

    @Override
    protected void onBackClick() {
        onBackPressed();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_grape_coupon;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ARouter.getInstance().inject(this);
        // initViews has to run before loadCoupons, because the request callbacks use adapter and
        // emptyView.
        initViews();
        loadCoupons(true);
        // Over 500 ms the five keyframes 1.0, 1.3, 1.3, 1.0, 1.0 form four segments of about 125
        // ms each: grow by 30%, hold, shrink back, rest.
        ObjectAnimator animator = ObjectAnimator.ofFloat(iv_banner_grape_go, "scaleX", 1.0f, 1.3f, 1.3f, 1.0f, 1.0f);
        // 设置动画重复次数
        animator.setRepeatCount(1000);
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(iv_banner_grape_go, "scaleY", 1.0f, 1.3f, 1.3f, 1.0f, 1.0f);
        // With 1000 repeats the pulse plays 1001 times at 500 ms each, about 500 seconds in total.
        animator1.setRepeatCount(1000);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animator, animator1);
        // The set's duration is applied to both child animators, so the X and Y scaling stay in
        // step.
        animatorSet.setDuration(500);
        animatorSet.start();
    }

    BaseQuickAdapter.RequestLoadMoreListener loadMoreListener = new BaseQuickAdapter.RequestLoadMoreListener() {
        @Override
        public void onLoadMoreRequested() {
            loadCoupons(false);
        }
    };


    private void loadCoupons(boolean isRefresh) {
        // The network call runs on the IO scheduler and the callbacks on the main thread.
        // doFinally runs after success, error or disposal, so the refresh indicator is stopped in
        // each case.
        RetrofitFactory.createService(CouponApi.class)
                .getCoupons()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> finishRefresh())
                .subscribe(new BaseObserver<List<CouponBean>>() {
                    @Override
                    protected void onSuccess(List<CouponBean> couponBeans, String msg) {
                        // A null list clears the adapter and shows the empty view, whatever the
                        // value of isRefresh.
                        if (couponBeans == null) {
                            adapter.setNewData(null);
                            adapter.setEmptyView(emptyView);
                            return;
                        }
                        Logger.e("优惠券的数量++" + couponBeans.size());
                        items.clear();
                        // Each coupon becomes one CouponTitleExpandBean built from its status,
                        // with the coupon as its single sub-item. Three coupons, for example, give
                        // three title entries.
                        for (CouponBean bean : couponBeans) {
                            CouponTitleExpandBean couponTitleExpandBean = new CouponTitleExpandBean(bean.getStatus());
                            couponTitleExpandBean.addSubItem(new CouponContentBean(bean));
                            items.add(couponTitleExpandBean);
                        }
                        if (isRefresh) {
                            adapter.setNewData(items);
                            // A response with zero coupons leaves the adapter empty and swaps the
                            // loading view for emptyView.
                            if (items == null || items.isEmpty()) {
                                adapter.setEmptyView(emptyView);
                            }
                        } else {
                            // A load-more appends the rebuilt entries and marks the page as
                            // finished so the footer resets.
                            adapter.addData(items);
                            adapter.loadMoreComplete();
                        }
                    }

                    @Override
                    protected void onRequestFailed(int code, String msg) {
                        // Failures reported through onRequestFailed are only logged here.
                        Logger.e(msg);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // super.onError runs first so BaseObserver's own handling still happens. A
                        // failed refresh then shows the empty view, and a failed load-more marks
                        // the footer as failed.
                        super.onError(t);
                        if (isRefresh) {
                            adapter.setNewData(null);
                            adapter.setEmptyView(emptyView);
                        } else {
                            adapter.loadMoreFail();
                        }
                    }
                });

    }

    /**
     * Called from doFinally, which can run after unbind has nulled mRefreshLayout, hence the null
     * check. The throws clause fits io.reactivex's Action, which the doFinally lambda implements.
     */
    private void finishRefresh() throws Exception {
        if (mRefreshLayout == null) {
            return;
        }
        mRefreshLayout.finishRefresh();
    }

    @Override
    public boolean isStatusBarEnabled() {
        return true;
    }

    @Override
    protected int getStatusBarViewId() {
        return R.id.statusBarView;
    }

    private void initViews() {
        // Both placeholders are inflated without a parent, since the adapter attaches them itself
        // as its empty view.
        emptyView = LayoutInflater.from(this).inflate(R.layout.empty_empty, null, false);
        loadingView = LayoutInflater.from(this).inflate(R.layout.empty_loading, null, false);
        adapter = new GrapeCouponAdapter(items);
        mDetailRv.setLayoutManager(new LinearLayoutManager(this));
        mDetailRv.setNestedScrollingEnabled(false);
        adapter.bindToRecyclerView(mDetailRv);
        adapter.setLoadMoreView(new SimpleLoadMoreView());
        adapter.disableLoadMoreIfNotFullPage();
        adapter.setLoadMoreView(new MyLoadView());
        adapter.setEnableLoadMore(true);
        mRefreshLayout.setOnRefreshListener(this);
        // loadingView stays visible until the first response replaces the data or swaps in
        // emptyView.
        adapter.setEmptyView(loadingView);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Pull-to-refresh always reloads with isRefresh true, which replaces the list.
        loadCoupons(true);
    }

    @OnClick({
            R.id.iv_banner_grape
    })
    public void onViewClicked(View view) {
        // Without a cached login token, any click goes to the account screen and the banner action
        // is skipped.
        if(TextUtils.isEmpty(AppConfig.cachedToken)){
            ARouter.getInstance().build("/shop/account").navigation();
            return;
        }
        switch (view.getId()) {
            case R.id.iv_banner_grape:
                ARouter.getInstance().build("/me/share").navigation();
                break;
        }
    }
}
