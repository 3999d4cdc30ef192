/*
 * Shows a share screen for one product, identified by the routed product id and platform string. A
 * product detail request fills the text views, the image strip and the poster layout. A
 * platform-specific request picks a promotion link that feeds the link text, the poster's QR code
 * and the share text, and the TAOBAO and TMALL tabs also fetch a token string. Share buttons
 * snapshot the poster into a bitmap, the copy button puts a text summary on the clipboard, and the
 * save button downloads the selected images. productDetail, promotionUrl and taobaoToken stay null
 * until their responses arrive, so click handlers use whatever has loaded.
 */
package com.obdelia.honeypot.view.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obdelia.config.SaleTab;
import com.obdelia.honeypot.R;
import com.obdelia.honeypot.adapter.ShareImgAdapter;
import com.obdelia.honeypot.api.OrderApi;
import com.obdelia.honeypot.application.BaseBackActivity;
import com.obdelia.honeypot.application.MyApplication;
import com.obdelia.honeypot.bean.ProductDetailBean;
import com.obdelia.honeypot.bean.PromotionBean;
import com.obdelia.honeypot.http.BaseObserver;
import com.obdelia.honeypot.http.RetrofitFactory;
import com.obdelia.honeypot.utils.MoneyUtils;
import com.obdelia.honeypot.utils.ShareManager;
import com.obdelia.honeypot.utils.ShareUtils;
import com.obdelia.honeypot.utils.ToastUtils;
import com.orhanobut.logger.Logger;
import com.qmuiteam.qmui.util.QMUIDrawableHelper;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.xuexiang.xqrcode.XQRCode;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

