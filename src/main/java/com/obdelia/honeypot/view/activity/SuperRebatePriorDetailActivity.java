/*
 * Shows a paged list of past group-income entries with pull-to-refresh and a load-more footer,
 * plus a total income read from the wallet service. onCreate builds the adapter before any
 * request, then starts the wallet load and the first page load without either waiting for the
 * other. loadData keeps the page position in offset: a refresh resets it to zero and replaces the
 * rows, a load-more moves it forward by pageSize and appends, and a failed load-more steps it
 * back. Each list request ends in finishRefresh, so the pull header is released whatever the
 * outcome.
 */
package com.obdelia.honeypot.view.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdelia.base.BasePresenter;
import com.obdelia.honeypot.R;
import com.obdelia.honeypot.api.SuperApi;
import com.obdelia.honeypot.api.WalletApi;
import com.obdelia.honeypot.application.BaseBackActivity;
import com.obdelia.honeypot.bean.ProfitIncomeAllBean;
import com.obdelia.honeypot.bean.SuperGroupIncomeBean;
import com.obdelia.honeypot.http.BaseObserver;
import com.obdelia.honeypot.http.RetrofitFactoryNew;
import com.obdelia.honeypot.utils.MoneyUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 往期明细
 */
@Route(path = "/super/main/prior")
public class SuperRebatePriorDetailActivity extends BaseBackActivity {
  @BindView(R.id.tv_super_detail_money)
  TextView tv_super_detail_money;

  @BindView(R.id.refreshLayout)
  SmartRefreshLayout mRefreshLayout;
  @BindView(R.id.rv)
  RecyclerView mRv;

  /**
   * Created in initViews; the loadData callbacks write to it, so initViews has to run before the
   * first load.
   */
  private BaseQuickAdapter adapter = null;

  /**
   * Both are inflated once with no parent. loadingView shows until the first response, and
   * emptyView takes its place when a refresh returns nothing or fails.
   */
  View emptyView;
  View loadingView;

  public static final String EXTRA_ID = "id";

