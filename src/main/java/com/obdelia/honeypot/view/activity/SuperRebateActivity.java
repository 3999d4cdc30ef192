/*
 * Shows a paged list of super-group items from SuperApi in a pull-to-refresh RecyclerView, with a
 * back button and an empty-state frame. onCreate builds an adapter that reads the shared dataList
 * through three item delegates, then requests the first page. Pull-down reloads from offset 0, and
 * pull-up requests the next page of pageSize items. Each successful page replaces or extends
 * dataList. When a page is short it also appends a placeholder item and disables further loading,
 * and it starts a one-second timer that keeps redrawing the whole list until the activity is
 * destroyed.
 */
package com.obdelia.honeypot.view.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.obdelia.base.BasePresenter;
import com.obdelia.honeypot.R;
import com.obdelia.honeypot.api.SuperApi;
import com.obdelia.honeypot.base.BaseActivity;
import com.obdelia.honeypot.bean.SuperGroupBean;
import com.obdelia.honeypot.delegate.SuperGroupBigDelegate;
import com.obdelia.honeypot.delegate.SuperGroupEndDelegate;
import com.obdelia.honeypot.delegate.SuperGroupSmallDelegate;
import com.obdelia.honeypot.http.BaseObserver;
import com.obdelia.honeypot.http.RetrofitFactoryNew;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Registered under this path so other screens can open it through ARouter without referencing the
 * class.
 */
