/*
 * Shows who a given user invited. The header comes from intent extras: portrait, name and invite
 * count. Below it is a paged list of invitees from TeamApi covering the last two weeks. onCreate
 * injects the extras, builds the adapter and requests the first page. Pull-to-refresh and the
 * adapter's load-more footer both call loadInvites, which moves the shared offset field. Each
 * request runs on an IO thread and reports on the main thread, and the refresh spinner is stopped
 * after success or error.
 */
package com.obdelia.honeypot.view.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.obdelia.base.BasePresenter;
import com.obdelia.config.AppConfig;
import com.obdelia.honeypot.R;
import com.obdelia.honeypot.adapter.MyTeamInviterAdapter;
import com.obdelia.honeypot.api.TeamApi;
import com.obdelia.honeypot.application.BaseBackActivity;
import com.obdelia.honeypot.bean.UserInvites;
import com.obdelia.honeypot.http.BaseObserver;
import com.obdelia.honeypot.http.RetrofitFactoryNew;
import com.obdelia.honeypot.utils.TimeUtils;
import com.obdelia.honeypot.widget.MyLoadView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看邀请人
 */
@Route(path = "/me/my_team_inviter")
public class MyTeamInviterActivity extends BaseBackActivity {

    @BindView(R.id.imageView14)
    ImageView ivLogo;
    //头像
    @Autowired
    String invitePortrait;

    @BindView(R.id.tv_add_number)
    TextView tv_add_number;
    //用户名称
    @Autowired
    String inviteName;

    @BindView(R.id.personal_num)
    TextView personalNum;
    /**
     * Filled by ARouter from the "inviteCount" extra and shown in the header as "排名(N人)"; stays 0
     * when the extra is missing.
     */
    @Autowired
    long inviteCount;

