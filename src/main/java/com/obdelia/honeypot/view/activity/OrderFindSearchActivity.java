/*
 * Looks up orders that match an order number and platform passed in the intent, lists them, and
 * lets the user claim the found order. onCreate reads both extras and starts the query. showOrders
 * builds a fresh adapter for the result and shows the claim button only when at least one order
 * came back. The first order's parent order id is stored in parentOrderId, and onClick sends it
 * with the same platform in the claim request. A successful claim shows the server message and
 * closes the screen, while request failures are reported as toasts.
 */
package com.obdelia.honeypot.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdelia.config.SaleTab;
import com.obdelia.honeypot.R;
import com.obdelia.honeypot.api.OrderApi;
import com.obdelia.honeypot.application.BaseBackActivity;
import com.obdelia.honeypot.bean.OrderBean;
import com.obdelia.honeypot.http.BaseObserver;
import com.obdelia.honeypot.http.RetrofitFactory;
import com.obdelia.honeypot.utils.MoneyUtils;
import com.obdelia.honeypot.utils.ToastUtils;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.List;

public class OrderFindSearchActivity extends BaseBackActivity {
    /**
     * Keys read in onCreate; start fills both of them.
     */
    public static final String EXTRA_ORDER_NUM = "order_num";
    public static final String EXTRA_ORDER_PLATFORM = "order_platform";

    String orderNum;
    String orderPlatform;
    String parentOrderId;
    @BindView(R.id.rv_find_order)
    RecyclerView rvFindOrder;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_find_search;
    }

    @BindView(R.id.find_btn)
    QMUIRoundButton mFindBtn;

    @Override
    protected String getTitleText() {
        return "找回订单";
    }

    @Override
    protected void onBackClick() {
        onBackPressed();
    }


    /**
     * A null number or platform is stored as a null extra, and onCreate then passes null on to
     * getOrderById.
     */
    public static void start(Context context, String orderNum, String orderPlatform) {
        Intent starter = new Intent(context, OrderFindSearchActivity.class);
        starter.putExtra(EXTRA_ORDER_NUM, orderNum);
        starter.putExtra(EXTRA_ORDER_PLATFORM, orderPlatform);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        orderNum = intent.getStringExtra(EXTRA_ORDER_NUM);
        orderPlatform = intent.getStringExtra(EXTRA_ORDER_PLATFORM);
        // The query runs once on creation; nothing here retries it.
        loadOrders();
    }

    private void loadOrders() {
        // The request runs on the io scheduler and its callbacks run on the main thread, so
        // showOrders may touch views directly.
        RetrofitFactory.createService(OrderApi.class)
                .getOrderById(orderNum, orderPlatform)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<List<OrderBean>>() {
                    @Override
                    protected void onSuccess(List<OrderBean> data, @Nullable String message) {
                        showOrders(data);
                    }

                    @Override
                    protected void onRequestFailed(int errorCode, @Nullable String errorMsg) {
                        // On failure, showOrders is not called, so the list and the claim button
                        // are left as they were.
                        ToastUtils.Companion.showShortToast(OrderFindSearchActivity.this, errorMsg);
                    }
                });
    }

    private void showOrders(List<OrderBean> data) {
        // Guards against a response that arrives after unbind has cleared rvFindOrder.
        if (rvFindOrder == null) {
            return;
        }
        rvFindOrder.setHasFixedSize(true);
        rvFindOrder.setLayoutManager(new LinearLayoutManager(this));
        // One formatter is captured by this adapter and shared by every row; it renders
        // year-month-day hour:minute:second.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Every call creates and installs a new adapter rather than reusing one.
        BaseQuickAdapter<OrderBean, BaseViewHolder> adapter = new BaseQuickAdapter<OrderBean, BaseViewHolder>(R.layout.item_find_order) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, OrderBean item) {
                bindOrder(baseViewHolder, item);
            }

            protected void bindOrder(BaseViewHolder baseViewHolder, OrderBean bean) {
                // Only the Taobao and Tmall SaleTab types set an icon; for any other type, icon_iv
                // keeps whatever image it already holds.
                if (SaleTab.TAOBAO.getType().equals(bean.getType())) {
                    baseViewHolder.setImageResource(R.id.icon_iv, R.mipmap.order_taobao);
                } else if (SaleTab.TMALL.getType().equals(bean.getType())) {
                    baseViewHolder.setImageResource(R.id.icon_iv, R.mipmap.order_tmall);
                }
                baseViewHolder.setText(R.id.shop_name_tv, bean.getSellerShopTitle())
                        .setText(R.id.status_tv, bean.getStatusName())
                        .setText(R.id.title_tv, bean.getItemTitle())
                        .setText(R.id.price_tv, MoneyUtils.format(bean.getPayPrice()))
                        .setText(R.id.tv_order_num,"x"+bean.getItemNum())
                        .setText(R.id.order_num_tv, "订单编号：" + bean.getParentOrderId())
                        .setText(R.id.oder_time_tv, "下单时间：" + sdf.format(bean.getCreateTime()));
                // An earning time of 0 hides the settlement line; any other value shows it
                // formatted with sdf.
                if (bean.getEarningTime() != 0) {
                    baseViewHolder.setText(R.id.get_endtime_tv, "结算时间:" + sdf.format(bean.getEarningTime()))
                            .setVisible(R.id.get_endtime_tv, true);
                }else{
                    baseViewHolder.setVisible(R.id.get_endtime_tv,false);
                }

                // The same default drawable serves as the placeholder while loading and as the
                // image on failure.
                RequestOptions options = new RequestOptions()
                        .centerCrop()
                        .error(R.drawable.ic_default_download)
                        .placeholder(R.drawable.ic_default_download);

                ImageView imageView = (ImageView) baseViewHolder.getView(R.id.img);
                // Glide.with(imageView) ties the image load to the lifecycle of the view's host.
                Glide.with(imageView).load(bean.getPictUrl()).apply(options).into(imageView);
            }
        };
        rvFindOrder.setAdapter(adapter);
        if(data!=null&&!data.isEmpty()){
            // Only the first order's parent order id is kept, so a claim always targets that
            // order.
            parentOrderId = data.get(0).getParentOrderId();
            adapter.replaceData(data);
            mFindBtn.setVisibility(View.VISIBLE);
        }else{
            // For a null or empty result, the empty layout is shown and the claim button is
            // hidden.
            adapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.empty_empty, null, false));
            mFindBtn.setVisibility(View.GONE);
        }

    }

    /**
     * Claims parentOrderId on orderPlatform. On success it toasts the server's message and
     * finishes; on failure it only toasts.
     */
    @OnClick(R.id.find_btn)
    public void onClick() {
        RetrofitFactory.createService(OrderApi.class)
                .claimOrder(parentOrderId, orderPlatform)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    protected void onSuccess(String data, @Nullable String message) {
                        ToastUtils.Companion.showShortToast(OrderFindSearchActivity.this, message);
                        finish();
                    }

                    @Override
                    protected void onRequestFailed(int errorCode, @Nullable String errorMsg) {
                        ToastUtils.Companion.showShortToast(OrderFindSearchActivity.this, errorMsg);
                    }
                });
    }
}
