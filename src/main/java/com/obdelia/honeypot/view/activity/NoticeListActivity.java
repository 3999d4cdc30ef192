/*
 * Shows a pull-to-refresh list of notices loaded from TaskApi, and opens a notice's URL in the
 * in-app browser route when the user taps it. onCreate builds the views and the adapter first,
 * then issues the first request, and pull-to-refresh reruns the same request. Each response
 * updates the adapter on the main thread, and newsList is kept pointing at the list the adapter
 * shows, so the click handler indexes the same items. Until a result arrives, the loading layout
 * serves as the adapter's empty view; an empty, failed or erroring response swaps in the empty
 * layout instead.
 */
package com.obdelia.honeypot.view.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdelia.base.BasePresenter;
import com.obdelia.honeypot.R;
import com.obdelia.honeypot.api.TaskApi;
import com.obdelia.honeypot.application.BaseBackActivity;
import com.obdelia.honeypot.bean.BlackboardNews;
import com.obdelia.honeypot.http.BaseObserver;
import com.obdelia.honeypot.http.RetrofitFactoryNew;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered under an ARouter path, so other screens open it by route rather than by class.
 */
@Route(path = "/me/notice_list")
public class NoticeListActivity extends BaseBackActivity {
    /**
     * The click handler reads items from this list by adapter position, so it must stay the same
     * list the adapter displays; onSuccess reassigns it in the same step as setNewData.
     */
    List<BlackboardNews> newsList = new ArrayList<>();
    @BindView(R.id.rv)
    RecyclerView mRv;

    NoticeListAdapter adapter;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * Both views are inflated once in initViews. The adapter shows loading until the first load
     * ends and shows empty after an empty or failed load.
     */
    View loadingView ;
    View emptyView ;

    public static final String EXTRA_ID = "id";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ARouter.getInstance().inject(this);
        // initViews must run before loadNotices, because the response callbacks use adapter and
        // emptyView, which are only assigned there.
        initViews();
        loadNotices();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notice_list;
    }

    @Override
    protected String getTitleText() {
        return "公告列表";
    }

    @Override
    protected void onBackClick() {
        onBackPressed();
    }

    private void initViews(){
        // Inflated with no parent, so the adapter can attach them itself as its empty view.
        emptyView = LayoutInflater.from(this).inflate(R.layout.empty_empty,null,false);
        loadingView = LayoutInflater.from(this).inflate(R.layout.empty_loading,null,false);
        adapter = new NoticeListAdapter(R.layout.item_notice_list,newsList);
        mRv.setLayoutManager(new LinearLayoutManager(this));
        mRv.addItemDecoration(new DividerItemDecoration(this,DividerItemDecoration.VERTICAL));
        // bindToRecyclerView also installs the adapter on mRv, so no separate setAdapter call is
        // made.
        adapter.bindToRecyclerView(mRv);
        adapter.setEmptyView(loadingView);
        // Headers and footers stay visible while the empty view is showing.
        adapter.setHeaderFooterEmpty(true,true);
        adapter.setFooterViewAsFlow(false);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes newsList directly. A notice with a null or empty URL does
                // nothing when tapped.
                String url = newsList.get(position).getUrl();
                if(!TextUtils.isEmpty(url)){
                    ARouter.getInstance().build("/browser/detail")
                            .withString("url",url)
                            .withTransition(R.anim.slide_in_right, R.anim.slide_out_left)
                            .navigation();
                }

            }
        });
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadNotices();
            }
        });
    }

    private void loadNotices(){
        RetrofitFactoryNew.createService(TaskApi.class)
                .getTaskNews(0,100)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> finishRefresh())
                .subscribe(new BaseObserver<List<BlackboardNews>>() {
                    @Override
                    protected void onSuccess(List<BlackboardNews> data, String message) {
                        // A null payload changes nothing, so whatever list or empty view is
                        // showing stays in place.
                        if(data==null){
                            return;
                        }
                        try {
                            newsList = data;
                            // An empty list clears the adapter and replaces the loading view with
                            // the empty layout.
                            if(data.size() == 0){
                                adapter.setNewData(null);
                                adapter.setEmptyView(emptyView);
                            }else{
                                adapter.setNewData(data);
                            }

                        }catch (Exception e){
                            // Any exception while handing data to the adapter falls back to the
                            // same empty state as a failed request.
                            e.printStackTrace();
                            adapter.setNewData(null);
                            adapter.setEmptyView(emptyView);
                        }
                    }

                    @Override
                    protected void onRequestFailed(int errorCode, String errorMsg) {
                        adapter.setNewData(null);
                        adapter.setEmptyView(emptyView);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // The base observer's error handling runs first, then the list is cleared
                        // to the empty layout.
                        super.onError(throwable);
                        adapter.setNewData(null);
                        adapter.setEmptyView(emptyView);
                    }
                });
    }


    /**
     * Declared to throw so it fits the doFinally action signature. The null check covers a
     * response that arrives after unbind has cleared mRefreshLayout.
     */
    private void finishRefresh() throws Exception {
        if(mRefreshLayout !=null){
            mRefreshLayout.finishRefresh();
        }
    }
    @Override
    protected BasePresenter createPresenter() {
        // No presenter is used; the screen calls the API itself in loadNotices.
        return null;
    }


    @Override
    public boolean isStatusBarEnabled() {
        return true;
    }

    @Override
    protected int getStatusBarViewId() {
        return R.id.statusBarView;
    }

    /**
     * Binds each BlackboardNews to the title and publish-date text views of item_notice_list.
     */
    class NoticeListAdapter extends BaseQuickAdapter<BlackboardNews, BaseViewHolder> {

        protected void bindNotice(BaseViewHolder holder, BlackboardNews news){
            holder.setText(R.id.tv_notice_name,news.getTitle())
                    .setText(R.id.tv_notice_msg,news.getPublishDateStr());

        }

        public NoticeListAdapter(int layoutResId, @Nullable List<BlackboardNews> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, BlackboardNews item) {
            bindNotice(baseViewHolder,item);
        }
    }

}