    /**
     * The user whose invites are listed, passed as the first argument of getTeamUserInvites; stays
     * 0 when the extra is missing.
     */
    @Autowired
    long targetUserId;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.rv)
    RecyclerView mRv;

    /**
     * Initial backing list handed to the adapter; later pages go through adapter.setNewData and
     * addData.
     */
    List<UserInvites> invites = new ArrayList<UserInvites>();

    /**
     * Index of the first item of the latest request, moved by loadInvites and moved back on a
     * failed load-more.
     */
    int offset = 0;
    int pageSize = 10;

    MyTeamInviterAdapter adapter;

    View emptyView; // 空数据默认view
    View loadingView; // 加载默认view

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before initViews and loadInvites, because the request reads
        // targetUserId and the header lines below read the other extras.
        ARouter.getInstance().inject(this);
        initViews();
        loadInvites(true);
        // If the portrait cannot be loaded, the default head image is shown, cropped to a circle
        // like a loaded portrait.
        RequestOptions options = new RequestOptions().error(R.mipmap.default_app_head).circleCrop();
        Glide.with(this).load(invitePortrait).apply(options).into(ivLogo);
        // A null or empty name leaves the text the layout already has.
        if (!TextUtils.isEmpty(inviteName)) {
            tv_add_number.setText(inviteName);
        }
        // With inviteCount 12 the text reads "排名(12人)".
        personalNum.setText("排名(" + inviteCount + "人)");
    }

    @Override
    protected void onBackClick() {
        onBackPressed();
    }

    private void initViews() {
        // Both views are inflated without a parent because the adapter hosts them as its empty
        // view: loadingView while the first page is pending, emptyView after an empty or failed
        // refresh.
        emptyView = LayoutInflater.from(this).inflate(R.layout.empty_empty, null, false);
        loadingView = LayoutInflater.from(this).inflate(R.layout.empty_loading, null, false);

        adapter = new MyTeamInviterAdapter(R.layout.item_team_inviter, invites);
        mRv.setLayoutManager(new LinearLayoutManager(this));
        mRv.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        adapter.bindToRecyclerView(mRv);
        adapter.setEmptyView(loadingView);
        // Keeps header and footer visible while the empty view is shown.
        adapter.setHeaderFooterEmpty(true, true);
        adapter.setFooterViewAsFlow(false);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadInvites(true);
            }
        });
        adapter.setLoadMoreView(new SimpleLoadMoreView());
        //数据是否充满page
        adapter.disableLoadMoreIfNotFullPage();
        //加载更多数据
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadInvites(false);
            }
        }, mRv);
        // This replaces the SimpleLoadMoreView set above, so MyLoadView is the footer actually
        // used.
        adapter.setLoadMoreView(new MyLoadView());
        adapter.setEnableLoadMore(true);
        adapter.setEmptyView(loadingView);
    }


    /**
     * With refresh true it starts again from the first page; with false it asks for the next one.
     * offset moves before the request is sent and steps back if a load-more fails. After two
     * load-mores it is 20, so items 20 to 29 are requested.
     */
    private void loadInvites(boolean refresh) {
        if (refresh) {
            offset = 0;
        } else {
            offset += pageSize;
        }
        long currentTime = System.currentTimeMillis();
        // The window runs from AppConfig.TWO_WEEKS_MILLIS before now up to now, and both ends are
        // formatted with TimeUtils.formatDate.
        long oldTime = currentTime - AppConfig.TWO_WEEKS_MILLIS;
        String endDateStr = TimeUtils.formatDate(currentTime);
        String startDateStr = TimeUtils.formatDate(oldTime);

        RetrofitFactoryNew.createService(TeamApi.class).getTeamUserInvites(targetUserId, startDateStr, endDateStr, offset, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::finishRefreshing)
                .subscribe(new BaseObserver<List<UserInvites>>() {

                    @Override
                    protected void onSuccess(List<UserInvites> data, String msg) {
                        // A null list leaves the adapter untouched.
                        if (data == null) return;
                        try {
                            if (refresh) {
                                if (data.size() == 0) {
                                    // An empty first page clears the list and swaps the loading
                                    // view for emptyView.
                                    adapter.setNewData(null);
                                    adapter.setEmptyView(emptyView);
                                } else {
                                    adapter.setNewData(data);
                                    adapter.notifyItemChanged(0);
                                }
                                //小于默认分页数，不再加载更多
                                adapter.disableLoadMoreIfNotFullPage();
                            } else {
                                adapter.addData(data);
                                //完成本组数据加载
                                adapter.loadMoreComplete();
                                // A short page means there is nothing more. With pageSize 10, a
                                // page of 7 items ends load-more. A page of exactly 10 keeps it
                                // on, and if the next request returns 0 items, that also ends it,
                                // since 0 is less than 10.
                                if (data != null && data.size() < pageSize) {
                                    //完成更多数据的加载
                                    adapter.loadMoreEnd();
                                }
                            }
                        } catch (Exception e) {
                            // Any exception thrown while updating the adapter, on refresh or
                            // load-more, leaves the screen showing emptyView with no items.
                            e.printStackTrace();
                            adapter.setNewData(null);
                            adapter.setEmptyView(emptyView);
                        }
                    }

                    @Override
                    protected void onRequestFailed(int code, String msg) {
                        // A failed load-more keeps the pages already shown and lets the footer
                        // retry. A failed refresh clears the list.
                        if (!refresh) {
                            // From 20 the offset returns to 10, so the footer's retry adds 10
                            // again and asks for items 20 to 29 once more.
                            offset -= pageSize;
                            adapter.loadMoreFail();
                            return;
                        }
                        adapter.setNewData(null);
                        adapter.setEmptyView(emptyView);
                    }
                });
    }

    /**
     * The null check covers a call that arrives after the view field has been cleared.
     */
    private void finishRefreshing() throws Exception {
        if (null != mRefreshLayout) {
            mRefreshLayout.finishRefresh();
        }
    }


    @Override
    protected BasePresenter createPresenter() {
        // No presenter; this screen calls the API directly.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_team_inviter;
    }

    @Override
    protected String getTitleText() {
        return "查看邀请人";
    }

    @Override
    public boolean isStatusBarEnabled() {
        return true;
    }

    @Override
    protected int getStatusBarViewId() {
        return R.id.statusBarView;
    }
}