@Route(path = "/super/main")
public class SuperRebateActivity extends BaseActivity {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.fl_super_rebate_empty)
    FrameLayout flEmpty;

    /**
     * Reads dataList directly; each delegate added in initView is registered under a view-type key
     * supplied by SuperGroupBean, and the adapter picks one per item.
     */
    MultiItemTypeAdapter<SuperGroupBean> adapter;
    View emptyView;
    View loadingView;

    List<SuperGroupBean> dataList = new ArrayList<>();

    /**
     * offset is the index of the first item of the last requested page and moves in steps of
     * pageSize: after one refresh and two load-mores it is 20.
     */
    int offset = 0;
    int pageSize = 10;
    public static final String ID_KEY = "id";

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is used; requests go straight to the API from loadData.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_super_rebate_main;
    }

    @Override
    public boolean isStatusBarEnabled() {
        return true;
    }

    @Override
    protected int getStatusBarViewId() {
        return R.id.statusBarView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ARouter.getInstance().inject(this);
        // initView must run before loadData because the success callback writes through adapter
        // and mRefreshLayout, which initView creates or configures.
        initView();
        loadData(true);
        QMUIStatusBarHelper.setStatusBarDarkMode(this);
    }

    private void initView() {
        emptyView = LayoutInflater.from(this).inflate(R.layout.empty_empty, null,false);
        loadingView = LayoutInflater.from(this).inflate(R.layout.empty_loading, null,false);

        mRv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MultiItemTypeAdapter<>(this,dataList);
        adapter.addItemViewDelegate(SuperGroupBean.Companion.getBIG(),new SuperGroupBigDelegate(this));
        adapter.addItemViewDelegate(SuperGroupBean.Companion.getSMALL(),new SuperGroupSmallDelegate(this));
        adapter.addItemViewDelegate(SuperGroupBean.Companion.getEND(),new SuperGroupEndDelegate(this));
        mRv.setAdapter(adapter);

        // Both gestures go through loadData; refresh restarts at offset 0 and load-more advances
        // one page.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadData(true);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadData(false);
            }
        });
    }

    /**
     * Moves offset before the request: true resets it to 0, false adds pageSize, e.g. 10 becomes
     * 20. The request runs on the IO scheduler and the callbacks on the main thread, since they
     * touch the adapter and views.
     */
    private void loadData(boolean refresh) {
        if(refresh){
            offset = 0;

        }else
            offset += pageSize;

        RetrofitFactoryNew.createService(SuperApi.class)
                .getSuperGroups(offset,pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::finishLoading)
                .subscribe(new BaseObserver<List<SuperGroupBean>>(){
                    @Override
                    protected void onSuccess(List<SuperGroupBean> obj, String message) {
                        // A null body returns without touching the list or the empty frame; the
                        // spinners are still stopped by doFinally.
                        if(obj == null) return;
                        try {
                            // Cancels any pending redraw before a new one is scheduled below, so a
                            // single one-second loop runs at a time.
                            handler.removeMessages(0);
                            long listSize = obj.size();
                            if(refresh){
                                //需要用数据覆盖原有数据
                                dataList.clear();
                                dataList.addAll(obj);
                                // A page smaller than pageSize ends paging: with pageSize 10, a
                                // refresh returning 7 items leaves 7 items plus one placeholder, 8
                                // in all, and load-more is switched off; a full page re-enables
                                // it.
                                if(listSize < pageSize){
                                    SuperGroupBean bean = new SuperGroupBean(2,0L,"","","",
                                            "",0,0L,"","",0l,0l,"",
                                            "",0l,0L,0,"");
                                    dataList.add(bean);
                                    mRefreshLayout.setEnableLoadMore(false);
                                }else {
                                    mRefreshLayout.setEnableLoadMore(true);
                                }
                                adapter.setDatas(dataList);
                                adapter.notifyDataSetChanged();
                                handler.sendEmptyMessageDelayed(0,1000);
                            }else {
                                // Same short-page rule on load-more: 10 items already shown plus 4
                                // new gives 14, the placeholder makes 15, and load-more is
                                // disabled; a full page of 10 is only appended.
                                if(listSize < pageSize){
                                    dataList.addAll(obj);
                                    adapter.setDatas(dataList);
                                    SuperGroupBean bean = new SuperGroupBean(2,0L,"","","",
                                            "",0,0L,"","",0l,0l,"",
                                            "",0l,0L,0,"");
                                    dataList.add(bean);
                                    adapter.notifyDataSetChanged();
                                    handler.sendEmptyMessageDelayed(0,1000);
                                    mRefreshLayout.finishLoadMore();
                                    mRefreshLayout.setEnableLoadMore(false);
                                }else {
                                    dataList.addAll(obj);
                                    adapter.setDatas(dataList);
                                    adapter.notifyDataSetChanged();
                                    handler.sendEmptyMessageDelayed(0,1000);
                                }
                            }
                            // A short or empty page still appends the placeholder, so after a
                            // successful response the list always holds at least one item and this
                            // hides the frame; it becomes visible only through the failure paths
                            // below when nothing is listed.
                            if(dataList.size() == 0){
                                flEmpty.setVisibility(View.VISIBLE);
                            }else {
                                flEmpty.setVisibility(View.GONE);
                            }
                        }catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected void onRequestFailed(int code, String message) {
                        // A request the server rejects keeps the current list and only updates the
                        // empty frame.
                        if(dataList.size() == 0){
                            flEmpty.setVisibility(View.VISIBLE);
                        }else {
                            flEmpty.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed load-more steps offset back one page, e.g. from 20 to 10, so
                        // the next pull-up asks for the same page again.
                        if(!refresh) offset -= pageSize;
                        if(dataList.size() == 0){
                            flEmpty.setVisibility(View.VISIBLE);
                        }else {
                            flEmpty.setVisibility(View.GONE);
                        }
                    }
                });
    }

    /**
     * The null check covers doFinally running when mRefreshLayout is null, such as after the view
     * binding's unbind has cleared it.
     */
    private void finishLoading() throws Exception {
        if(mRefreshLayout != null){
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
        }
    }


    @OnClick(R.id.btn_back)
    public void onClick(View view) {
        if (view.getId() == R.id.btn_back) {
            onBackPressed();
        }
    }

    /**
     * Drives the periodic redraw; it is created with this activity and holds it only weakly.
     */
    private final MyHandler handler = new MyHandler(this);

    /**
     * Static, with a weak reference, so queued messages do not keep a destroyed activity alive;
     * each message redraws the whole list and queues the next one a second later, so the loop runs
     * until removeMessages(0) is called.
     */
    private static class MyHandler extends Handler{

        private final WeakReference<SuperRebateActivity> activityRef;

        public MyHandler(SuperRebateActivity activity){
            activityRef = new WeakReference<SuperRebateActivity>(activity);
        }
        @Override
        public void handleMessage(Message msg) {
            SuperRebateActivity act = activityRef.get();
            if(act != null){
                act.adapter.notifyDataSetChanged();
                act.handler.sendEmptyMessageDelayed(0,1000);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the redraw loop; without this the handler keeps rescheduling for as long as the
        // activity object stays reachable.
        handler.removeMessages(0);
    }

    private static final Runnable EMPTY_TASK = new Runnable() {
        @Override
        public void run() {
        }
    };
}
