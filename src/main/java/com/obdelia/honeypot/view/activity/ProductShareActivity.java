/*
 * Shows one product and lets the user copy or share a link to it. onCreate injects the routed
 * product id and platform, then loadProductDetail starts the detail request and, only for the
 * PINDUODUO platform, a promotion request. Both callbacks run on the main thread and fill the
 * shared fields productDetail and shareUrl, which onClick reads. For TAOBAO and TMALL the link
 * comes from the detail response, and for PINDUODUO it comes from the promotion response. For any
 * other platform shareUrl stays null, so every button returns early.
 */
package com.obdelia.honeypot.view.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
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
import com.obdelia.base.BasePresenter;
import com.obdelia.config.SaleTab;
import com.obdelia.honeypot.R;
import com.obdelia.honeypot.api.OrderApi;
import com.obdelia.honeypot.application.BaseBackActivity;
import com.obdelia.honeypot.bean.ProductDetailBean;
import com.obdelia.honeypot.bean.PromotionBean;
import com.obdelia.honeypot.http.BaseObserver;
import com.obdelia.honeypot.http.RetrofitFactory;
import com.obdelia.honeypot.utils.MoneyUtils;
import com.obdelia.honeypot.utils.ShareUtils;
import com.obdelia.honeypot.utils.ToastUtils;
import com.orhanobut.logger.Logger;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 晒货品详情
 */
@Route(path = "/share/product")
public class ProductShareActivity extends BaseBackActivity {


