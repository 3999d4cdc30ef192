/*
 * Shows the user's saved collections in a paged list with pull-to-refresh, load-more and
 * swipe-to-delete. onResume and pull-to-refresh call loadCollections(true), which restarts at page
 * 0 and replaces the list. The adapter's load-more callback calls loadCollections(false) only
 * while the last response says more pages exist. The page counter and the last response are shared
 * state between these paths. A child click either deletes the row through the API or opens the
 * item's sale link in BrowserActivity.
 */
package com.obdelia.honeypot.view.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout;
import com.obdelia.base.BasePresenter;
import com.obdelia.honeypot.R;
import com.obdelia.honeypot.adapter.MyCollectionAdapter;
import com.obdelia.honeypot.api.CollectionsApi;
import com.obdelia.honeypot.application.BaseBackActivity;
import com.obdelia.honeypot.bean.CollectionBean;
import com.obdelia.honeypot.http.BaseObserver;
import com.obdelia.honeypot.http.RetrofitFactory;
import com.obdelia.honeypot.utils.ToastUtils;
import com.obdelia.honeypot.widget.MyLoadView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/me/collections")
public class MyCollectionsActivity extends BaseBackActivity implements OnRefreshListener {

  @BindView(R.id.collections_rv)
  RecyclerView mCollectionsRv;
  @BindView(R.id.refreshLayout)
  SmartRefreshLayout refreshLayout;

  MyCollectionAdapter adapter;
  View emptyView;
  View loadingView;

  /**
   * Replaced on every successful load; the load-more listener reads its hasMore flag.
   */
  CollectionBean collectionBean;
  List<CollectionBean.ResultsBean> collections = new ArrayList<>();

  /**
   * Page of the next or current request: reset to 0 on refresh, increased by one per load-more.
   * Example: refresh asks for page 0, two load-mores ask for 1 and 2; if a third asks for 3 and
   * fails, page drops back to 2 so the retry asks for 3 again.
   */
  int page = 0;

