/*
 * Shows one product's detail page, reached through the "/product/detail" route with a product id
 * and platform, and lets the user collect the product, take its coupon, order it or share it.
 * onCreate injects those extras and then calls loadData, whose responses fill productDetail,
 * taobaoUrl, shortUrl and promotion asynchronously. showProduct draws the detail, and the click
 * handlers read whichever of those fields has arrived, falling back or showing a toast when one is
 * missing. The observed user info gates the coupon, copy and order clicks through checkTaobaoAuth,
 * and onResume reloads it so that an authorization done in the browser route is seen on return.
 * SaleTab platform strings choose both which link requests run and how each purchase link is
 * opened.
 */
package com.obdelia.honeypot.view.activity;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProvider;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.android.trade.model.TradeResult;
import com.alibaba.baichuan.android.trade.page.AlibcBasePage;
import com.alibaba.baichuan.android.trade.page.AlibcDetailPage;
import com.alibaba.baichuan.android.trade.page.AlibcPage;
import com.obdelia.base.BasePresenter;
import com.obdelia.config.AppConfig;
import com.obdelia.config.SaleTab;
import com.obdelia.honeypot.R;
import com.obdelia.honeypot.api.CollectionsApi;
import com.obdelia.honeypot.api.OrderApi;
import com.obdelia.honeypot.base.BaseActivity;
import com.obdelia.honeypot.bean.ProductDetailBean;
import com.obdelia.honeypot.bean.PromotionBean;
import com.obdelia.honeypot.bean.UserInfoBean;
import com.obdelia.honeypot.http.BaseObserver;
import com.obdelia.honeypot.http.RetrofitFactory;
import com.obdelia.honeypot.model.UserInfoModel;
import com.obdelia.honeypot.utils.DevicesUtils;
import com.obdelia.honeypot.utils.GlideImageLoader;
import com.obdelia.honeypot.utils.MoneyUtils;
import com.obdelia.honeypot.utils.ToastUtils;
import com.obdelia.honeypot.utils.UMengLog;
import com.obdelia.honeypot.widget.AuthDialog;
import com.orhanobut.logger.Logger;
import com.youth.banner.Banner;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/product/detail")
public class ProductDetail2Activity extends BaseActivity {
    /**
     * There is no presenter: every network call is made directly in this class.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_product_detail2;
    }

    @BindView(R.id.home_appbarlayout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.vp_index_banner)
    Banner mBanner;
    @BindView(R.id.rv_index)
    RecyclerView mRvIndex;
    @BindView(R.id.share_iv)
    ImageView mShareIv;
    @BindView(R.id.detail_title_tv)
    TextView mDetailTitle;
    @BindView(R.id.shop_name_tv)
    TextView shopName;
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.money_tv)
    TextView mMoneyTv;
    @BindView(R.id.discount_tv)
    TextView mDiscountTv;
    @BindView(R.id.realprice_tv)
    TextView mRealpriceTv;
    @BindView(R.id.coupon_tv)
    TextView mCouponTv;
    @BindView(R.id.back_iv)
    ImageView mBackIv;
    @BindView(R.id.collection_iv)
    ImageView mCollectionIv;
    @BindView(R.id.collection_ll)
    LinearLayout collection_ll;
    @BindView(R.id.tv_collection)
    TextView tv_collection;
    @BindView(R.id.iv_icon)
    ImageView iv_icon;
    @BindView(R.id.coupon_ll)
    LinearLayout couponLl;
    /**
     * Set from the product_id extra by the generated injector, and stays 0 when that extra is
     * absent.
     */
    @Autowired(name = "product_id")
    long productId;
    /**
     * Null when the extra is absent. Every SaleTab comparison is written as
     * constant.equals(platform), so a null only means that no branch matches.
     */
    @Autowired(name = "platform")
    String platform;
    @BindView(R.id.order_tv)
    TextView orderTv;

