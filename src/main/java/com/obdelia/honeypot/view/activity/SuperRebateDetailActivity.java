/*
 * Shows a paged list of profit records for one superId and a header with four profit totals. In
 * onCreate, ARouter first fills superId from the intent, then initViews builds the list adapter
 * and the refresh and load-more hooks. After that, the first page and the totals are requested.
 * loadData shares the offset and pageSize fields between refresh and load-more: a refresh resets
 * offset to 0, and each load-more moves it by one page. Each response is turned into a List of
 * SuperGroupListBean by a JSON round trip. Tapping the totals row opens the "/super/main/prior"
 * route.
 */
package com.obdelia.honeypot.view.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talvalia.loopviewpagers.util.DensityUtils;
import com.obdelia.base.BasePresenter;
import com.obdelia.honeypot.R;
import com.obdelia.honeypot.api.SuperApi;
import com.obdelia.honeypot.application.BaseBackActivity;
import com.obdelia.honeypot.bean.SuperGroupListBean;
import com.obdelia.honeypot.http.BaseObserver;
import com.obdelia.honeypot.http.RetrofitFactoryNew;
import com.obdelia.honeypot.utils.MoneyUtils;
import com.obdelia.honeypot.utils.TimeUtils;
import com.obdelia.honeypot.widget.CornerTransform;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@Route(path = "/super/main/detail")
public class SuperRebateDetailActivity extends BaseBackActivity  {
    /**
     * Filled by ARouter.inject in onCreate from the "superId" extra, and stays 0 if the extra is
     * absent. Both the page request and the totals request send it as their key.
     */
    @Autowired                      long superId;
    @BindView(R.id.refreshLayout)   SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv)              RecyclerView mRv;
    @BindView(R.id.tv_super_detail_money) TextView tv_super_detail_money;
    @BindView(R.id.super_money_tv1) TextView super_money_tv1;
    @BindView(R.id.super_money_tv2) TextView super_money_tv2;
    @BindView(R.id.super_money_tv3) TextView super_money_tv3;
    private BaseQuickAdapter adapter = null;
    public static final  String ID_KEY = "id";

    /**
     * loadingView is the empty view until the first response arrives; emptyView replaces it
     * whenever a refresh yields no rows or fails.
     */
    View loadingView, emptyView;

    @Override
    protected int getStatusBarViewId() {
        return R.id.statusBarView;
    }

    @Override
    public boolean isStatusBarEnabled() {
        return true;
    }

    @Override
    protected void onBackClick() {
         onBackPressed();
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_super_rebate_detail;
    }

    @Override
    protected String getTitleText() {
        return "查看明细";
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before loadData and loadProfitSummary, because both read superId. initViews
        // must run before loadData, because the response callbacks use adapter.
        ARouter.getInstance().inject(this);
        initViews();
        loadData(true);
        loadProfitSummary();
    }
     /**
      * Initial backing list handed to the adapter; later pages reach the adapter through
      * setNewData and addData.
      */
     List<SuperGroupListBean> superGroups = new ArrayList<>();
    private void initViews() {
        CornerTransform cornerTransform= new CornerTransform(this, DensityUtils.dp2px(this, 3.0F));
        cornerTransform.setCorners(false, false, false, false);
        // One options object is shared by every row's image load; a row whose image fails to load
        // shows ic_default_download.
        final RequestOptions options = new RequestOptions().error(R.drawable.ic_default_download).transform(cornerTransform);

        // Inflated without a parent so they can be handed to the adapter as its empty view.
        emptyView = LayoutInflater.from(this).inflate(R.layout.empty_empty, null, false);
        loadingView = LayoutInflater.from(this).inflate(R.layout.empty_loading, null, false);
        adapter = new BaseQuickAdapter<SuperGroupListBean, BaseViewHolder>(R.layout.item_super_detail, superGroups) {
            @Override
            protected void convert(BaseViewHolder helper, SuperGroupListBean item) {
                bindItem(helper, item);
            }
            // Fills one row: picture, title, count, paid price, formatted creation time, and the
            // business type name with its amount.
            protected void bindItem(BaseViewHolder helper, SuperGroupListBean superList) {
                ImageView ivHead = helper.getView(R.id.head_iv);
                String imageString = superList.getItemPicurl();
                Glide.with(SuperRebateDetailActivity.this).load(imageString).apply(options).into(ivHead);
                helper.setText(R.id.tv_super_detail_title,superList.getItemTitle());//商品title
                // An itemNum of 3 shows as "x3".
                helper.setText(R.id.tv_super_detail_mun,"x"+superList.getItemNum()); //个数
                helper.setText(R.id.tv_super_detail_price,"订单实付:￥"+ MoneyUtils.formatMoney(superList.getPayPrice() )); //订单实付
                helper.setText(R.id.tv_invite_code,"下单时间  "+ TimeUtils.formatDateTime(superList.getCreateDate()));  //商品下单时间
                helper.setText(R.id.tv_register_time,superList.getBusinessTypeName()+"   ¥"+MoneyUtils.formatMoney(superList.getAmount()));
            }
        };
        mRv.setLayoutManager(new LinearLayoutManager(this));
        adapter.bindToRecyclerView(mRv);
        adapter.setEmptyView(loadingView);
        // Keeps header and footer visible while the empty view is shown.
        adapter.setHeaderFooterEmpty(true, true);
        adapter.setFooterViewAsFlow(false);

        // Called when the list is scrolled to its end, and requests the next page through
        // loadData(false).
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadData(false);
            }
        },mRv);
        // A pull-to-refresh reloads from offset 0 and replaces every row.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadData(true);
            }
        });
    }

    /**
     * offset is the start index of the page last requested, and each page holds pageSize records.
     * Trace: refresh gives 0, the first load-more gives 10, the second gives 20, and a failed
     * second load-more goes back to 10.
     */
    int offset = 0;
    int pageSize = 10;

    private void loadData(boolean pullToRefresh) {
        if (pullToRefresh) {
            offset = 0;
        } else {
            // Advanced before the request is sent, so offset names the page in flight. A failed
            // load-more steps it back.
            offset += pageSize;
        }
        // The request runs on the io scheduler and its callbacks run on the main thread. doFinally
        // stops the refresh spinner after success and after failure alike.
        RetrofitFactoryNew.createService(SuperApi.class).getSuperGroupProfits(superId,offset,pageSize).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).doFinally(this::finishRefresh).subscribe(new BaseObserver<Object>() {
            @Override
            protected void onSuccess(Object t, String msg) {
                // A null result shows the empty view on a first load, and ends load-more otherwise.
                if (t == null) {
                    if (pullToRefresh) {
                        adapter.setNewData(null);
                        adapter.setEmptyView(emptyView);
                    } else {
                        adapter.loadMoreEnd();
                    }
                    return;
                }
                try{
                    // The result arrives as an untyped Object. Writing it back to JSON and reading
                    // it with the TypeToken turns it into a typed list.
                    String Jsonbean=  new Gson().toJson(t);
                    Log.e("数值","得到的值"+Jsonbean);
                    Type type = new TypeToken<List<SuperGroupListBean>>() {}.getType();
                    List<SuperGroupListBean> list=new Gson().fromJson(Jsonbean,type );
                    if (pullToRefresh) {
                        if(list.size()==0){
                            adapter.setNewData(null);
                            adapter.setEmptyView(emptyView);
                        }else{
                            adapter.setNewData(list);
                            adapter.notifyItemChanged(0);
                            // A short page means there is no further page; 7 rows out of 10, for
                            // example, ends load-more.
                            if (list.size() < pageSize) {
                                adapter.loadMoreEnd();
                            }
                        }
                        // Turns load-more off when the first page does not fill the screen, so the
                        // footer is not shown under a short list.
                        adapter.disableLoadMoreIfNotFullPage();
                    } else {
                        // Appends to the rows already shown rather than replacing them.
                        adapter.addData(list);
                        adapter.loadMoreComplete();
                        if (list.size() < pageSize) {
                            adapter.loadMoreEnd();
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    Log.e("数值","得到的值报错"+e.getMessage());
                    adapter.setNewData(null);
                    adapter.setEmptyView(emptyView);
                }
            }
            @Override
            protected void onRequestFailed(int code, String msg) {
                // A failed load-more keeps the pages already shown and lets the footer retry. A
                // failed refresh shows the empty view.
                if (!pullToRefresh) {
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
     * Called from doFinally after every loadData request; the throws clause fits doFinally's
     * Action type. The null check covers a layout already released by unbind.
     */
    private void finishRefresh() throws Exception {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
        }
    }


    /**
     * The only click handler; the binding class routes taps on ll_super_detail_money here.
     */
    @OnClick({R.id.ll_super_detail_money})
    public void onClick(View v) {
        if (v.getId() == R.id.ll_super_detail_money) {
         ARouter.getInstance().build("/super/main/prior").navigation();
        }   }

    /**
     * Requests the four totals for superId once, from onCreate; a pull-to-refresh does not request
     * them again.
     */
    private void loadProfitSummary() {
        RetrofitFactoryNew.createService(SuperApi.class).getSuperGroupProfitStatistics(superId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<Object>() {
            @Override
            protected void onSuccess(Object t,String msg) {
                String Jsonbean=  new Gson().toJson(t);
                Log.e("数值","+++++"+Jsonbean);
                try {
                    JSONObject jsonObject = new JSONObject(Jsonbean);
                    // optDouble returns NaN for a missing key, so an absent total reaches
                    // formatMoney as NaN rather than 0.
                    double totalProfit = jsonObject.optDouble("totalProfit");
                    double rankingProfit = jsonObject.optDouble("rankingProfit");
                    double manageProfit= jsonObject.optDouble("manageProfit");
                    double levelProfit = jsonObject.optDouble("levelProfit");

                    // totalProfit goes in the header with a "元" suffix. Level, manage and ranking
                    // go to tv1, tv2 and tv3 in that order, which is not the order they are read.
                    tv_super_detail_money.setText(com.obdelia.honeypot.utils.MoneyUtils.formatMoney(totalProfit)+"元");
                    super_money_tv1.setText(MoneyUtils.formatMoney(levelProfit));
                    super_money_tv2.setText(MoneyUtils.formatMoney(manageProfit));
                    super_money_tv3.setText(MoneyUtils.formatMoney(rankingProfit));
                } catch (JSONException e) {
                    e.printStackTrace();
                    tv_super_detail_money.setText(MoneyUtils.formatMoney(0L));
                    super_money_tv1.setText(MoneyUtils.formatMoney(0L));
                    super_money_tv2.setText(MoneyUtils.formatMoney(0L));
                    super_money_tv3.setText(MoneyUtils.formatMoney(0L));
                }
            }
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
            // A failed totals request changes nothing, so the four views keep their layout text.
            @Override
            protected void onRequestFailed(int code, String msg) {

            }
        });
    }
}
