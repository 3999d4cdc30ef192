/*
 * Shows share material for one item. onCreate injects the route extras, then loadShareInfo fetches
 * the item by superId on an IO thread, and bindShareInfo fills the text labels, a share card
 * (platform logo, title, prices, coupon, picture, QR code) and a three-column thumbnail grid.
 * Tapping a thumbnail makes it the only selection, shows it in the card and records it in
 * selectedIndex. The share button renders the card view to a bitmap for a share sheet; like the
 * copy button, it also copies text read back from the labels that bindShareInfo wrote. shareBean
 * stays null until the request succeeds, so any code that reads it depends on that response.
 */
package com.obdelia.honeypot.view.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.GridLayoutManager;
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
import com.obdelia.honeypot.adapter.ShareImgSuperAdapter;
import com.obdelia.honeypot.api.SuperApi;
import com.obdelia.honeypot.application.BaseBackActivity;
import com.obdelia.honeypot.bean.SuperGroupShareBean;
import com.obdelia.honeypot.http.BaseObserver;
import com.obdelia.honeypot.http.RetrofitFactoryNew;
import com.obdelia.honeypot.utils.MoneyUtils;
import com.obdelia.honeypot.utils.ShareManager;
import com.obdelia.honeypot.utils.ShareUtils;
import com.obdelia.honeypot.utils.ToastUtils;
import com.orhanobut.logger.Logger;
import com.qmuiteam.qmui.util.QMUIDrawableHelper;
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

@Route(path = "/super/main/share")
public class SuperShareActivity extends BaseBackActivity {

    @Autowired(name = "platform")
    String platform;

    /**
     * Sent as the id of the share request; if the launch intent lacks the extra, the field keeps
     * its current value, which is 0 unless set otherwise.
     */
    @Autowired
    long superId;


    @BindView(R.id.title_tv)
    TextView mTitleTv;

    @BindView(R.id.rl_copy_discount)
    LinearLayout rl_copy_discount;

    @BindView(R.id.tv_copy_discount)
    TextView tv_copy_discount;