  /**
   * The adapter's first backing list; a refresh refills it with a copy of the page, and a
   * load-more appends to it.
   */
  List<SuperGroupIncomeBean> incomeList = new ArrayList<>();
  /**
   * 偏移
   */
  int offset = 0;
  /**
   * 分页大小默认10
   */
  int pageSize = 10;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_super_rebate_prior;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // The calls below must keep this order, because loadData's callbacks use the adapter that only
    // initViews creates.
    super.onCreate(savedInstanceState);
    ARouter.getInstance().inject(this);
    // 初始化视图
    initViews();
    // 加载累计明细 收益
    loadProfitIncome();
    // 加载收益列表
    loadData(true);
  }

  @Override
  protected void onBackClick() {
    onBackPressed();
  }

  @Override
  protected BasePresenter createPresenter() {
    return null;
  }

  private void initViews() {
    // With a null parent and attachToRoot false, the inflated root stays detached, so the adapter
    // can show it as its empty view.
    emptyView = LayoutInflater.from(this).inflate(R.layout.empty_empty, null, false);
    loadingView = LayoutInflater.from(this).inflate(R.layout.empty_loading, null, false);

    adapter = new BaseQuickAdapter<SuperGroupIncomeBean, BaseViewHolder>(R.layout.item_super_prior, incomeList) {
      @Override
      protected void convert(BaseViewHolder helper, SuperGroupIncomeBean bean) {
        bindPriorItem(helper, bean);
      }

      protected void bindPriorItem(BaseViewHolder helper, SuperGroupIncomeBean bean) {
        LinearLayout ll_prior_bg = helper.getView(R.id.ll_prior_bg);
        // 按位置轮换三种背景
        switch (helper.getLayoutPosition() % 3) {
          // Rows 0, 3, 6 get bg1, rows 1, 4, 7 get bg2, and the rest get bg3; for example row 5
          // gives 5 % 3 = 2, so it gets bg3.
          case 0:
            ll_prior_bg.setBackgroundResource(R.mipmap.super_deatil_bg1);
            break;
          case 1:
            ll_prior_bg.setBackgroundResource(R.mipmap.super_deatil_bg2);
            break;
          default:
            ll_prior_bg.setBackgroundResource(R.mipmap.super_deatil_bg3);
            break;
        }
        helper.setText(R.id.num_tv, bean.getTitle());
        // All four amounts go through MoneyUtils.formatMoney: the total first, then level, manage
        // and ranking profit.
        helper.setText(R.id.tv_super_detail_money, MoneyUtils.formatMoney(bean.getTotalProfit()));
        helper.setText(R.id.super_money_tv1, MoneyUtils.formatMoney(bean.getLevelProfit()));
        helper.setText(R.id.super_money_tv2, MoneyUtils.formatMoney(bean.getManageProfit()));
        helper.setText(R.id.super_money_tv3, MoneyUtils.formatMoney(bean.getRankingProfit()));
      }
    };
    mRv.setLayoutManager(new LinearLayoutManager(this));
    adapter.bindToRecyclerView(mRv);
    adapter.setEmptyView(loadingView);
    adapter.setHeaderFooterEmpty(true, true);
    adapter.setFooterViewAsFlow(false);
    mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        loadData(true);
      }
    });
    // Passing mRv lets the adapter request the next page when the list is scrolled to its end.
    adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
      @Override
      public void onLoadMoreRequested() {
        // 更新偏移
        loadData(false);
      }
    }, mRv);
  }

  /**
   * 加载 收益记录
   */
  private void loadData(boolean isRefresh) {
    // Offset trace with pageSize 10: a refresh sets 0, two load-mores ask for 10 and then 20, and
    // a failed load at 20 steps back to 10, so the retry asks for 20 again.
    if (isRefresh) {
      offset = 0;
    } else {
      // 加载更多
      offset += pageSize;
    }
    // 加载记录
    RetrofitFactoryNew.createService(SuperApi.class).getSuperGroupIncomes(offset, pageSize).subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .doFinally(() -> {
          // 回收刷新控件
          finishRefresh();
        })
        .subscribe(new BaseObserver<List<SuperGroupIncomeBean>>() {
          // Runs on the main thread because of observeOn. A null list returns early and leaves the
          // adapter unchanged.
          @Override
          protected void onSuccess(List<SuperGroupIncomeBean> list, String msg) {
            if (list == null) return;
            try {
              if (isRefresh) {
                // 刷新
                if (list.size() == 0) {
                  adapter.setNewData(null);
                  adapter.setEmptyView(emptyView);
                } else {
                  adapter.setNewData(list);
                  adapter.notifyItemChanged(0);
                  incomeList.clear();
                  incomeList.addAll(list);
                  // A short page, such as 7 rows with pageSize 10, means no further page exists,
                  // so the footer switches to its end state.
                  if (list.size() < pageSize) {
                    adapter.loadMoreEnd();
                  }
                }
                // 无充满一页不支持加载更多
                adapter.disableLoadMoreIfNotFullPage();
              } else {
                // 加载更多
                adapter.addData(list);
                adapter.loadMoreComplete();
                incomeList.addAll(list);
                if (list.size() < pageSize) {
                  adapter.loadMoreEnd();
                }
              }
            } catch (Exception e) {
              // Any exception while updating the adapter drops the rows and shows the empty view,
              // whether the call was a refresh or a load-more.
              e.printStackTrace();
              adapter.setNewData(null);
              adapter.setEmptyView(emptyView);
            }


          }

          @Override
          protected void onRequestFailed(int code, String errorMsg) {
            // A failed load-more keeps the rows already shown, steps the offset back and lets the
            // footer retry. A failed refresh clears the rows.
            if (!isRefresh) {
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
   * 释放刷新头娇
   *
   * @throws Exception Exception
   */
  private void finishRefresh() throws Exception {
    // Called from doFinally, so it runs after both success and failure. The null check covers a
    // response that arrives after unbind, and the throws clause fits the lambda that calls it.
    if (mRefreshLayout != null) {
      mRefreshLayout.finishRefresh();
    }
  }

  /**
   * 加载 收益
   */
  private void loadProfitIncome() {
    // Runs apart from the list requests. A failure here only leaves the total text as it is laid
    // out.
    RetrofitFactoryNew.createService(WalletApi.class).getWallet().subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<ProfitIncomeAllBean>() {
      @Override
      protected void onSuccess(ProfitIncomeAllBean bean, String msg) {
        // unbind sets this field to null, so a response that arrives after the screen is gone is
        // ignored.
        if (tv_super_detail_money != null) {
          tv_super_detail_money.setText(MoneyUtils.formatMoney(bean.getGroupBuyIncome()));
        }
      }

      @Override
      protected void onRequestFailed(int code, String errorMsg) {

      }

      @Override
      public void onError(Throwable e) {
        super.onError(e);
      }
    });
  }

  @Override
  protected String getTitleText() {
    return "往期明细";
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
