/*
 * Shows a paged list of users invited within a recent time window, together with a count passed in
 * by whatever starts the screen. onCreate injects that count from the intent, builds the list and
 * loads the first page. Pull-to-refresh reloads from offset zero, and scrolling to the end fetches
 * the next page, both through loadData. Each response replaces or extends both the adapter's data
 * and userInvites. The row click handler indexes userInvites by position to open either a user's
 * level screen or that user's inviter list.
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

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.obdelia.base.BasePresenter;
import com.obdelia.config.AppConfig;
import com.obdelia.honeypot.R;
import com.obdelia.honeypot.adapter.MyTeamAdd15Adapter;
import com.obdelia.honeypot.api.TeamApi;
import com.obdelia.honeypot.application.BaseBackActivity;
import com.obdelia.honeypot.bean.UsersInvite;
import com.obdelia.honeypot.http.BaseObserver;
import com.obdelia.honeypot.http.RetrofitFactoryNew;
import com.obdelia.honeypot.utils.SPUtils;
import com.obdelia.honeypot.utils.TimeUtils;
import com.obdelia.honeypot.widget.MyLoadView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/me/my_team_add_15")
public class MyTeamAdd15Activity extends BaseBackActivity {

    MyTeamAdd15Adapter adapter;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv)
    RecyclerView mRv;

    @BindView(R.id.tv_add_number_title)
    TextView tv_add_number_title;
    @BindView(R.id.tv_add_number)
    TextView tv_add_number;
    @BindView(R.id.personal_num)
    TextView personalNum;

    /**
     * loadingView is the adapter's empty view while the first request is pending. emptyView
     * replaces it once a request returns nothing or fails.
     */
    View emptyView;
    View loadingView;
    /**
     * Kept in step with the adapter's rows so a click position maps to the right entry. A refresh
     * clears and refills it, and load-more appends to it.
     */
    List<UsersInvite> userInvites = new ArrayList<>();
    /**
     * Set by ARouter injection from the intent extra of the same name. It stays 0 if the extra is
     * missing.
     */
    @Autowired
    long userCountDay15Add;

    /**
     * pageOffset is the index of the first row requested, and each request asks for pageSize rows.
     * For example, the third page starts at offset 20.
     */
    int pageOffset=0;
    int pageSize=10;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_team_add_15;
    }

    @Override
    protected String getTitleText() {
        return "15日新增";
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is created, and this screen makes its requests directly.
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before the labels below, which read userCountDay15Add.
        ARouter.getInstance().inject(this);
        initViews();
        // The request is asynchronous. The labels set next come from the injected count, not from
        // the response.
        loadData(true);

        tv_add_number_title.setText("过去15日");

        tv_add_number.setText("+" + userCountDay15Add + "位");
        personalNum.setText("排名(" + userCountDay15Add + "人)");
    }

    @Override
    protected void onBackClick() {
        onBackPressed();
    }

    private void initViews() {
        emptyView = LayoutInflater.from(this).inflate(R.layout.empty_empty, null, false);
        loadingView = LayoutInflater.from(this).inflate(R.layout.empty_loading, null, false);
        // The adapter starts out showing userInvites, which is still empty at this point.
        adapter = new MyTeamAdd15Adapter(R.layout.item_team_add_15, userInvites);
        mRv.setLayoutManager(new LinearLayoutManager(this));
        mRv.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        adapter.bindToRecyclerView(mRv);
        adapter.setEmptyView(loadingView);
        // Keeps the header and footer visible while the empty view is shown.
        adapter.setHeaderFooterEmpty(true, true);
        adapter.setFooterViewAsFlow(false);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.ll_team_add_15_left:
                        UsersInvite bean = userInvites.get(position);
                        // The current user's id comes from saved preferences, with 0 when none is
                        // stored. It is passed to TeamLevelActivity together with the tapped
                        // user's id, nickname, code and portrait.
                        int userId = SPUtils.getInstance().get("user_id", 0);
                        TeamLevelActivity.start(MyTeamAdd15Activity.this, true, userId, bean.getUserId(), bean.getNickName(), bean.getUserCode(), bean.getPortrait());
                        break;
                    case R.id.ll_team_add_15_right:
                        UsersInvite bean2 = userInvites.get(position);
                        int inviteCount = bean2.getInviteCount();
                        long targetUserId = bean2.getUserId();
                        String inviteName = bean2.getNickName();
                        String invitePortrait = bean2.getPortrait();

                        // inviteCount is an int widened to long by withLong, so the receiving
                        // screen must read it as a long extra.
                        ARouter.getInstance()
                                .build("/me/my_team_inviter")
                                .withLong("inviteCount", inviteCount)
                                .withLong("targetUserId", targetUserId)
                                .withString("inviteName", inviteName)
                                .withString("invitePortrait", invitePortrait)
                                .navigation();
                }
            }
        });

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadData(true);
            }
        });

        //加载更多
        adapter.setLoadMoreView(new SimpleLoadMoreView());
        // Stops load-more from firing when the first page does not fill the screen.
        adapter.disableLoadMoreIfNotFullPage();
        // Passing mRv ties the trigger to that list's scrolling. Each trigger calls
        // loadData(false), which advances the offset before requesting.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadData(false);
            }
        }, mRv);
        adapter.setLoadMoreView(new MyLoadView());
        adapter.setEnableLoadMore(true);
        adapter.setEmptyView(loadingView);
    }

    private void loadData(boolean isRefresh) {
        // A refresh restarts at offset 0, and load-more moves on by one page before the request is
        // sent. With pageSize 10, the offsets go 0, then 10, then 20.
        if (isRefresh) {
            pageOffset=0;
        } else {
            pageOffset+=pageSize;
        }
        //查询范围时间范围
        long currentTime = System.currentTimeMillis();
        // The query window ends now and starts AppConfig.TWO_WEEKS_MILLIS earlier, with both ends
        // formatted by TimeUtils.formatDate.
        long backTime = currentTime - AppConfig.TWO_WEEKS_MILLIS;
        String endDate = TimeUtils.formatDate(currentTime);
        String startDate = TimeUtils.formatDate(backTime);

        // The network call runs on the io scheduler and the callbacks run on the main thread,
        // because they touch views. doFinally stops the refresh spinner after success, failure or
        // error alike.
        RetrofitFactoryNew.createService(TeamApi.class).getUsersInvite(startDate, endDate,
                pageOffset,
                pageSize
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doFinally(new Action() {
            @Override
            public void run() throws Exception {
                finishRefresh();
            }
        }).subscribe(new BaseObserver<List<UsersInvite>>() {
            @Override
            protected void onSuccess(List<UsersInvite> resultBean, String msg) {
                // A null body leaves the list as it is.
                if (resultBean == null) {
                    return;
                }
                try {
                    if (isRefresh) {
                        // An empty first page clears the rows and swaps in emptyView.
                        if (resultBean.size() == 0) {
                            adapter.setNewData(null);
                            adapter.setEmptyView(emptyView);
                        } else {
                            adapter.setNewData(resultBean);
                            adapter.notifyItemChanged(0);
                            userInvites.clear();
                            userInvites.addAll(resultBean);
                        }
                        // Checked again after every refresh so that a short first page does not
                        // trigger load-more.
                        adapter.disableLoadMoreIfNotFullPage();
                    } else {
                        adapter.addData(resultBean);
                        adapter.loadMoreComplete();
                        userInvites.addAll(resultBean);
                        // A page shorter than pageSize is treated as the last one. With pageSize
                        // 10, a page of 7 ends loading, while exactly 10 leaves load-more on, so
                        // the next request returns fewer rows and ends it then.
                        if (resultBean != null && resultBean.size() < pageSize) {
                            adapter.loadMoreEnd();
                        }
                    }
                } catch (Exception e) {
                    // Any exception while updating the list falls back to clearing the rows and
                    // showing emptyView.
                    e.printStackTrace();
                    adapter.setNewData(null);
                    adapter.setEmptyView(emptyView);
                }
            }

            @Override
            protected void onRequestFailed(int code, String msg) {
                // Failures reported by the server clear the rows and show emptyView.
                adapter.setNewData(null);
                adapter.setEmptyView(emptyView);
            }

            @Override
            public void onError(Throwable e) {
                // Transport errors are first handled by BaseObserver, then the rows are cleared
                // and emptyView is shown in the same way.
                super.onError(e);
                adapter.setNewData(null);
                adapter.setEmptyView(emptyView);
            }
        });
    }

    private void finishRefresh() throws Exception {
        // This guards against the field having been nulled by unbinding before the request
        // finishes.
        if(mRefreshLayout!=null){
            mRefreshLayout.finishRefresh();
        }
    }

}