  BaseQuickAdapter.RequestLoadMoreListener loadMoreListener = new BaseQuickAdapter.RequestLoadMoreListener() {
    @Override public void onLoadMoreRequested() {
      // 是否还有更多
      if (collectionBean.isHasMore()) {
        loadCollections(false);
      } else {
        adapter.loadMoreEnd();
      }
    }
  };

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initViews();
  }

  @Override
  protected String getTitleText() {
    return getString(R.string.my_collections);
  }

  @Override
  protected void onBackClick() {
    onBackPressed();
  }

  private void initViews() {
    // Inflated without a parent so the adapter can attach it as its empty view later.
    emptyView = LayoutInflater.from(MyCollectionsActivity.this).inflate(R.layout.empty_empty, null, false);
    loadingView = LayoutInflater.from(MyCollectionsActivity.this).inflate(R.layout.empty_loading, null, false);
    refreshLayout.setOnRefreshListener(this);
    adapter = new MyCollectionAdapter(R.layout.item_collection, collections);
    mCollectionsRv.setLayoutManager(new LinearLayoutManager(MyCollectionsActivity.this));
    mCollectionsRv.addItemDecoration(new DividerItemDecoration(MyCollectionsActivity.this, DividerItemDecoration.VERTICAL));
    adapter.bindToRecyclerView(mCollectionsRv);
    adapter.setLoadMoreView(new SimpleLoadMoreView());
    // Passing the RecyclerView lets the adapter fire the load-more callback when the list is
    // scrolled to its end.
    adapter.setOnLoadMoreListener(loadMoreListener, mCollectionsRv);
    adapter.setLoadMoreView(new MyLoadView());
    adapter.setEnableLoadMore(true);
    adapter.setEmptyView(emptyView);
    adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
      @Override
      public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        List<CollectionBean.ResultsBean> resultsBeans = MyCollectionsActivity.this.adapter.getData();
        // The swipe menu's delete button: the menu is closed first, then the row's id is sent as a
        // string for deletion.
        if (view.getId() == R.id.right) {
          EasySwipeMenuLayout easySwipeMenuLayout = (EasySwipeMenuLayout) adapter.getViewByPosition(position, R.id.swip);
          easySwipeMenuLayout.resetStatus();
          deleteCollection(position, "" + resultsBeans.get(position).getId());
        } else if (view.getId() == R.id.content) {
          // Tapping the row body opens the sale only when a sale exists and its on-sale flag is
          // not 0; otherwise the tap does nothing.
          CollectionBean.ResultsBean.SaleBean sale = resultsBeans.get(position).getSale();
          if (sale == null) {
            return;
          }
          if (sale.getOnSale() == 0) {
            return;
          }
          BrowserActivity.start(sale.getItemUrl(),sale.getPlatform(),sale.getId());
        }
      }
    });
    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
      }
    });
  }

  private void loadCollections(final boolean refresh) {
    // Refresh always restarts from the first page; a load-more moves one page ahead.
    if (refresh) {
      page = 0;
    } else {
      page++;
    }
    RetrofitFactory.createService(CollectionsApi.class)
        .getCollections(page)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .doFinally(() -> {
          onRefreshDone();
        })
        .subscribe(new BaseObserver<CollectionBean>() {
          @Override protected void onSuccess(CollectionBean bean, String message) {
            collectionBean = bean;
            List<CollectionBean.ResultsBean> results = bean.getResults();
            if (refresh) {
              // On refresh the list is replaced, and load-more is switched off when the first page
              // does not fill the screen, since no scroll could then reach the end.
              adapter.setNewData(results);
              adapter.disableLoadMoreIfNotFullPage(mCollectionsRv);
              if (!bean.isHasMore()) {
                adapter.loadMoreEnd();
              }
              if (results == null || results.isEmpty()) {
                // An empty or missing result list leaves the empty view on screen.
                adapter.setEmptyView(emptyView);
              }
            } else {
              // Load-more appends, then marks loading done; loadMoreEnd follows when the server
              // reports no further pages.
              adapter.addData(results);
              adapter.loadMoreComplete();
              if (!bean.isHasMore()) {
                adapter.loadMoreEnd();
              }
            }
          }

          @Override protected void onRequestFailed(int code, String message) {
            // Also reached from onError. A failed load-more steps page back for its retry.
            if (!refresh) page--;
            handleLoadError(refresh);
          }

          @Override public void onError(Throwable e) {
            super.onError(e);
            handleLoadError(refresh);
          }
        });
  }

  /**
   * Null check keeps this from failing when the callback arrives after the layout field was
   * cleared.
   */
  private void onRefreshDone() throws Exception {
    if (refreshLayout != null) {
      refreshLayout.finishRefresh();
    }
  }

  /**
   * A failed refresh clears the list so the empty view shows; a failed load-more marks the footer
   * as failed so the user can retry it.
   */
  private void handleLoadError(boolean refresh) {
    if (refresh) {
      adapter.setNewData(new ArrayList<CollectionBean.ResultsBean>());
      adapter.setEmptyView(emptyView);
    } else {
      adapter.loadMoreFail();
    }
  }

  /**
   * Shows a loading dialog that doFinally dismisses after success or failure. On success the row
   * at the position captured at click time is removed.
   */
  public void deleteCollection(final int position, String collectId) {
    loadingDialog.setTitle("删除中...");
    loadingDialog.show();
    RetrofitFactory.createService(CollectionsApi.class)
        .deleteCollections(collectId)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .doFinally(() -> {
          dismissDialog();
        })
        .subscribe(new BaseObserver<Object>() {
          @Override protected void onSuccess(Object result, String message) {
            // The row is removed, then the whole list is redrawn so the remaining rows show their
            // new positions.
            adapter.remove(position);
            ToastUtils.Companion.showShortToast(MyCollectionsActivity.this, message);
            adapter.notifyDataSetChanged();
          }

          @Override protected void onRequestFailed(int code, String message) {
            ToastUtils.Companion.showShortToast(MyCollectionsActivity.this, message);
          }
        });
  }

  /**
   * Dismisses only when the dialog exists and is still showing.
   */
  private void dismissDialog() throws Exception {
    if (loadingDialog != null && loadingDialog.isShowing()) {
      loadingDialog.dismiss();
    }
  }

  /**
   * Reloads from the first page every time the screen returns to the foreground, so the list
   * reflects changes made elsewhere.
   */
  @Override public void onResume() {
    super.onResume();
    loadCollections(true);
  }

  @Override public void onRefresh(@NonNull RefreshLayout refreshLayout) {
    loadCollections(true);
  }

  @Override protected BasePresenter createPresenter() {
    return null;
  }

  @Override protected int getLayoutId() {
    return R.layout.activity_my_collection;
  }

  @Override public boolean isStatusBarEnabled() {
    return true;
  }

  @Override protected int getStatusBarViewId() {
    return R.id.statusBarView;
  }
}
