/*
 * Builds an invite screen that puts the user's invite code, nickname, round avatar and a QR code
 * with the launcher icon as logo into the activity's own layout and into five poster layouts shown
 * as pages of a ViewPager. onCreate inflates the posters, finds each poster's four child views and
 * fills in the code read from SPUtils. It then requests user info, and on success it sets avatars
 * and names and, after the next layout of qrCode, encodes the invite URL on an io thread before
 * showing the bitmap in all six QR image views. The page listener writes currentPage and the share
 * button reads it to choose which poster to render to a bitmap for the share sheet. The @BindView
 * fields are read right after super.onCreate, so they must already be bound by then.
 */
package com.obdelia.honeypot.view.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.obdelia.base.BasePresenter;
import com.obdelia.honeypot.R;
import com.obdelia.honeypot.api.AccountApi;
import com.obdelia.honeypot.base.BaseActivity;
import com.obdelia.honeypot.bean.UserInfoBean;
import com.obdelia.honeypot.http.BaseObserver;
import com.obdelia.honeypot.http.RetrofitFactory;
import com.obdelia.honeypot.utils.SPUtils;
import com.obdelia.honeypot.utils.ShareUtils;
import com.qmuiteam.qmui.util.QMUIDrawableHelper;
import com.xuexiang.xqrcode.XQRCode;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers this activity under the ARouter path "/me/share" so it can be opened by route instead
 * of by class.
 */
