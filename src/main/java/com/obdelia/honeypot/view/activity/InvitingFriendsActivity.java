/*
 * Shows an invite screen with a QR code for the share page address and four share buttons. After
 * the first layout pass the QR image view has a real size, so the code is drawn at that size off
 * the main thread, with the launcher icon as its logo, and then set on the view on the main
 * thread. Each share button maps to one share platform and sends the same web link, title,
 * description and icon. Progress comes back through the share listener callbacks this activity
 * implements. The QR subscription and the share resources are released in onDestroy.
 */
package com.obdelia.honeypot.view.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obdelia.base.BasePresenter;
import com.obdelia.honeypot.R;
import com.obdelia.honeypot.base.BaseActivity;
import com.obdelia.honeypot.utils.ToastUtils;
import com.obdelia.honeypot.view.fragment.ExtensionInstructionsFragment;
import com.orhanobut.logger.Logger;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.xuexiang.xqrcode.XQRCode;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class InvitingFriendsActivity extends BaseActivity implements UMShareListener {
    @BindView(R.id.iv_inviting_qr)
    ImageView ivQR;
    public static final String INSTRUCTION_TAG = "jump_instruction";
    private final String shareUrl = "http://www.app-share.example/graph-download/"; //邀请后分享的网页
    /**
     * Kept so onDestroy can dispose a QR job that is still running, which stops the bitmap from
     * being delivered after the screen is gone.
     */
    private Disposable qrDisposable;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_inviting_friends;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (qrDisposable != null) qrDisposable.dispose();
        UMShareAPI.get(this).release();//释放资源
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    public void initViews() {
        ViewStub viewStub = findViewById(R.id.vs_type_0);
        viewStub.inflate();
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText(getString(R.string.inviting_friend));
        ImageView rightIv = findViewById(R.id.right_iv);
        rightIv.setVisibility(View.VISIBLE);
        rightIv.setImageResource(R.drawable.btn_instruction);
        rightIv.setOnClickListener(view->onInstructionClicked(view));
        // wait for layout so the QR code can be sized to the view
        ivQR.getViewTreeObserver().addOnGlobalLayoutListener((new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                // Removing the listener first means the QR code is generated once, not again on
                // every later layout pass.
                ivQR.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                loadQrCode(shareUrl);
            }
        }));
    }

    private void onInstructionClicked(View view) {
        showInstructionFragment();
    }

    @OnClick(R.id.iv_back)
    void back(){
        finish();
    }


    @OnClick({R.id.iv_wx_group, R.id.iv_wx, R.id.iv_qq, R.id.iv_qq_zone})
    void click(View view) {
        SHARE_MEDIA share_media = null;
        switch (view.getId()) {
            case R.id.iv_qq:
                share_media = SHARE_MEDIA.QQ;
                break;
            case R.id.iv_qq_zone:
                share_media = SHARE_MEDIA.QZONE;
                break;
            case R.id.iv_wx:
                share_media = SHARE_MEDIA.WEIXIN;
                break;
            case R.id.iv_wx_group:
                share_media = SHARE_MEDIA.WEIXIN_CIRCLE;
                break;
        }
        // The launcher icon serves as both the shared image and its thumbnail.
        UMImage image = new UMImage(this, R.mipmap.ic_launcher);
        image.setThumb(new UMImage(this, R.mipmap.ic_launcher));
        UMWeb web = new UMWeb(shareUrl);
        web.setTitle("别再花冤枉钱了!");//标题
        web.setDescription("网购先领隐藏先领优惠,省钱省下一部iphone X");//描述
        // The outcome arrives through this activity's onStart, onResult, onError and onCancel.
        new ShareAction(this)
                .setPlatform(share_media)
                .withMedia(image)
                .withMedia(web)
                .setCallback(this)
                .share();
    }


    private void loadQrCode(final String content) {
        // Generation runs on an io thread, and only showQrCode, which touches the ImageView, runs
        // on the main thread.
        qrDisposable = Observable.create((ObservableOnSubscribe<Bitmap>) emitter -> generateQrCode(content, emitter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bitmap -> showQrCode(bitmap));
    }

    private void generateQrCode(String content, ObservableEmitter emitter) throws Exception {
        Bitmap logoBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        // Read after layout has fixed the view's size; the global layout listener ensures this
        // method never runs before that.
        int QRWidth = ivQR.getWidth();
        int QRHeight = ivQR.getHeight();
        Bitmap bitmap = XQRCode.createQRCodeWithLogo(content, QRWidth, QRHeight, logoBitmap);
        emitter.onNext(bitmap);
        emitter.onComplete();
    }

    private void showQrCode(Bitmap bitmap) throws Exception {
        ivQR.setImageBitmap(bitmap);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /**友盟*/
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {
        Logger.e("分享开始：" + share_media);
    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        Logger.e("分享成功：" + share_media);
        // Success, error and cancel each show a toast as well as logging; onStart only logs.
        ToastUtils.Companion.showShortToast(this, getString(R.string.share_success));
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        Logger.e("分享出错：" + share_media + "-----" + throwable.getMessage());
        ToastUtils.Companion.showShortToast(this, getString(R.string.share_failer));
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        Logger.e("分享取消：" + share_media);
        ToastUtils.Companion.showShortToast(this, getString(R.string.share_cancel));
    }

    public void showInstructionFragment() {
        ExtensionInstructionsFragment extensionInstructionsFragment = new ExtensionInstructionsFragment();
        // Added on top of the main container and put on the back stack, so Back removes the
        // instructions instead of closing the activity.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.cl_main_container, extensionInstructionsFragment)
                .addToBackStack(INSTRUCTION_TAG)
                .commit();
    }

    @Override
    public boolean isStatusBarEnabled() {
        return true;
    }
}