    /**
     * Set by the promotion request for Taobao, Tmall and Tmall-market items. Until it arrives, the
     * purchase clicks open the Alibc detail page by product id instead.
     */
    String taobaoUrl;
    /**
     * Written by the tpwd request for Taobao-family items and by the promotion request for JD;
     * only the JD order path reads it.
     */
    String shortUrl;
    /**
     * Null until the detail request succeeds, so collect clicks are ignored until then. After a
     * toggle it holds the local favorite state.
     */
    ProductDetailBean productDetail;
    /**
     * Link data for Pinduoduo and Vip items; stays null until loaded, or when the request fails.
     */
    PromotionBean promotion;
    private UserInfoModel userInfoModel;
    /**
     * Latest value from the observed user model. It is null until the first emission, and while
     * null checkTaobaoAuth refuses every gated click.
     */
    private UserInfoBean userInfo;
    /**
     * Kept so that the auth listener can dismiss the dialog it opened.
     */
    private AuthDialog authDialog;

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
        // Must run before anything reads productId or platform, since this is where they are
        // copied from the intent.
        ARouter.getInstance().inject(this);
        collection_ll.setVisibility(View.VISIBLE);
        // The order button's label is chosen per platform; any platform not matched here keeps the
        // layout's label until the detail response sets it again.
        if (SaleTab.TAOBAO.getType().equals(platform) || SaleTab.TMALL.getType().equals(platform)) {
            orderTv.setText("");
        } else if (SaleTab.PINDUODUO.getType().equals(platform)) {
            orderTv.setText("");
        } else if (SaleTab.WEIPINHUI.getType().equals(platform)) {
            orderTv.setText("");
        } else if (SaleTab.JD.getType().equals(platform)) {
            orderTv.setText("");
        }