@Route(path = "/me/share")
public class InvitingFriendsActivity2 extends BaseActivity {
    @BindView(R.id.code_tv)
    TextView codeTv;
    @BindView(R.id.iv_head)
    ImageView iv_head;
    @BindView(R.id.qr_code)
    ImageView qrCode;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.view_page_friend)
    ViewPager view_page_friend;

    private final String graphDownloadUrl = "http://www.app-site.example/graph-download/";

    public static final String JUMP_INSTRUCTION = "jump_instruction";

    /**
     * Holds the invite code read in onCreate, which is an empty string when the "user_code" key is
     * missing, and is copied into all six code text views.
     */
    String userCode;

    //五种海报的布局
    private View posterGeneral;
    private View posterGeneralNew;
    private View posterNew;
    private View posterNew1;
    private View posterNew2;

    /**
     * Each group of four views belongs to one poster. The ids match the main layout, but each
     * group is looked up on its own poster root, so each poster gets separate instances.
     */
    private TextView generalCodeTv;
    private TextView generalNameTv;
    private ImageView generalQrCode;
    private ImageView generalHeadIv;

    private TextView generalNewCodeTv;
    private TextView generalNewNameTv;
    private ImageView generalNewQrCode;
    private ImageView generalNewHeadIv;

    private TextView newCodeTv;
    private TextView newNameTv;
    private ImageView newQrCode;
    private ImageView newHeadIv;

    private TextView new1CodeTv;
    private TextView new1NameTv;
    private ImageView new1QrCode;
    private ImageView new1HeadIv;

    private TextView new2CodeTv;
    private TextView new2NameTv;
    private ImageView new2QrCode;
    private ImageView new2HeadIv;

    /**
     * Index of the selected poster page, matching the order of posterViews. It starts at 0, so
     * sharing before any swipe uses posterGeneral.
     */
    private int currentPage;

    /**
     * The order of this list sets both the page index and the case numbers in onViewClicked, so
     * the two must change together.
     */
    private List<View> posterViews;

    @Override
    protected BasePresenter createPresenter() {
        // This screen uses no presenter.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_inviting_friend2;
    }

    @Override
    public boolean isStatusBarEnabled() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewStub stub = (ViewStub) findViewById(R.id.vs_type_0);
        // The title bar comes from this stub, so tv_title and right_iv can only be found after
        // inflate, which is why both lookups follow it.
        stub.inflate();//加载布局
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText(getString(R.string.inviting_friend));//设置标题
        ImageView rightIv = (ImageView) findViewById(R.id.right_iv);

        LayoutInflater inflater = getLayoutInflater();
        // With a null parent the poster roots are not attached anywhere. The pager adapter adds
        // and removes them as pages, and the root's layout_ attributes are ignored.
        posterGeneral = inflater.inflate(R.layout.share_poster_general, null);
        posterGeneralNew = inflater.inflate(R.layout.share_poster_general_new, null);
        posterNew = inflater.inflate(R.layout.share_poster_new, null);
        posterNew1 = inflater.inflate(R.layout.share_poster_new1, null);
        posterNew2 = inflater.inflate(R.layout.share_poster_new2, null);

        generalCodeTv = posterGeneral.findViewById(R.id.code_tv);
        generalNameTv = posterGeneral.findViewById(R.id.tv_name);
        generalQrCode = posterGeneral.findViewById(R.id.qr_code);
        generalHeadIv = posterGeneral.findViewById(R.id.iv_head);

        generalNewCodeTv = posterGeneralNew.findViewById(R.id.code_tv);
        generalNewNameTv = posterGeneralNew.findViewById(R.id.tv_name);
        generalNewQrCode = posterGeneralNew.findViewById(R.id.qr_code);
        generalNewHeadIv = posterGeneralNew.findViewById(R.id.iv_head);

        newCodeTv = posterNew.findViewById(R.id.code_tv);
        newNameTv = posterNew.findViewById(R.id.tv_name);
        newQrCode = posterNew.findViewById(R.id.qr_code);
        newHeadIv = posterNew.findViewById(R.id.iv_head);

        new1CodeTv = posterNew1.findViewById(R.id.code_tv);
        new1NameTv = posterNew1.findViewById(R.id.tv_name);
        new1QrCode = posterNew1.findViewById(R.id.qr_code);
        new1HeadIv = posterNew1.findViewById(R.id.iv_head);

        new2CodeTv = posterNew2.findViewById(R.id.code_tv);
        new2NameTv = posterNew2.findViewById(R.id.tv_name);
        new2QrCode = posterNew2.findViewById(R.id.qr_code);
        new2HeadIv = posterNew2.findViewById(R.id.iv_head);

        // The list must be filled before setAdapter, because the adapter's getCount reads
        // posterViews.size().
        posterViews = new ArrayList<>();
        posterViews.add(posterGeneral);
        posterViews.add(posterGeneralNew);
        posterViews.add(posterNew);
        posterViews.add(posterNew1);
        posterViews.add(posterNew2);

        view_page_friend.setAdapter(pagerAdapter);
        // Up to 3 pages are kept on each side of the current one. For example, on page 0 pages 0
        // to 3 stay attached and page 4 is removed through destroyItem, while on page 2 all five
        // stay attached.
        view_page_friend.setOffscreenPageLimit(3);
        view_page_friend.setPageTransformer(false, new LoopTransformer());
        // Adds a 30-pixel gap between pages, so the scaled side posters stay visibly apart.
        view_page_friend.setPageMargin(30);
        view_page_friend.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only the selection is recorded here, and the bitmap is rendered later, when
                // share is clicked.
                currentPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        rightIv.setVisibility(View.VISIBLE);
        rightIv.setImageResource(R.drawable.btn_instruction);
        // The right-hand icon opens the instructions screen through onInstructionClick.
        rightIv.setOnClickListener(this::onInstructionClick);
        userCode = SPUtils.getInstance().getString("user_code", "");
        codeTv.setText(userCode);
        generalCodeTv.setText(userCode);
        generalNewCodeTv.setText(userCode);
        newCodeTv.setText(userCode);
        new1CodeTv.setText(userCode);
        new2CodeTv.setText(userCode);

        // The request runs on the io scheduler and the result is delivered on the main thread, so
        // onSuccess can touch views directly.
        RetrofitFactory.createService(AccountApi.class).getUserInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<UserInfoBean>() {
                    @Override
                    protected void onSuccess(UserInfoBean datas, @Nullable String msg) {
                        //等二维码控件布局完成后再生成二维码
                        qrCode.getViewTreeObserver().addOnGlobalLayoutListener(
                                new ViewTreeObserver.OnGlobalLayoutListener() {
                                    @Override
                                    public void onGlobalLayout() {
                                        // The listener removes itself on its first call, so each
                                        // successful response generates the QR code only once
                                        // rather than on every layout pass.
                                        qrCode.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                        generateQrCode(datas.getInviteUrl());
                                    }
                                });
                        // The same circle-crop options are reused for the six avatar loads, and
                        // each load targets a different image view.
                        RequestOptions requestOptions = new RequestOptions().circleCrop();
                        Glide.with(InvitingFriendsActivity2.this).load(datas.getPortrait()).apply(requestOptions).into(iv_head);
                        Glide.with(InvitingFriendsActivity2.this).load(datas.getPortrait()).apply(requestOptions).into(generalHeadIv);
                        Glide.with(InvitingFriendsActivity2.this).load(datas.getPortrait()).apply(requestOptions).into(generalNewHeadIv);
                        Glide.with(InvitingFriendsActivity2.this).load(datas.getPortrait()).apply(requestOptions).into(newHeadIv);
                        Glide.with(InvitingFriendsActivity2.this).load(datas.getPortrait()).apply(requestOptions).into(new1HeadIv);
                        Glide.with(InvitingFriendsActivity2.this).load(datas.getPortrait()).apply(requestOptions).into(new2HeadIv);
                        tv_name.setText(datas.getNickName());
                        generalNameTv.setText(datas.getNickName());
                        generalNewNameTv.setText(datas.getNickName());
                        newNameTv.setText(datas.getNickName());
                        new1NameTv.setText(datas.getNickName());
                        new2NameTv.setText(datas.getNickName());
                    }

                    @Override
                    protected void onRequestFailed(int code, @Nullable String msg) {

                    }
                });
    }

    @OnClick({R.id.share_tv})
    public void onViewClicked() {
        // Cases 0 to 4 follow the order of posterViews. Any other value falls back to the first
        // poster, the same as case 0.
        switch (currentPage) {
            case 0:
                // The chosen poster view is drawn into a new bitmap at click time, so it shows
                // whatever code, name, avatar and QR code have arrived by then.
                ShareUtils.showBitmapShareSheet(this, QMUIDrawableHelper.createBitmapFromView(posterGeneral));
                break;
            case 1:
                ShareUtils.showBitmapShareSheet(this, QMUIDrawableHelper.createBitmapFromView(posterGeneralNew));
                break;
            case 2:
                ShareUtils.showBitmapShareSheet(this, QMUIDrawableHelper.createBitmapFromView(posterNew));
                break;
            case 3:
                ShareUtils.showBitmapShareSheet(this, QMUIDrawableHelper.createBitmapFromView(posterNew1));
                break;
            case 4:
                ShareUtils.showBitmapShareSheet(this, QMUIDrawableHelper.createBitmapFromView(posterNew2));
                break;
            default:
                ShareUtils.showBitmapShareSheet(this, QMUIDrawableHelper.createBitmapFromView(posterGeneral));
                break;
        }
    }

    @OnClick(R.id.btn_back)
    void back() {
        // Closes this screen and returns to the previous one.
        finish();
    }

    private void generateQrCode(String url) {
        // The QR encoding runs inside Observable.create on the io scheduler, and the bitmap comes
        // back on the main thread. An exception thrown by encodeQrBitmap goes to onError, which
        // leaves the image views unchanged.
        Observable
                .create(emitter -> {
                    encodeQrBitmap(url, emitter);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    // The same Bitmap instance is set on all six QR image views, so they all show
                    // identical pixels.
                    public void showBitmap(Bitmap bitmap) {
                        qrCode.setImageBitmap(bitmap);
                        generalQrCode.setImageBitmap(bitmap);
                        generalNewQrCode.setImageBitmap(bitmap);
                        newQrCode.setImageBitmap(bitmap);
                        new1QrCode.setImageBitmap(bitmap);
                        new2QrCode.setImageBitmap(bitmap);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Object o) {
                        // The emitted item is always the Bitmap that encodeQrBitmap passes to
                        // onNext, so this cast holds.
                        showBitmap((Bitmap) o);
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
     * Decodes the launcher icon as the logo, encodes the content into a QR bitmap with that logo,
     * then emits the bitmap once and completes the stream.
     */
    private void encodeQrBitmap(String qrConetnt, ObservableEmitter emitter) throws Exception {
        Bitmap logo = BitmapFactory.decodeResource(InvitingFriendsActivity2.this.getResources(), R.mipmap.ic_launcher);
        Bitmap qrbitmap = XQRCode.createQRCodeWithLogo(qrConetnt, logo);
        emitter.onNext(qrbitmap);
        emitter.onComplete();
    }

    //两侧的页面按偏移量缩小，最小为 MIN_SCALE
    class LoopTransformer implements ViewPager.PageTransformer {
        private static final float MIN_SCALE = 0.80f;

        /**
         * The scale works out to 1 - 0.2 * |position| after clamping. For example, position 0
         * gives 1.0, 0.5 or -0.5 gives 0.9, and any value at or beyond ±1 gives 0.8.
         */
        @Override
        public void transformPage(View page, float position) {
            // Clamping keeps pages far off-screen at MIN_SCALE instead of letting the formula go
            // below 0.8.
            if (position < -1) {
                position = -1;
            } else if (position > 1) {
                position = 1;
            }
            float scaleFactor;
            if (position < 0) {
                scaleFactor = (1 + position) * 0.2f + MIN_SCALE;
            } else {
                scaleFactor = (1 - position) * 0.2f + MIN_SCALE;
            }
            page.setScaleX(scaleFactor);
            page.setScaleY(scaleFactor);
        }
    }

    /**
     * The adapter hands out the poster View objects themselves as page keys, which is why
     * isViewFromObject compares by identity.
     */
    PagerAdapter pagerAdapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return posterViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // A view can have only one parent, so removing the poster here is what allows
            // instantiateItem to add the same instance again later.
            container.removeView(posterViews.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The same poster instance is added and returned, so any text or bitmap set on it
            // earlier is still shown when the page comes back.
            container.addView(posterViews.get(position));

            return posterViews.get(position);
        }
    };

    private void onInstructionClick(View v) {
        // Forwards the icon click to openInstructions and ignores the clicked view.
        openInstructions();
    }

    public void openInstructions() {
        // Opens ExtensionInstructionsActivity on top of this screen, and this activity stays in
        // the back stack.
        Intent intent = new Intent(this, ExtensionInstructionsActivity.class);
        startActivity(intent);
    }
}