    /**
     * Filled by ProductShareActivity_ViewBinding from the layout in getLayoutId, and set back to
     * null by its unbind.
     */
    @BindView(R.id.product_iv)
    ImageView mProductIv;
    @BindView(R.id.label_btn)
    QMUIRoundButton mLabelBtn;
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.label_price_btn)
    QMUIRoundButton mLabelPriceBtn;
    @BindView(R.id.price_tv)
    TextView mPriceTv;
    @BindView(R.id.coupon_tv)
    QMUIRoundButton mCouponTv;
    @BindView(R.id.copy_url_btn)
    QMUIRoundButton mCopyUrlBtn;
    @BindView(R.id.wx_iv)
    ImageView mWxIv;
    @BindView(R.id.wx_group_iv)
    ImageView mWxGroupIv;
    @BindView(R.id.qq_iv)
    ImageView mQqIv;
    @BindView(R.id.qq_zone_iv)
    ImageView mQqZoneIv;

    /**
     * Set by ARouter's inject in onCreate; the names must match the extra keys that navigateTo
     * writes.
     */
    @Autowired(name = "product_id")
    long productId;
    @Autowired(name = "platform")
    String platform;


    /**
     * Null until the detail request succeeds; the share buttons check it because they need its
     * title and image.
     */
    ProductDetailBean productDetail;
    /**
     * Null until a response supplies a link; which response sets it depends on platform.
     */
    String shareUrl;


    @Override
    protected String getTitleText() {
        return getString(R.string.share);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before loadProductDetail, which sends productId and platform with both
        // requests; skipping it would leave 0 and null.
        ARouter.getInstance().inject(this);
        loadProductDetail();
    }

    /**
     * Opens this screen through its route path, putting in the same two keys that the autowired
     * fields read.
     */
    public static void navigateTo(long productId, String platform) {
        Logger.e("传递数据：" + productId + platform);
        ARouter.getInstance()
                .build("/share/product")
                .withLong("product_id", productId)
                .withString("platform", platform)
                .navigation();
    }

    private void loadProductDetail() {
        // The request runs on an IO thread and delivers its result on the main thread, so the
        // callback can update views directly.
        RetrofitFactory.createService(OrderApi.class)
                .getProductDetail(productId, platform)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ProductDetailBean>() {
                    @Override
                    protected void onSuccess(ProductDetailBean productDetailBean, String message) {
                        // Assigned before bindProductDetail runs, because bindProductDetail calls
                        // getImageUrl, which reads this field.
                        productDetail = productDetailBean;
                        bindProductDetail(productDetailBean);
                        if (SaleTab.TAOBAO.getType().equals(platform)
                                || SaleTab.TMALL.getType().equals(platform)) {
                            // The coupon link is preferred; when getCouponUrl returns null or
                            // empty, the item URL is used instead.
                            if (!TextUtils.isEmpty(productDetail.getCouponUrl())) {
                                shareUrl = productDetail.getCouponUrl();
                            } else {
                                shareUrl = productDetail.getItemUrl().toString();
                            }
                        }
                    }

                    @Override
                    protected void onRequestFailed(int reCode, String message) {

                    }
                });

        // True only when platform equals the PINDUODUO type. This request runs alongside the
        // detail request, and the two can finish in either order.
        if (!SaleTab.TAOBAO.getType().equals(platform)
                && !SaleTab.TMALL.getType().equals(platform)
                && SaleTab.PINDUODUO.getType().equals(platform)) {//拼多多商品
            RetrofitFactory.createService(OrderApi.class)
                    .getPromotionUrls(productId, platform)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<PromotionBean>() {
                        @Override
                        protected void onSuccess(PromotionBean promotionBean, @Nullable String message) {
                            // The full web view URL wins over the short one; when both are empty,
                            // shareUrl is left unchanged.
                            if (!TextUtils.isEmpty(promotionBean.getWeAppWebViewUrl())) {
                                shareUrl = promotionBean.getWeAppWebViewUrl();
                            } else if (!TextUtils.isEmpty(promotionBean.getWeAppWebViewShortUrl())) {
                                shareUrl = promotionBean.getWeAppWebViewShortUrl();
                            }
                        }

                        @Override
                        protected void onRequestFailed(int reCode, @Nullable String message) {
                        }
                    });
        }
    }

    private void bindProductDetail(ProductDetailBean productDetailBean) {
        mTitleTv.setText(productDetailBean.getTitle());
        // A platform matching none of the four types leaves the label with whatever text the
        // layout gave it.
        if (productDetailBean.getPlatform().equals(SaleTab.PINDUODUO.getType())) {
            mLabelBtn.setText("拼多多");
        } else if (productDetailBean.getPlatform().equals(SaleTab.TAOBAO.getType())) {
            mLabelBtn.setText("淘宝");
        } else if (productDetailBean.getPlatform().equals(SaleTab.TMALL.getType())) {
            mLabelBtn.setText("天猫");
        } else if (productDetailBean.getPlatform().equals(SaleTab.JD.getType())) {
            mLabelBtn.setText("京东");
        }
        mPriceTv.setText(MoneyUtils.formatPrice(productDetailBean.getZkFinalPrice()));
        // A coupon amount of zero hides the coupon chip; any other value shows it, formatted into
        // the coupon_money string.
        if (productDetailBean.getCouponAmount() == 0) {
            mCouponTv.setVisibility(View.GONE);
        } else {
            mCouponTv.setVisibility(View.VISIBLE);
            mCouponTv.setText(String.format(getString(R.string.coupon_money), MoneyUtils.formatCoupon(productDetailBean.getCouponAmount())));
        }
        // The same drawable is shown while the image loads and when it fails to load.
        RequestOptions options = new RequestOptions()
                .error(R.drawable.ic_default_download)
                .placeholder(R.drawable.ic_default_download);
        Glide.with(this)
                .load(getImageUrl())
                .apply(options)
                .into(mProductIv);
    }

    @Override
    protected void onBackClick() {
        onBackPressed();
    }

    @OnClick({R.id.copy_url_btn, R.id.wx_iv, R.id.wx_group_iv, R.id.qq_iv, R.id.qq_zone_iv})
    public void onClick(View view) {
        SHARE_MEDIA share_medai = SHARE_MEDIA.WEIXIN;
        switch (view.getId()) {
            // Copying needs only shareUrl; the four share cases also need productDetail for the
            // title and image.
            case R.id.copy_url_btn:
                if (TextUtils.isEmpty(shareUrl)) {
                    return;
                }
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setText(shareUrl);
                ToastUtils.Companion.showShortToast(this, "复制到剪切板成功");
                break;
            case R.id.wx_iv:
                if (TextUtils.isEmpty(shareUrl) || productDetail == null) {
                    return;
                }
                // The four share cases differ only in the SHARE_MEDIA target passed to ShareUtils.
                ShareUtils.shareWebToPlatform(this, SHARE_MEDIA.WEIXIN, shareUrl, productDetail.getTitle(), getImageUrl());
                break;
            case R.id.wx_group_iv:
                if (TextUtils.isEmpty(shareUrl) || productDetail == null) {
                    return;
                }
                ShareUtils.shareWebToPlatform(this, SHARE_MEDIA.WEIXIN_CIRCLE, shareUrl, productDetail.getTitle(), getImageUrl());
                break;
            case R.id.qq_iv:
                if (TextUtils.isEmpty(shareUrl) || productDetail == null) {
                    return;
                }
                ShareUtils.shareWebToPlatform(this, SHARE_MEDIA.QQ, shareUrl, productDetail.getTitle(), getImageUrl());
                break;
            case R.id.qq_zone_iv:
                if (TextUtils.isEmpty(shareUrl) || productDetail == null) {
                    return;
                }
                ShareUtils.shareWebToPlatform(this, SHARE_MEDIA.QZONE, shareUrl, productDetail.getTitle(), getImageUrl());
                break;
        }
    }

    /**
     * Picks the product image in order: pictUrl if it is non-empty, then the first small image,
     * and otherwise an empty string. It reads productDetail without a check, so it must only be
     * called once the detail has loaded, as bindProductDetail and onClick do.
     */
    public String getImageUrl() {
        if (!TextUtils.isEmpty(productDetail.getPictUrl())) {
            return productDetail.getPictUrl();
        } else if ((productDetail.getSmallImages() != null && !productDetail.getSmallImages().isEmpty())) {
            return productDetail.getSmallImages().get(0);
        } else {
            return "";
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_product_share;
    }

    @Override
    protected BasePresenter createPresenter() {
        // This screen has no presenter; its requests are made directly in loadProductDetail.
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
}