    @BindView(R.id.discount_tv)
    TextView mDiscountTv;
    @BindView(R.id.coupon_tv)
    TextView mCouponTv;
    @BindView(R.id.token_tv)
    TextView mTokenTv;
    @BindView(R.id.copy_tv)
    TextView mCopyTv;
    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.tv_super_share)
    TextView tv_super_share;

    /**
     * Root of the share card; onClick renders this view to a bitmap, so every value bindShareInfo
     * puts into its child views appears in the shared image.
     */
    @BindView(R.id.ll_super_share_all)
    LinearLayout linearLayout;


    @BindView(R.id.iv_share_all_logo)
    ImageView iv_share_all_logo;

    @BindView(R.id.tv_share_all_tittle)
    TextView tv_share_all_tittle;

    @BindView(R.id.tv_share_all_price)
    TextView tv_share_all_price;

    @BindView(R.id.ll_share_all_coupon)
    LinearLayout ll_share_all_coupon;

    @BindView(R.id.tv_share_all_coupon)
    TextView tv_share_all_coupon;

    @BindView(R.id.ll_share_price)
    LinearLayout ll_share_price;

    @BindView(R.id.tv_share_price)
    TextView tv_share_price;

    @BindView(R.id.tv_share_all_original)
    TextView tv_share_all_original;

    @BindView(R.id.iv_share_all_pic)
    ImageView iv_share_all_pic;

    @BindView(R.id.iv_share_all_er)
    ImageView iv_share_all_er;

    String itemUrl;
    /**
     * Null until the request succeeds; getCurrentImageUrl dereferences it, so that method must
     * only be called after a successful load.
     */
    SuperGroupShareBean shareBean;


    /**
     * Built in bindShareInfo and reused by the thumbnail click handler: center crop, no animation,
     * and disk caching of both source and transformed images.
     */
    RequestOptions requestOptions;
    ShareImgSuperAdapter shareImgAdapter;

    /**
     * Position of the last tapped thumbnail; it starts at 0, so getCurrentImageUrl returns the
     * first image before any tap.
     */
    private int selectedIndex;

    ShareManager shareManager = new ShareManager(this);

    @Override
    protected void onBackClick() {
        onBackPressed();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_super_share;
    }

    @Override
    protected String getTitleText() {
        return "推广素材";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to come before loadShareInfo, otherwise the request would go out with
        // superId still at its default.
        ARouter.getInstance().inject(SuperShareActivity.this);
        loadShareInfo();
    }

    private void loadShareInfo() {
        // Network work runs on the IO scheduler and the callbacks run on the main thread because
        // they touch views; a failed request changes nothing on screen.
        RetrofitFactoryNew.createService(SuperApi.class)
                .getSuperGroupShare(superId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<SuperGroupShareBean>() {
                    @Override
                    protected void onSuccess(SuperGroupShareBean t, String msg) {
                        shareBean = t;
                        // mTitleTv is null after the view binding's unbind has cleared the fields,
                        // so a response arriving then leaves the views alone while shareBean is
                        // still kept.
                        if (mTitleTv == null)
                            return;
                        bindShareInfo(t);
                    }

                    @Override
                    protected void onRequestFailed(int code, String msg) {
                    }
                });
    }

    private void bindShareInfo(SuperGroupShareBean t) {
        requestOptions = new RequestOptions()
                .centerCrop()
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        mTitleTv.setText("" + t.getTitle());
        tv_share_all_tittle.setText("      " +t.getTitle());

        String shareInfo = t.getShareInfo();
        // An empty share text hides the whole copy-discount row; tv_copy_discount then keeps its
        // layout text, which copyShareText still reads.
        if (TextUtils.isEmpty(shareInfo)) {
            rl_copy_discount.setVisibility(View.GONE);
        } else {
            tv_copy_discount.setText(shareInfo);
        }

        itemUrl = t.getItemUrl();
        // One formatted original price feeds both the detail label and the card, where it is drawn
        // struck through; the final price below likewise feeds three views.
        String reservePrice = MoneyUtils.formatPrice(t.getReservePrice());
        mDiscountTv.setText("原价格：" + reservePrice + "元");
        tv_share_all_original.setText("¥ " + reservePrice);
        tv_share_all_original.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);



        String zkFinalPrice = MoneyUtils.formatPrice(t.getZkFinalPrice());
        mCouponTv.setText("券后价：" + zkFinalPrice + "元");
        tv_share_all_price.setText(zkFinalPrice);
        tv_share_price.setText(zkFinalPrice);



        long couponAmount = t.getCouponAmount();
        // Only a positive coupon amount is shown; zero or a negative amount hides the card's
        // coupon block instead.
        if(couponAmount > 0){
            String coupon = MoneyUtils.formatCouponAmount(couponAmount);
            tv_share_all_coupon.setText(coupon);
        }else {
            ll_share_all_coupon.setVisibility(View.GONE);
        }
        String tbcode = t.getTbcode();
        // copyShareText reads this label back, so the copied text carries the whole sentence
        // around the code, not just the code.
        mTokenTv.setText("复制这条消息(" + tbcode + "), 打开淘宝领券购买");

        String shareUrl = t.getShareUrl();
        // An empty share URL falls back to a fixed text, so a QR image is always generated for the
        // card.
        if (TextUtils.isEmpty(shareUrl)) {
            loadQrCode("蜜罐儿");
        } else {
            loadQrCode(shareUrl);
        }

        List<String> smallImages = t.getSmallImages();
        // A null or empty image list leaves the card picture unset; otherwise the card starts with
        // the first image, matching selectedIndex 0.
        if (smallImages != null && smallImages.size() > 0) {
            String url = smallImages.get(0);
            Glide.with(this).load(url).apply(requestOptions).into(iv_share_all_pic);
        }

        mRv.setLayoutManager(new GridLayoutManager(this, 3));
        mRv.setHasFixedSize(false);

        // The adapter gets the same list the click handler indexes, so a thumbnail position maps
        // straight to a URL in smallImages.
        shareImgAdapter = new ShareImgSuperAdapter(R.layout.item_super_share_img, t.getSmallImages());
        mRv.setAdapter(shareImgAdapter);
        shareImgAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Copies the adapter's selection flags into a list and counts the selected ones.
                // Tapping the single selected thumbnail returns early and changes nothing, while
                // any other tap makes the tapped one the only selection. Example: with flags
                // [false, true, false], a tap at 1 gives num 1 and indexOf(true) 1, so nothing
                // happens; a tap at 2 calls selectOnly(2).
                List<Boolean> arrayList = new ArrayList<>();
                int num = 0;
                for (int i = 0; i < shareImgAdapter.selectionMap.size(); i++) {
                    arrayList.add(shareImgAdapter.selectionMap.get(i));
                    if (shareImgAdapter.selectionMap.get(i) == true) {
                        num++;
                    }
                }
                // 只选中一张且点击的正是它时保持不变
                if (num == 1) {
                    if (arrayList.indexOf(true) == position) {
                        return;
                    } else {
                        shareImgAdapter.selectOnly(position);

                    }
                } else {
                    shareImgAdapter.selectOnly(position);
                }
                // Both the recorded index and the card picture follow the tap, so
                // getCurrentImageUrl and the shared card agree.
                selectedIndex = position;
                String picUrlBig = smallImages.get(position);
                Glide.with(SuperShareActivity.this).load(picUrlBig).apply(requestOptions).into(iv_share_all_pic);
            }
        });

        // Picks the card logo by the bean's platform type; any type not listed here gets the same
        // logo as the second branch.
        if (t.getPlatform().equals(SaleTab.PINDUODUO.getType())){
            iv_share_all_logo.setImageResource(R.mipmap.index_head_mash_pinduoduo);
        }else if (t.getPlatform().equals(SaleTab.TAOBAO.getType())){
            iv_share_all_logo.setImageResource(R.mipmap.index_head_mash_tao);
        }else if (t.getPlatform().equals(SaleTab.TMALL.getType())){
            iv_share_all_logo.setImageResource(R.mipmap.icon_tamll_item);
        }else if (t.getPlatform().equals(SaleTab.JD.getType())){
            iv_share_all_logo.setImageResource(R.mipmap.index_head_mash_jingdong);
        }else if (t.getPlatform().equals(SaleTab.WEIPINHUI.getType())){
            iv_share_all_logo.setImageResource(R.mipmap.icon_vip_item);
        }else {
            iv_share_all_logo.setImageResource(R.mipmap.index_head_mash_tao);
        }
    }


    private void loadQrCode(String shareTexts) {
        // The QR bitmap is generated on the IO scheduler and set on the main thread; an error ends
        // in the empty onError, leaving the QR image view as it was.
        Observable.create((ObservableOnSubscribe<Bitmap>) emitter -> generateQrBitmap(shareTexts, emitter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Bitmap>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Bitmap bitmap) {
                        setQrBitmap(bitmap);
                    }


                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }

                    public void setQrBitmap(Bitmap bitmap) {
                        iv_share_all_er.setImageBitmap(bitmap);
                    }
                });
    }

    /**
     * Emits one bitmap and then completes; an exception thrown here reaches the observer's onError
     * through Observable.create.
     */
    private static void generateQrBitmap(String shareTexts, ObservableEmitter emitter) throws Exception {
        emitter.onNext(XQRCode.createQRCodeWithLogo(shareTexts, (Bitmap) null));
        emitter.onComplete();
    }

    /**
     * 当前的图片地址
     */
    public String getCurrentImageUrl() {
        // Order of preference: the image at selectedIndex, then the first image when the index is
        // past the end, then pictUrl, then an empty string. Example: with two small images and
        // selectedIndex 3, it returns the first image.
        if (shareBean.getSmallImages() != null && !shareBean.getSmallImages().isEmpty()) {
            List<String> smallImages = shareBean.getSmallImages();
            if (smallImages.size() > selectedIndex) {
                return smallImages.get(selectedIndex);
            } else {
                return smallImages.get(0);
            }
        } else if (!TextUtils.isEmpty(shareBean.getPictUrl())) {
            return shareBean.getPictUrl();
        }
        return "";
    }


    @OnClick({R.id.copy_tv, R.id.tv_super_share})
    public void onClick(View view) {
        // Share renders the card as it is currently drawn and also copies the text; copy only
        // copies the text, and only after shareBean is set.
        switch (view.getId()) {
            case R.id.tv_super_share:
                ShareUtils.showBitmapShareSheet(this, QMUIDrawableHelper.createBitmapFromView(linearLayout));
                copyShareText();
                break;
            case R.id.copy_tv://复制
                if (shareBean == null) {
                    return;
                }
                copyShareText();
                ToastUtils.Companion.showShortToast(SuperShareActivity.this,"复制到剪切板成功");
                break;
            case R.id.save_tv://保存
                if (shareImgAdapter == null) return;
                Logger.e("保存本地：" + shareImgAdapter.getSelectedItems().toString());
                final List<String> thumbUrlList = shareImgAdapter.getSelectedItems();
                if (thumbUrlList.isEmpty()) {
                    ToastUtils.Companion.showShortToast(SuperShareActivity.this, "请选择图片");
                    break;
                }
                for (int position = 0; position < thumbUrlList.size(); position++) {
                    final int finalPosition = position;
                    // Each selected URL gets its own Observable on the IO scheduler, so the saves
                    // run independently and each one ends with its own success or failure toast.
                    Observable.create(emitter -> saveImageToGallery(thumbUrlList, finalPosition, emitter))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(file -> onImageSaved((File) file), throwable -> onSaveError((Throwable) throwable));
                }
                break;
        }
    }


    private void saveImageToGallery(List<String> thumbUrlList, int finalPosition, ObservableEmitter emitter) throws Exception {
        // Glide downloads the image or reuses its cached file; get() blocks until the file is
        // ready, which is why this runs on the IO scheduler.
        File source = Glide.with(SuperShareActivity.this)
                .download(thumbUrlList.get(finalPosition))
                .submit()
                .get();

        // 把文件复制到 /PTG 目录
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/PTG";
        File appDir = new File(path);
        if (!appDir.exists()) {
            appDir.mkdirs();
        }

        FileInputStream fis = new FileInputStream(source);
        // The name is "ptg" plus the current milliseconds and the image's position plus ".jpg".
        String fileName = "ptg" + System.currentTimeMillis() + "_" + finalPosition + ".jpg";
        File file = new File(appDir, fileName);
        // The nested finally blocks close the output stream and then the input stream, even when
        // the copy throws.
        try {
            FileOutputStream fos = new FileOutputStream(file);
            try {
                byte[] buf = new byte[8192];
                int len;
                while ((len = fis.read(buf)) != -1) {
                    fos.write(buf, 0, len);
                }
                fos.flush();
            } finally {
                fos.close();
            }
        } finally {
            fis.close();
        }
        // 最后通知图库更新
        String fileExtension = MimeTypeMap.getFileExtensionFromUrl(file.getAbsolutePath());
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension);
        MediaScannerConnection.scanFile(this,
                new String[]{file.getAbsolutePath()}, new String[]{type}, null);
        // Emits the saved file so onImageSaved shows the success toast; an exception thrown above
        // goes to onSaveError instead.
        emitter.onNext(file);
    }

    private void onImageSaved(File file) throws Exception {
        ToastUtils.Companion.showShortToast(this, "保存图片成功");
    }

    private void onSaveError(Throwable throwable) throws Exception {
        ToastUtils.Companion.showShortToast(this, "保存图片失败");
    }

    private void copyShareText() {
        // Builds the text from the labels as displayed, including their prefixes: the title comes
        // first, then each non-empty label on its own line. Example: with an empty discount label,
        // the result is four lines: title, original price, final price and the token sentence.
        StringBuffer shareTextsuffer = new StringBuffer();
        String title = mTitleTv.getText().toString();
        String discount = tv_copy_discount.getText().toString();
        String reservePrice = mDiscountTv.getText().toString();
        String zkFinalPrice = mCouponTv.getText().toString();
        String tbCode = mTokenTv.getText().toString();
        shareTextsuffer.append(title);
        if (!TextUtils.isEmpty(discount)) {
            shareTextsuffer.append("\n");
            shareTextsuffer.append(discount);
        }
        if (!TextUtils.isEmpty(reservePrice)) {
            shareTextsuffer.append("\n");
            shareTextsuffer.append(reservePrice);
        }
        if (!TextUtils.isEmpty(zkFinalPrice)) {
            shareTextsuffer.append("\n");
            shareTextsuffer.append(zkFinalPrice);
        }
        if (!TextUtils.isEmpty(tbCode)) {
            shareTextsuffer.append("\n");
            shareTextsuffer.append(tbCode);
        }
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard receives plain text, replacing whatever it held before.
        clipboard.setText(shareTextsuffer);
    }
}