        // Clearing the scroll flags on the app bar's first child stops it from scrolling away with
        // the content.
        AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) mAppBarLayout.getChildAt(0).getLayoutParams();
        params.setScrollFlags(0);
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The title fades in as the bar collapses, with offsets running from 0 down to
                // minus the scroll range. For example, a range of 300 and an offset of -150 give
                // alpha 0.5. Handling 0 separately also keeps a 0/0 NaN away from setAlpha when
                // the range is 0.
                if (verticalOffset == 0) {
                    mDetailTitle.setAlpha(0f);
                } else {
                    float alpha = Math.abs(verticalOffset * 1f) / appBarLayout.getTotalScrollRange();
                    mDetailTitle.setAlpha(alpha);
                }
            }
        });
        // Calling the factory's create directly gives this activity its own UserInfoModel, built
        // again on each onCreate.
        userInfoModel = ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication()).create(UserInfoModel.class);
        // The raw Observer receives Object, so each emission is cast to UserInfoBean and stored
        // for the auth check.
        userInfoModel.getUserInfo().observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                setUserInfo((UserInfoBean) o);
            }

            public void setUserInfo(@Nullable UserInfoBean userInfo) {
                ProductDetail2Activity.this.userInfo = userInfo;
            }
        });
        // Starts the network requests only after the views are bound and the extras are injected,
        // because the callbacks use both.
        loadData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the user on every resume, including the return from the auth browser opened with
        // request code 100, so a changed Taobao auth status is picked up.
        userInfoModel.loadUserInfo();
    }

    private void loadData() {
        // The detail request and the platform link requests run in parallel on the IO scheduler
        // and deliver on the main thread, in any order.
        RetrofitFactory.createService(OrderApi.class).getProductDetail(productId, platform)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ProductDetailBean>() {

                    @Override
                    protected void onSuccess(ProductDetailBean productDetailBean, String msg) {
                        productDetail = productDetailBean;
                        // productDetail is stored before this check, so the collect click can
                        // still work even when the order button is null and the view updates are
                        // skipped.
                        if (orderTv == null) return;
                        // The order button's label depends on whether the item has a coupon
                        // (hasCoupon 1) or not.
                        if (productDetail.getHasCoupon() == 1) {
                            orderTv.setText("");
                        } else {
                            orderTv.setText("");
                        }
                        showProduct(productDetailBean);
                        // A non-empty note from the server is shown once as a toast.
                        if (!TextUtils.isEmpty(productDetailBean.getNote())) {
                            ToastUtils.Companion.showShortToast(ProductDetail2Activity.this, productDetailBean.getNote());
                        }
                    }

                    // Failures are ignored, so the page stays unfilled and productDetail stays
                    // null.
                    @Override
                    protected void onRequestFailed(int errorCode, String msg) {

                    }
                });
        // Taobao-family items need both a purchase URL for Alibc and a tpwd string; Pinduoduo and
        // Vip need the promotion object; JD needs only its short URL. Any other platform requests
        // no link.
        if (SaleTab.TAOBAO.getType().equals(platform) ||
                SaleTab.TMALL.getType().equals(platform) ||
                SaleTab.TMALLMARKET.getType().equals(platform)) {
            RetrofitFactory.createService(OrderApi.class).getPromotionUrls(productId, platform)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<PromotionBean>() {
                        @Override
                        protected void onSuccess(PromotionBean urls, @Nullable String msg) {
                            // An empty or missing URL here makes the purchase clicks fall back to
                            // AlibcDetailPage.
                            taobaoUrl = urls.getUrl();
                        }

                        @Override
                        protected void onRequestFailed(int errorCode, @Nullable String msg) {

                        }
                    });

            RetrofitFactory.createService(OrderApi.class).getTpwd(productId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<String>() {
                        @Override
                        protected void onSuccess(String s, @Nullable String msg) {
                            shortUrl = s;
                        }

                        @Override
                        protected void onRequestFailed(int errorCode, @Nullable String msg) {

                        }
                    });
        } else if (SaleTab.PINDUODUO.getType().equals(platform) || SaleTab.WEIPINHUI.getType().equals(platform)) {
            RetrofitFactory.createService(OrderApi.class).getPromotionUrls(productId, platform)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<PromotionBean>() {
                        @Override
                        protected void onSuccess(PromotionBean promotionBean, @Nullable String msg) {
                            // The whole bean is kept, because the click paths choose between its
                            // mobile URL, web URL and short URL.
                            promotion = promotionBean;
                        }

                        @Override
                        protected void onRequestFailed(int errorCode, @Nullable String msg) {

                        }
                    });
        } else if (SaleTab.JD.getType().equals(platform)) {
            RetrofitFactory.createService(OrderApi.class).getPromotionUrls(productId, platform)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<PromotionBean>() {
                        @Override
                        protected void onSuccess(PromotionBean promotionBean, @Nullable String msg) {
                            // For JD only the short URL is kept, and the order click reads it from
                            // shortUrl.
                            shortUrl = promotionBean.getShortUrl();
                        }

                        @Override
                        protected void onRequestFailed(int errorCode, @Nullable String msg) {

                        }
                    });

        }

    }

    private void showProduct(ProductDetailBean bean) {
        // When there are no small images, the main picture is used as a one-image list.
        List<String> imgList = bean.getSmallImages();
        if (imgList == null || imgList.isEmpty()) {
            imgList = new ArrayList<>();
            if (bean.getPictUrl() != null) {
                imgList.add(bean.getPictUrl());
            }
        }
        // With no image at all, the method returns here, so the shop name, prices, coupon and
        // collect state below are left unset.
        if (imgList.size() == 0) return;
        if (mBanner == null) return;
        mBanner.setBannerStyle(2);
        mBanner.setImageLoader(new GlideImageLoader());
        mBanner.setIndicatorGravity(7);
        mBanner.setImages(imgList);
        mBanner.start();

        // The shop name view is hidden when the nick is empty and cleared rather than filled with
        // null.
        if (TextUtils.isEmpty(bean.getNick())) {
            shopName.setVisibility(View.GONE);
        } else {
            shopName.setVisibility(View.VISIBLE);
        }
        shopName.setText(TextUtils.isEmpty(bean.getNick()) ? "" : bean.getNick());
        mTitleTv.setText(bean.getTitle());
        // zkFinalPrice is the price shown as the main amount; reservePrice is shown struck through
        // only when it differs.
        mMoneyTv.setText(MoneyUtils.formatPrice(bean.getZkFinalPrice()));


        // The platform badge is set for five known platforms; any other value leaves the icon from
        // the layout.
        if (bean.getPlatform().equals(SaleTab.PINDUODUO.getType())) {
            iv_icon.setImageResource(R.mipmap.index_head_mash_pinduoduo);
        } else if (bean.getPlatform().equals(SaleTab.TAOBAO.getType())) {
            iv_icon.setImageResource(R.mipmap.index_head_mash_tao);
        } else if (bean.getPlatform().equals(SaleTab.TMALL.getType())) {
            iv_icon.setImageResource(R.mipmap.icon_tamll_item);
        } else if (bean.getPlatform().equals(SaleTab.JD.getType())) {
            iv_icon.setImageResource(R.mipmap.index_head_mash_jingdong);
        } else if (bean.getPlatform().equals(SaleTab.WEIPINHUI.getType())) {
            iv_icon.setImageResource(R.mipmap.icon_vip_item);
        }

        // The commission is shown in the discount view.
        mDiscountTv.setText(String.format("%s", MoneyUtils.formatPrice(bean.getCommission())));
        // JD never shows a struck-through price. For other platforms, for example a final price of
        // 19.9 against a reserve price of 29.9, 29.9 is shown crossed out; equal prices hide it.
        if (bean.getPlatform() != null && bean.getPlatform().equalsIgnoreCase(SaleTab.JD.getType())) {
            mRealpriceTv.setVisibility(View.GONE);
        } else {
            if (bean.getZkFinalPrice() == bean.getReservePrice()) {
                mRealpriceTv.setVisibility(View.GONE);
            } else {
                mRealpriceTv.setVisibility(View.VISIBLE);
                mRealpriceTv.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                mRealpriceTv.setText(String.format("%s", MoneyUtils.formatPrice(bean.getReservePrice())));
            }
        }
        // A coupon amount of 0 hides the whole coupon row, which is also the click target for
        // taking the coupon.
        if (bean.getCouponAmount() == 0) {
            couponLl.setVisibility(View.GONE);
        } else {
            couponLl.setVisibility(View.VISIBLE);
            mCouponTv.setText(MoneyUtils.formatCoupon(bean.getCouponAmount()) + "");
        }
        // Called both from here and after each successful collect toggle, so the two stay in step.
        updateCollectionState(bean);

    }

    private void updateCollectionState(ProductDetailBean bean) {
        // A favStatus of 1 means collected: the highlight color is used and the icon is selected.
        // Any other value shows the plain state.
        if (bean.getFavStatus() == 1) {
            tv_collection.setText("");
            tv_collection.setTextColor(getResources().getColor(R.color.color_f55959));
            mCollectionIv.setSelected(true);
        } else {
            tv_collection.setText("");
            tv_collection.setTextColor(getResources().getColor(R.color.color_666666));
            mCollectionIv.setSelected(false);
        }
    }

    @OnClick({R.id.back_iv, R.id.coupon_ll, R.id.ll_rule_cash, R.id.share_iv, R.id.share_ll,
            R.id.order_tv, R.id.order_copy, R.id.collection_ll})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.collection_ll://收藏
                // Ignored until the detail response has arrived.
                if (productDetail == null) return;
                // formats is derived from the product's platform string and sent with the collect
                // request; a platform matching no branch sends the initial value.
                String formats = "";
                if ("".equals(productDetail.getPlatform())
                        || "tmall".equals(productDetail.getPlatform())) {
                    formats = "";
                } else if ("".equals(productDetail.getPlatform())) {
                    formats = "";
                } else if ("pinduoduo".equals(productDetail.getPlatform())) {
                    formats = "";
                } else if ("vip".equals(productDetail.getPlatform())) {
                    formats = "";
                }
                // The current favorite state is sent as the first argument. On success the local
                // state flips to the other value and the view is redrawn; on failure it stays
                // unchanged and only the server message is shown.
                if (productDetail.getFavStatus() == 1) {
                    RetrofitFactory.createService(CollectionsApi.class)
                            .addCollection(1, formats, productDetail.getId())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new BaseObserver<String>() {
                                @Override
                                protected void onSuccess(String data, @Nullable String msg) {
                                    productDetail.setFavStatus(0);
                                    updateCollectionState(productDetail);
                                    ToastUtils.Companion.showShortToast(ProductDetail2Activity.this, msg);
                                }

                                @Override
                                protected void onRequestFailed(int errorCode, @Nullable String msg) {
                                    ToastUtils.Companion.showShortToast(ProductDetail2Activity.this, msg);
                                }
                            });
                } else {
                    RetrofitFactory.createService(CollectionsApi.class)
                            .addCollection(0, formats, productDetail.getId())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new BaseObserver<String>() {
                                @Override
                                protected void onSuccess(String data, @Nullable String msg) {
                                    productDetail.setFavStatus(1);
                                    updateCollectionState(productDetail);
                                    ToastUtils.Companion.showShortToast(ProductDetail2Activity.this, msg);
                                }

                                @Override
                                protected void onRequestFailed(int errorCode, @Nullable String msg) {
                                    ToastUtils.Companion.showShortToast(ProductDetail2Activity.this, msg);
                                }
                            });
                }

                break;
            case R.id.coupon_ll://领券
                // Taking a coupon needs loaded user info and, for Taobao or Tmall, a completed
                // Taobao authorization.
                if (!checkTaobaoAuth()) {
                    return;
                }
                if (SaleTab.TAOBAO.getType().equals(platform) ||
                        SaleTab.TMALL.getType().equals(platform) ||
                        SaleTab.TMALLMARKET.getType().equals(platform)) {
                    AlibcBasePage alibcBasePage;
                    // A promotion URL from the server is preferred. Without one, the Alibc detail
                    // page is opened by product id.
                    if (!TextUtils.isEmpty(taobaoUrl)) {
                        alibcBasePage = new AlibcPage(taobaoUrl);
                    } else {
                        alibcBasePage = new AlibcDetailPage(String.valueOf(productId));
                    }
                    // OpenType.Auto lets Alibc pick how to open the page. The client type is the
                    // platform string with "_scheme" appended.
                    AlibcShowParams alibcShowParams = new AlibcShowParams(OpenType.Auto, false);
                    alibcShowParams.setClientType(platform + "_scheme");
                    Map<String, String> exParams = new HashMap<>();
                    exParams.put("usesId", "");
                    AlibcTrade.show(activityRef.get(), alibcBasePage, alibcShowParams, null, exParams, new AlibcTradeCallback() {
                        @Override
                        public void onTradeSuccess(TradeResult tradeResult) {
                            Logger.e(tradeResult.payResult.toString());
                        }

                        @Override
                        public void onFailure(int i, String s) {
                            Logger.e("" + i + "-" + s);
                        }
                    });
                    UMengLog.onEventWithLabel(this, "","");
                } else if (SaleTab.PINDUODUO.getType().equals(platform)) {//拼多多

                    // When the checked package is installed, the mobile URL is used; otherwise the
                    // web URL is used. If the required URL has not arrived, a toast is shown and
                    // nothing opens.
                    if (DevicesUtils.Companion.isPackageInstalled(this, "")) {
                        if (promotion == null || TextUtils.isEmpty(promotion.getMobileUrl())) {
                            ToastUtils.Companion.showShortToast(this, "");
                            return;
                        }

                        openProductLink(promotion.getMobileUrl(), "", productId);
                    } else {
                        if (promotion == null || TextUtils.isEmpty(promotion.getUrl())) {
                            ToastUtils.Companion.showShortToast(this, "");
                            return;
                        }

                        openProductLink(promotion.getUrl(), "", productId);
                    }
                    UMengLog.onEventWithLabel(this, "","");
                }
                // Vip and JD items have no coupon branch, so this click does nothing for them.
                break;
            case R.id.order_copy:
                if (!checkTaobaoAuth()) {
                    return;
                }
                // Copy requires the auth check, while the share icon below opens the same share
                // screen without it.
                ShareActivity2.start(productId,platform);
                break;
            case R.id.share_iv:
                ShareActivity2.start(productId,platform);
                break;
            case R.id.share_ll:
                // Sends a local broadcast before closing this screen, for a receiver registered
                // elsewhere in the app.
                LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("JUMP_SHOW_MAIN"));
                finish();
                break;
            case R.id.back_iv:
                onBackPressed();
                break;
            case R.id.ll_rule_cash:
                // Opens the rebate rules page bundled in the app's assets through the browser
                // route.
                ARouter.getInstance().build("/browser/detail")
                        .withString("url", "file:///android_asset/rebateSpecification.html")
                        .withTransition(R.anim.slide_in_right, R.anim.slide_out_left)
                        .navigation();
                break;
            case R.id.order_tv://下单
                if (!checkTaobaoAuth()) {
                    return;
                }
                // Ordering follows the same Taobao-family and Pinduoduo paths as the coupon click
                // and adds the Vip and JD cases.
                if (SaleTab.TAOBAO.getType().equals(platform) ||
                        SaleTab.TMALL.getType().equals(platform) ||
                        SaleTab.TMALLMARKET.getType().equals(platform)) {
                    AlibcBasePage alibcBasePage;
                    if (!TextUtils.isEmpty(taobaoUrl)) {
                        alibcBasePage = new AlibcPage(taobaoUrl);
                    } else {
                        alibcBasePage = new AlibcDetailPage(String.valueOf(productId));
                    }
                    AlibcShowParams alibcShowParams = new AlibcShowParams(OpenType.Auto, false);
                    alibcShowParams.setClientType(platform + "_scheme");
                    Map<String, String> exParams = new HashMap<>();
                    exParams.put("usesId", "");
                    AlibcTrade.show(activityRef.get(), alibcBasePage, alibcShowParams, null, exParams, new AlibcTradeCallback() {
                        @Override
                        public void onTradeSuccess(TradeResult tradeResult) {
                            Logger.e(tradeResult.payResult.toString());
                        }

                        @Override
                        public void onFailure(int i, String s) {
                            Logger.e("" + i + "-" + s);
                        }
                    });
                    UMengLog.onEventWithLabel(this, "","");
                } else if (SaleTab.PINDUODUO.getType().equals(platform)) {//拼多多
                    if (DevicesUtils.Companion.isPackageInstalled(this, "")) {
                        if (promotion == null || TextUtils.isEmpty(promotion.getMobileUrl())) {
                            ToastUtils.Companion.showShortToast(this, "");
                            return;
                        }

                        openProductLink(promotion.getMobileUrl(), "", productId);
                    } else {
                        if (promotion == null || TextUtils.isEmpty(promotion.getUrl())) {
                            ToastUtils.Companion.showShortToast(this, "");
                            return;
                        }

                        openProductLink(promotion.getUrl(), "", productId);
                    }
                    UMengLog.onEventWithLabel(this, "","");
                } else if (SaleTab.WEIPINHUI.getType().equals(platform)) {//唯品会
                    // Vip orders open the promotion's short URL; without it, a toast is shown and
                    // nothing opens.
                    if (promotion == null || TextUtils.isEmpty(promotion.getShortUrl())) {
                        ToastUtils.Companion.showShortToast(this, "");
                        return;
                    }
                    openProductLink(promotion.getShortUrl(), "", productId);
                    UMengLog.onEventWithLabel(this, "","");
                } else if (SaleTab.JD.getType().equals(platform)) {
                    // JD orders depend on the short URL from the JD promotion request. The
                    // analytics event is logged both when it is missing and when the link opens.
                    if (TextUtils.isEmpty(shortUrl)) {
                        ToastUtils.Companion.showShortToast(this, "");
                        UMengLog.onEventWithLabel(this, "","");
                        return;
                    }
                    openProductLink(shortUrl, "", productId);
                    UMengLog.onEventWithLabel(this, "","");
                }
                break;
        }
    }

    // 淘宝/天猫商品需先完成淘宝授权，未授权时弹出授权对话框
    private boolean checkTaobaoAuth() {
        // Null user info blocks every platform, not just Taobao, so gated clicks do nothing until
        // the user model has emitted.
        if (userInfo == null) return false;
        // Only Taobao and Tmall need authorization here; Tmall-market items pass once the user
        // info is loaded.
        if (SaleTab.TAOBAO.getType().equals(platform)
                || SaleTab.TMALL.getType().equals(platform)) {
            // An auth status of 0 means not authorized: the dialog opens and the click is refused.
            if (userInfo.getTaobaoAuthStatus() == 0) {
                authDialog = new AuthDialog(ProductDetail2Activity.this, authListener);
                authDialog.show();
                return false;
            }
        }
        return true;
    }

    View.OnClickListener authListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Opens the auth browser for this user's id with request code 100 and the login flag
            // off, then closes the dialog.
            ARouter.getInstance().build("/browser/auth")
                    .withBoolean(AppConfig.loginFlagKey, false)
                    .withInt(AppConfig.userIdKey, userInfo.getId())
                    .navigation(ProductDetail2Activity.this, 100);
            if (authDialog != null) {
                authDialog.dismiss();
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result is not inspected here; the new auth status comes from the reload in onResume.
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Stops the banner's automatic paging while the page is not visible; the null check covers
        // an unbound banner.
        if (mBanner != null) {
            mBanner.stopAutoPlay();
        }

    }

    //判断app是否安装
    private boolean isAppInstalled(String packageName) {
        // Reports the app as installed when a directory named after the package exists under
        // /data/data.
        File file = new File("/data/data/" + packageName);
        return file.exists();
    }

    /**
     * 跳转到应用
     *
     * @param packageName 目标应用的包名
     */
    private void launchApp(String packageName) {
        // Starts the launch intent that the package manager reports for the package.
        Intent intent = getPackageManager().getLaunchIntentForPackage(packageName);
        startActivity(intent);
    }

    /**
     * 跳转到应用市场
     *
     * @param packageName 目标应用的包名
     */
    private void openMarket(String packageName) {
        // Opens the package's page through a market: URI, handled by whichever app store answers
        // ACTION_VIEW.
        Uri uri = Uri.parse("market://details?id=" + packageName);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }
}