@Route(path = "/share/product2")
public class ShareActivity2 extends BaseBackActivity {

    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.discount_tv)
    TextView mDiscountTv;
    @BindView(R.id.coupon_tv)
    TextView mCouponTv;
    @BindView(R.id.url_tv)
    TextView mUrlTv;
    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.ll_super_share_all)
    LinearLayout linearLayout;
    @BindView(R.id.iv_share_all_pic)
    ImageView iv_share_all_pic;
    @BindView(R.id.tv_share_all_tittle)
    TextView tv_share_all_tittle;
    @BindView(R.id.tv_share_all_price)
    TextView tv_share_all_price;
    @BindView(R.id.tv_share_all_original)
    TextView tv_share_all_original;
    @BindView(R.id.ll_share_all_coupon)
    LinearLayout ll_share_all_coupon;
    @BindView(R.id.tv_share_all_coupon)
    TextView tv_share_all_coupon;
    @BindView(R.id.iv_share_all_logo)
    ImageView iv_share_all_logo;
    @BindView(R.id.iv_share_all_er)
    ImageView iv_share_all_er;
    @BindView(R.id.copy_tv)
    TextView mCopyTv;
    @BindView(R.id.save_tv)
    TextView mSaveTv;
    @BindView(R.id.qq_iv)
    ImageView mQqIv;
    @BindView(R.id.qq_zone_iv)
    ImageView mQqZoneIv;
    @BindView(R.id.wx_iv)
    ImageView mWxIv;
    @BindView(R.id.wx_group_iv)
    ImageView mWxGroupIv;
    @BindView(R.id.token_tv)
    TextView mTokenTv;
    @BindView(R.id.ll_share_price)
    LinearLayout ll_share_price;
    @BindView(R.id.tv_share_price)
    TextView tv_share_price;

    /**
     * Read from the long extra "product_id". It stays 0 when the extra is absent, and
     * loadTaobaoToken skips its request in that case.
     */
    @Autowired(name = "product_id")
    long productId;

    /**
     * Platform type string compared against the SaleTab constants. It is null when the extra is
     * absent, and then none of the platform branches in this class match.
     */
    @Autowired(name = "platform")
    String platform;
    /**
     * Order link taken from the promotion response by platform-specific rules. It is null until
     * then, and the QQ and QZONE shares return early while it is empty.
     */
    String promotionUrl;
    /**
     * Set on a successful detail response. Most click handlers return early while it is null.
     */
    ProductDetailBean productDetail;

    /**
     * Token text from getTpwd, appended to the share text on the TAOBAO and TMALL tabs; null or
     * empty adds nothing after the label.
     */
    String taobaoToken;
    ShareManager shareManager = new ShareManager(this);
    /**
     * Created in bindProduct, so it is null before the detail response and the save button does
     * nothing until then.
     */
    ShareImgAdapter imgAdapter;
    RequestOptions requestOptions;

    @Override
    protected void onBackClick() {
        onBackPressed();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share2;
    }

    @Override
    protected String getTitleText() {
        return "分享";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before loadProductData and the platform check, because both read
        // productId and platform from the injected fields.
        ARouter.getInstance().inject(this);
        loadProductData();
        // Other platforms get INVISIBLE rather than GONE, so the token row keeps its space in the
        // layout.
        if (SaleTab.TAOBAO.getType().equals(platform) || SaleTab.TMALL.getType().equals(platform)) {
            mTokenTv.setVisibility(View.VISIBLE);
            loadTaobaoToken();
        } else {
            mTokenTv.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Starts the detail request and, for the four known platforms, a separate promotion request.
     * Both run on the IO scheduler and deliver on the main thread in whichever order they finish,
     * so each callback only touches its own fields and views. Failed requests leave fields and
     * views unchanged.
     */
    private void loadProductData() {
        RetrofitFactory.createService(OrderApi.class)
                .getProductDetail(productId, platform)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ProductDetailBean>() {
                    @Override
                    protected void onSuccess(ProductDetailBean productDetailBean, String message) {
                        // The detail is stored first, then binding is skipped when mTitleTv is
                        // null, i.e. when the views are not bound.
                        productDetail = productDetailBean;
                        if (mTitleTv == null) return;
                        bindProduct(productDetailBean);
                    }

                    @Override
                    protected void onRequestFailed(int code, String message) {

                    }
                });
        // 京东
        if (SaleTab.JD.getType().equals(platform)) {
            RetrofitFactory.createService(OrderApi.class)
                    .getPromotionUrls(productId, platform)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<PromotionBean>() {
                        @Override
                        protected void onSuccess(PromotionBean promotionBean, @Nullable String message) {
                            // SaleTab.JD uses only the short URL. When it is empty the callback
                            // returns before refreshQrCode, so no QR image is drawn for this
                            // response.
                            promotionUrl = promotionBean.getShortUrl();
                            if (TextUtils.isEmpty(promotionUrl)) return;
                            mUrlTv.setText(String.format("下单链接：%1$s", promotionUrl));
                            refreshQrCode();
                        }

                        @Override
                        protected void onRequestFailed(int code, @Nullable String message) {

                        }
                    });
        } else if (SaleTab.PINDUODUO.getType().equals(platform)) {
            // 拼多多
            RetrofitFactory.createService(OrderApi.class)
                    .getPromotionUrls(productId, platform)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<PromotionBean>() {
                        @Override
                        protected void onSuccess(PromotionBean promotionBean, @Nullable String message) {
                            // Prefers the full web-view URL over its short form. If both are
                            // empty, promotionUrl keeps its earlier value (null on first load) and
                            // refreshQrCode draws the placeholder instead.
                            if (!TextUtils.isEmpty(promotionBean.getWeAppWebViewUrl())) {
                                promotionUrl = promotionBean.getWeAppWebViewUrl();
                            } else if (!TextUtils.isEmpty(promotionBean.getWeAppWebViewShortUrl())) {
                                promotionUrl = promotionBean.getWeAppWebViewShortUrl();
                            }
                            refreshQrCode();
                            // The QR refresh runs before this check, so the placeholder QR appears
                            // even when the link text is left unset.
                            if (TextUtils.isEmpty(promotionUrl)) return;
                            mUrlTv.setText(String.format("下单链接：%1$s", promotionUrl));
                        }

                        @Override
                        protected void onRequestFailed(int code, @Nullable String message) {
                        }
                    });
        } else if (SaleTab.TAOBAO.getType().equals(platform) || SaleTab.TMALL.getType().equals(platform)) {
            // 淘宝/天猫
            RetrofitFactory.createService(OrderApi.class)
                    .getPromotionUrls(productId, platform)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<PromotionBean>() {
                        @Override
                        protected void onSuccess(PromotionBean promotionBean, @Nullable String message) {
                            // The second URL field is used only when the first is empty. The link
                            // text is not set here, because bindProduct writes the coupon or item
                            // URL for these tabs.
                            if (TextUtils.isEmpty(promotionBean.getPutaoPromotionUrls())) {
                                promotionUrl = promotionBean.getUrl(); //淘宝天猫同一个
                            } else {
                                promotionUrl = promotionBean.getPutaoPromotionUrls(); //淘宝天猫同一个
                            }
                            refreshQrCode();
                        }

                        @Override
                        protected void onRequestFailed(int code, @Nullable String message) {
                        }
                    });
        } else if (SaleTab.WEIPINHUI.getType().equals(platform)) {
            // 唯品会
            RetrofitFactory.createService(OrderApi.class)
                    .getPromotionUrls(productId, platform)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<PromotionBean>() {
                        @Override
                        protected void onSuccess(PromotionBean promotionBean, @Nullable String message) {
                            // Short URL first, then the full URL. With neither, the placeholder QR
                            // is drawn and the link text is left as laid out.
                            if (!TextUtils.isEmpty(promotionBean.getShortUrl())) {
                                promotionUrl = promotionBean.getShortUrl();
                            } else if (!TextUtils.isEmpty(promotionBean.getUrl())) {
                                promotionUrl = promotionBean.getUrl();
                            }
                            refreshQrCode();
                            if (TextUtils.isEmpty(promotionUrl)) return;
                            mUrlTv.setText(String.format("下单链接：%1$s", promotionUrl));
                        }

                        @Override
                        protected void onRequestFailed(int code, @Nullable String message) {
                        }
                    });
        }
    }

    /**
     * Encodes promotionUrl, or a fixed placeholder string when the link is null or empty, so the
     * poster gets some code either way.
     */
    private void refreshQrCode() {
        if (TextUtils.isEmpty(promotionUrl)) {
            generateQrCode("蜜罐儿");
            return;
        }
        generateQrCode(promotionUrl);
    }


    /**
     * Fills the summary rows and the poster from the detail response and builds the selectable
     * image strip. It chooses the poster logo from the product's own platform field, not from the
     * routed platform.
     */
    private void bindProduct(ProductDetailBean productDetail) {
        // Appending "" turns a null title into the text "null" rather than passing null to
        // setText.
        mTitleTv.setText(productDetail.getTitle() + "");
        mDiscountTv.setText(String.format("券后价：￥%1$s", MoneyUtils.formatPrice(productDetail.getZkFinalPrice())));
        //分享底部价格
        String finalPrice = MoneyUtils.formatPrice(productDetail.getZkFinalPrice());
        tv_share_all_price.setText(finalPrice);
        tv_share_price.setText(finalPrice);

        //商品标题
        String title = "      " + productDetail.getTitle();
        // The six leading spaces indent the first line of the poster title.
        tv_share_all_tittle.setText(title);
        //原价
        String oldPrice = MoneyUtils.formatPrice((long) productDetail.getReservePrice());
        tv_share_all_original.setText("¥ " + oldPrice);
        // 给原价加删除线
        tv_share_all_original.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // Only a hasCoupon value of exactly 1 shows the coupon. Any other value makes the summary
        // coupon row INVISIBLE, which keeps its space, and the poster coupon box GONE, which
        // collapses it.
        if (productDetail.getHasCoupon() == 1) {
            mCouponTv.setText(String.format("优惠券：￥%1$s", MoneyUtils.formatPrice(productDetail.getCouponAmount())));
            String couponPrice = MoneyUtils.formatCoupon((long) productDetail.getCouponAmount());
            tv_share_all_coupon.setText(couponPrice);
        } else {
            mCouponTv.setVisibility(View.INVISIBLE);
            ll_share_all_coupon.setVisibility(View.GONE);
        }
        // For these tabs the link text shows the coupon URL when present, else the item URL. Other
        // platforms get their link text from the promotion response.
        if (SaleTab.TMALL.getType().equals(platform) || SaleTab.TAOBAO.getType().equals(platform)) {//淘宝天猫没有优惠券链接时使用商品链接
            if (TextUtils.isEmpty(productDetail.getCouponUrl())) {
                mUrlTv.setText(String.format("下单链接：%1$s", productDetail.getItemUrl()));
            } else {
                mUrlTv.setText(String.format("下单链接：%1$s", productDetail.getCouponUrl()));
            }
        }

        //获取图片地址
        List<String> smallImages = productDetail.getSmallImages();
        // Only the first small image goes on the poster. A null or empty list leaves the poster
        // picture unset.
        if (smallImages != null && smallImages.size() > 0) {
            requestOptions = new RequestOptions()
                    .centerCrop().dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(this)
                    .load(smallImages.get(0))
                    .apply(requestOptions)
                    .into(iv_share_all_pic);
        }


        mRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        imgAdapter = new ShareImgAdapter(R.layout.item_share_img, productDetail.getSmallImages());
        mRv.setAdapter(imgAdapter);
        // Toggles the tapped image but refuses to deselect the last selected one. Example:
        // selection [false, true, false]; tapping 1 finds selected == 1 and indexOf(true) == 1, so
        // it returns; tapping 2 toggles, leaving two selected. With zero selected, the tap always
        // toggles.
        imgAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                //只剩一张选中时，不允许取消它
                ArrayList<Boolean> datas = new ArrayList<>();
                int selected = 0;
                // Copies the entries by index into datas, so indexOf(true) gives the position of
                // the sole selected image when exactly one is selected.
                for (int i = 0; i < imgAdapter.selectionMap.size(); i++) {
                    datas.add(imgAdapter.selectionMap.get(i));
                    if (imgAdapter.selectionMap.get(i)) {
                        selected++;
                    }
                }

                if (selected == 1) {
                    if (datas.indexOf(true) == position)
                        return;
                    imgAdapter.toggleSelection(position);
                } else {
                    imgAdapter.toggleSelection(position);
                }

            }
        });
        // An unmatched platform value falls back to the same icon as TAOBAO.
        if (productDetail.getPlatform().equals(SaleTab.PINDUODUO.getType())) {
            iv_share_all_logo.setImageResource(R.mipmap.index_head_mash_pinduoduo);
        } else if (productDetail.getPlatform().equals(SaleTab.TAOBAO.getType())) {
            iv_share_all_logo.setImageResource(R.mipmap.index_head_mash_tao);
        } else if (productDetail.getPlatform().equals(SaleTab.TMALL.getType())) {
            iv_share_all_logo.setImageResource(R.mipmap.icon_tamll_item); //tamll图标
        } else if (productDetail.getPlatform().equals(SaleTab.JD.getType())) {
            iv_share_all_logo.setImageResource(R.mipmap.index_head_mash_jingdong);
        } else if (productDetail.getPlatform().equals(SaleTab.WEIPINHUI.getType())) {
            iv_share_all_logo.setImageResource(R.mipmap.icon_vip_item);
        } else {
            iv_share_all_logo.setImageResource(R.mipmap.index_head_mash_tao);
        }

    }


    /**
     * Encodes on the IO scheduler and sets the bitmap on the main thread. onError is empty, so a
     * failed encode leaves the previous image in place.
     */
    private void generateQrCode(String url) {
        Observable.create((ObservableOnSubscribe<Bitmap>) emitter -> {
            createQrBitmap(url, emitter);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Bitmap>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Bitmap bitmap) {
                        showQrBitmap(bitmap);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * Emits one bitmap and then completes. An exception thrown by the encoder is caught by
     * Observable.create and reaches onError.
     */
    private static void createQrBitmap(String url, ObservableEmitter<Bitmap> emitter) throws Exception {
        Bitmap bmp = XQRCode.createQRCodeWithLogo(url, (Bitmap) null);
        emitter.onNext(bmp);
        emitter.onComplete();
    }

    private void showQrBitmap(Bitmap bitmap) {
        iv_share_all_er.setImageBitmap(bitmap);
    }


    public static void start(long productId, String platform) {
        Logger.e("传递数据：" + productId + platform);
        ARouter.getInstance()
                .build("/share/product2")
                .withLong("product_id", productId)
                .withString("platform", platform)
                .navigation();
    }

    /**
     * 获取淘宝口令
     *
     */
    public void loadTaobaoToken() {
        // A productId of 0, which is what the field holds when no extra was passed, skips the
        // request and leaves the token text as laid out.
        if (productId == 0) return;
        RetrofitFactory.createService(OrderApi.class)
                .getTpwd(productId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<String>() {

                    @Override
                    protected void onSuccess(String data, @Nullable String message) {
                        taobaoToken = data;
                        if (TextUtils.isEmpty(taobaoToken)) return;
                        mTokenTv.setText(String.format("淘口令：%1$s", taobaoToken));
                    }

                    @Override
                    protected void onRequestFailed(int code, @Nullable String message) {

                    }
                });
    }

    /*
     * 获取图片地址
     * */
    public String getPictureUrl() {
        // Returns pictUrl, else the first small image, else an empty string. productDetail must
        // already be loaded, because it is dereferenced directly.
        if (!TextUtils.isEmpty(productDetail.getPictUrl())) {
            return productDetail.getPictUrl();
        } else if (productDetail.getSmallImages() != null && !productDetail.getSmallImages().isEmpty()) {
            return productDetail.getSmallImages().get(0);
        }
        return "";
    }

    @OnClick({R.id.save_tv,//保存图片
            R.id.qq_iv, R.id.qq_zone_iv, R.id.wx_iv, R.id.wx_group_iv,
            R.id.copy_tv,
            R.id.url_tv})//跳转网页
    public void onClick(View view) {
        // Each share case calls buildShareText, which copies the text to the clipboard. It then
        // snapshots linearLayout as a bitmap and passes it to ShareUtils with the matching
        // SHARE_MEDIA target.
        switch (view.getId()) {
            case R.id.qq_iv:
                // QQ and QZONE need both a promotion link and loaded details. Without either, the
                // click returns with no feedback.
                if (TextUtils.isEmpty(promotionUrl)) return;
                if (productDetail == null) return;
                buildShareText();
                Bitmap bitmap = QMUIDrawableHelper.createBitmapFromView(linearLayout);
                ShareUtils.shareBitmapToPlatform(this, SHARE_MEDIA.QQ, bitmap);
                break;
            case R.id.qq_zone_iv:
                if (TextUtils.isEmpty(promotionUrl)) return;
                if (productDetail == null) return;
                buildShareText();
                Bitmap bitmap1 = QMUIDrawableHelper.createBitmapFromView(linearLayout);
                ShareUtils.shareBitmapToPlatform(this, SHARE_MEDIA.QZONE, bitmap1);
                break;
            // WEIXIN needs only loaded details, so it shares even while promotionUrl is still
            // empty.
            case R.id.wx_iv:
                if (productDetail == null) return;
                buildShareText();
                Bitmap bitmap2 = QMUIDrawableHelper.createBitmapFromView(linearLayout);
                ShareUtils.shareBitmapToPlatform(this, SHARE_MEDIA.WEIXIN, bitmap2);
                break;
            case R.id.wx_group_iv:
                if (productDetail == null) return;
                buildShareText();
                // This link check comes after buildShareText, so the text reaches the clipboard
                // even when the share itself is skipped.
                if (TextUtils.isEmpty(promotionUrl)) return;
                Bitmap bitmap3 = QMUIDrawableHelper.createBitmapFromView(linearLayout);
                ShareUtils.shareBitmapToPlatform(this, SHARE_MEDIA.WEIXIN_CIRCLE, bitmap3);
                break;
            case R.id.save_tv:
                // Without an adapter no images were bound yet, so there is nothing to save.
                if (imgAdapter == null) return;
                Logger.e("保存本地：" + imgAdapter.getSelectedItems().toString());
                List<String> selectedItems = imgAdapter.getSelectedItems();
                if (selectedItems.isEmpty()) {
                    ToastUtils.Companion.showShortToast(this, "请选择图片");
                    return;
                }
                // Starts one independent download per selected URL. They run concurrently on the
                // IO scheduler, and each shows its own success or failure toast.
                for (int i = 0; i < selectedItems.size(); i++) {
                    // Copying the loop index into a local gives the lambda an effectively final
                    // value to capture.
                    int position = i;
                    Observable.create((ObservableOnSubscribe<File>) emitter -> {
                        downloadImage(selectedItems, position, emitter);
                    }).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(file -> {
                                onImageSaved(file);
                            }, throwable -> {
                                onSaveError(throwable);
                            });
                }

                break;
            case R.id.copy_tv:
                if (productDetail == null) return;
                String finalString = buildShareText().toString();
                // Besides the clipboard, the text is also stored in the static
                // MyApplication.defaultValue.
                MyApplication.defaultValue = finalString;
                ToastUtils.Companion.showShortToast(this, "复制到剪切板成功");
                break;
            case R.id.url_tv:
                // promotionUrl may still be null here if no promotion response has set it.
                BrowserActivity.start(promotionUrl, platform, productId);
                break;
            default:
                break;
        }
    }


    /**
     * Runs on an IO thread. Glide's download().submit().get() blocks until the image is in Glide's
     * cache, then the cached file is copied into a PTG folder under external storage and handed to
     * the media scanner.
     */
    private void downloadImage(List<String> selectedItems, int position, ObservableEmitter<File> emitter) throws Exception {
        File cacheFile = (File) Glide.with(this)
                .download(selectedItems.get(position))
                .submit()
                .get();
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/PTG";
        File file = new File(path);
        // If the folder still does not exist afterwards, the FileOutputStream below throws and the
        // error reaches onSaveError through the Observable.
        if (!file.exists())
            file.mkdirs();
        FileInputStream fis = new FileInputStream(cacheFile);
        // The name comes from the current time in milliseconds and the image's position, and
        // always ends in .jpg, whatever the source format.
        String name = "ptg" + System.currentTimeMillis() + "_" + position + ".jpg";
        File resultFile = new File(file, name);
        try {
            FileOutputStream fos = new FileOutputStream(resultFile);
            try {
                // Copies in 8 KiB chunks (1024 * 8 = 8192 bytes). The nested finally blocks close
                // the output first and the input last, even when a read or write throws.
                byte[] bytes = new byte[1024 * 8];
                int length;
                while ((length = fis.read(bytes)) != -1) {
                    fos.write(bytes, 0, length);
                }
                fos.flush();
            } finally {
                fos.close();
            }
        } finally {
            fis.close();
        }
        //其次把文件插入到系统图库
        //扫描指定的文件
        String extension = MimeTypeMap.getFileExtensionFromUrl(resultFile.getAbsolutePath());
        // The MIME type is looked up from the extension of the saved name, which ends in .jpg, and
        // is passed to the scanner so the file is indexed as an image.
        String mediaMimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        MediaScannerConnection.scanFile(this, new String[]{resultFile.getAbsolutePath()},
                new String[]{mediaMimeType}, null);
        // Emitting the file triggers the success toast. scanFile does not wait for the scan to
        // finish.
        emitter.onNext(resultFile);
    }

    /**
     * Both save callbacks ignore their argument and only show a toast; observeOn puts them on the
     * main thread.
     */
    private void onImageSaved(File file) throws Exception {
        ToastUtils.Companion.showShortToast(this, "保存图片" + "成功");
    }

    private void onSaveError(Throwable throwable) throws Exception {
        ToastUtils.Companion.showShortToast(this, "保存图片" + "失败");
    }

    @NotNull
    private StringBuffer buildShareText() {
        StringBuffer buffer = new StringBuffer();
        if (SaleTab.JD.getType().equals(platform)) {
            buffer.append(productDetail.getTitle());
            buffer.append("\n");
            buffer.append(String.format("【券后价】￥%1$s元", MoneyUtils.formatPrice(productDetail.getZkFinalPrice())));
            if (productDetail.getHasCoupon() == 1) {
                buffer.append("\n");
                buffer.append(String.format("【优惠券】￥%1$s元", MoneyUtils.formatPrice(productDetail.getCouponAmount())));
            }
            buffer.append("\n");
            buffer.append(String.format("【下单链接】%1$s", TextUtils.isEmpty(promotionUrl) ? "" : promotionUrl));


        } else if (SaleTab.TAOBAO.getType().equals(platform) || SaleTab.TMALL.getType().equals(platform)) {
            buffer.append(productDetail.getTitle());
            buffer.append("\n");
            // These tabs leave out the currency sign and unit, and end with the token line instead
            // of a link.
            buffer.append(String.format("【券后价】%1$s", MoneyUtils.formatPrice(productDetail.getZkFinalPrice())));
            if (productDetail.getHasCoupon() == 1) {
                buffer.append("\n");
                buffer.append(String.format("【优惠券】%1$s", MoneyUtils.formatPrice(productDetail.getCouponAmount())));
            }
            buffer.append("");
            buffer.append("\n");
            buffer.append("【淘口令】");
            buffer.append(TextUtils.isEmpty(taobaoToken) ? "" : taobaoToken);

        } else if (SaleTab.PINDUODUO.getType().equals(platform)) {
            buffer.append(productDetail.getTitle());
            buffer.append("\n");
            buffer.append(String.format("【券后价】￥%1$s", MoneyUtils.formatPrice(productDetail.getZkFinalPrice())));
            if (productDetail.getHasCoupon() == 1) {
                buffer.append("\n");
                buffer.append(String.format("【优惠券】￥%1$s", MoneyUtils.formatPrice(productDetail.getCouponAmount())));
            }
            // No newline comes before the link here, so it follows the price or coupon text on the
            // same line.
            buffer.append(String.format("【下单链接】%1$s", TextUtils.isEmpty(promotionUrl) ? "" : promotionUrl));

        } else if (SaleTab.WEIPINHUI.getType().equals(platform)) {
            buffer.append(productDetail.getTitle());
            buffer.append("\n");
            buffer.append(String.format("【券后价】￥%1$s", MoneyUtils.formatPrice(productDetail.getZkFinalPrice())));
            if (productDetail.getHasCoupon() == 1) {
                buffer.append("\n");
                buffer.append(String.format("【优惠券】￥%1$s", MoneyUtils.formatPrice(productDetail.getCouponAmount())));
            }
            buffer.append(String.format("【下单链接】%1$s", TextUtils.isEmpty(promotionUrl) ? "" : promotionUrl));

        }
        // Runs on every call, so each share button also replaces the clipboard contents.
        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText(buffer);
        return buffer;
    }

}
