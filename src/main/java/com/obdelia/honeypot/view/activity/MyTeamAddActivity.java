/*
 * Lists users newly added to the team over a period chosen by the addTeamType intent extra: 1
 * selects the today view, and any other value selects the longer one. onCreate injects that extra,
 * builds the list and starts a single request for at most the first 100 users, and pull-to-refresh
 * repeats the same request. The count in the response fills two labels and decides whether the
 * returned list or an empty view is shown.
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
import com.obdelia.base.BasePresenter;
import com.obdelia.honeypot.R;
import com.obdelia.honeypot.adapter.MyTeamAddAdapter;
import com.obdelia.honeypot.api.TeamApi;
import com.obdelia.honeypot.application.BaseBackActivity;
import com.obdelia.honeypot.bean.UserAdd;
import com.obdelia.honeypot.bean.UserAddItem;
import com.obdelia.honeypot.http.BaseObserver;
import com.obdelia.honeypot.http.RetrofitFactoryNew;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/me/my_team_add")
public class MyTeamAddActivity extends BaseBackActivity {

    MyTeamAddAdapter adapter;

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

    View emptyView;
    View loadingView;
    List<UserAddItem> userItems = new ArrayList<>();

    /**
     * Set from the intent by injection. It defaults to 0, which falls into the non-today branches.
     */
    @Autowired(name = "addTeamType")
    int addTeamType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_team_add;
    }

    public static final String ID_KEY = "id";

    @Override
    protected String getTitleText() {
        // Only the value 1 picks the today title. Every other value, 0 included, gets the other
        // title.
        if (addTeamType == 1) {
            return "今日新增";
        } else {
            return "本周新增";
        }
    }

    @Override
    protected BasePresenter createPresenter() {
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
        // Injection must run before the branches below, which read addTeamType.
        ARouter.getInstance().inject(this);
        initViews();
        loadData();
        if (addTeamType == 1) {
            tv_add_number_title.setText("今日新增");
        } else {
            tv_add_number_title.setText("过去15日");
        }
        // The title view is set directly from the injected addTeamType, using the same rule of 1
        // versus everything else.
        TextView title = (TextView) findViewById(R.id.tv_title);
        if (addTeamType == 1) {
            title.setText("今日新增");
        } else {
            title.setText("15日新增");
        }
    }

    @Override
    protected void onBackClick() {
        onBackPressed();
    }

    private void initViews() {
        emptyView = LayoutInflater.from(this).inflate(R.layout.empty_empty, null, false);
        loadingView = LayoutInflater.from(this).inflate(R.layout.empty_loading, null, false);
        // The adapter starts out showing userItems. Later responses replace its data through
        // setNewData instead of through this list.
        adapter = new MyTeamAddAdapter(R.layout.item_team_add, userItems);
        mRv.setLayoutManager(new LinearLayoutManager(this));
        mRv.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        adapter.bindToRecyclerView(mRv);
        // loadingView shows until the first response replaces it.
        adapter.setEmptyView(loadingView);
        adapter.setHeaderFooterEmpty(true, true);
        adapter.setFooterViewAsFlow(false);

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadData();
            }
        });
    }

    private void loadData() {
        // Always requests offset 0 with size 100, so at most the first 100 users appear and there
        // is no paging. A refresh repeats exactly this call.
        RetrofitFactoryNew.createService(TeamApi.class).getUsersAdd(
                addTeamType,
                0,
                100
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doFinally(new Action() {
            @Override
            public void run() throws Exception {
                finishRefresh();
            }
        }).subscribe(new BaseObserver<UserAdd>() {
            @Override
            protected void onSuccess(UserAdd resultBean, String msg) {
                if (resultBean == null) {
                    return;
                }
                try {
                    // count comes from the response, not from the list length, and it fills both
                    // labels. A count of 3 reads +3 followed by the unit suffix.
                    long count = resultBean.getCount();
                    tv_add_number.setText("+" + count + "人");
                    personalNum.setText("排名(" + count + "人)");
                    // A count of 0 clears the rows and shows emptyView even if a list came back.
                    // Any other count shows getUserList as returned.
                    if (count == 0) {
                        adapter.setNewData(null);
                        adapter.setEmptyView(emptyView);
                    } else {
                        List<UserAddItem> userList = resultBean.getUserList();
                        adapter.setNewData(userList);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    adapter.setNewData(null);
                    adapter.setEmptyView(emptyView);
                }
            }

            @Override
            protected void onRequestFailed(int code, String msg) {
                // Server-reported failures and transport errors both clear the rows and show
                // emptyView. For transport errors, BaseObserver handles the error first.
                adapter.setNewData(null);
                adapter.setEmptyView(emptyView);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                adapter.setNewData(null);
                adapter.setEmptyView(emptyView);
            }
        });
    }
    private void finishRefresh() throws Exception {
        // This guards against the refresh layout field having been nulled by unbinding before the
        // request completes.
        if(mRefreshLayout!=null){
            mRefreshLayout.finishRefresh();
        }
    }

}
