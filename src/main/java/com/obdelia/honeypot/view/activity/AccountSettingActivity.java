/*
 * Shows and edits the signed-in user's account settings as a grouped list, with header controls
 * for the avatar, WeChat and logout. onCreate builds the list rows and then asks UserInfoModel for
 * the profile. Every path that returns a UserInfoBean ends in bindUserInfo, which stores it in
 * userInfo and redraws the rows and the avatar: the first load, an Alipay bind or unbind, and a
 * "user_info_change" intent. Row clicks are routed by matching the row's title text against string
 * resources, while header and button clicks go through OnClick. Results from the image picker
 * (request 188) and the nickname editor come back through onActivityResult.
 */
package com.obdelia.honeypot.view.activity;

import android.arch.lifecycle.ViewModelProvider;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.obdelia.base.BasePresenter;
import com.obdelia.config.AppConfig;
import com.obdelia.config.GlobalStaticValue;
import com.obdelia.honeypot.R;
import com.obdelia.honeypot.api.AccountApi;
import com.obdelia.honeypot.application.BaseBackActivity;
import com.obdelia.honeypot.bean.UserInfoBean;
import com.obdelia.honeypot.http.BaseObserver;
import com.obdelia.honeypot.http.RetrofitFactory;
import com.obdelia.honeypot.model.BindAlipayModel;
import com.obdelia.honeypot.model.UserInfoModel;
import com.obdelia.honeypot.utils.DevicesUtils;
import com.obdelia.honeypot.utils.FileCacheUtils;
import com.obdelia.honeypot.utils.SPUtils;
import com.obdelia.honeypot.utils.StringUtils;
import com.obdelia.honeypot.utils.ToastUtils;
import com.obdelia.honeypot.utils.UpdateUtils;
import com.obdelia.honeypot.view.fragment.AboutFragment;
import com.obdelia.honeypot.view.fragment.ChangeTelephoneFragment;
import com.obdelia.honeypot.view.fragment.FeedbackFragment;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.orhanobut.logger.Logger;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.grouplist.QMUICommonListItemView;
import com.qmuiteam.qmui.widget.grouplist.QMUIGroupListView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

import me.jessyan.autosize.utils.LogUtils;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * @description 设置模块
 */
@Route(path = "/me/account")
public class AccountSettingActivity extends BaseBackActivity {
    /**
     * Request code for the nickname editor; onActivityResult reads the new name from the "name"
     * extra when this code returns with RESULT_OK.
     */
    public static final int REQUEST_EDIT_NICKNAME = 2;// 编辑昵称

    /**
     * initListItems reads this from onCreate right after super.onCreate, so it must already be
     * bound by then.
     */
    @BindView(R.id.group_lv)
    QMUIGroupListView mGroupLv;

    // 0: 未绑定支付宝, 1: 已绑定支付宝
    private int alipayBindState = 0;

    /**
     * Used both as the fragment tag and as the back stack entry name in showChangePhoneFragment.
     */
    private static final String CHANGE_PHONE_TAG = "change_phone";
    private static final String FEED_BACK_TAG = "feed_back";

    @BindView(R.id.head_iv)
    ImageView mHeadIv;

    /**
     * Rows kept as fields so that bindUserInfo, the cache dialog and onActivityResult can rewrite
     * their detail text after the list is built.
     */
    QMUICommonListItemView nickNameItem;
    QMUICommonListItemView memberNumItem;
    QMUICommonListItemView referrerItem;
    QMUICommonListItemView phoneItem;
    QMUICommonListItemView aliAccountItem;
    QMUICommonListItemView aliNameItem;
    QMUICommonListItemView clearMemoryItem;
    QMUICommonListItemView versionItem;
    QMUICommonListItemView aboutUsItem;
    QMUICommonListItemView privacyItem;
    /**
     * Bound to the first-time WeChat setup entry; its click opens SetWxActivity in setup mode.
     */
    @BindView(R.id.set_wx_tv)
    TextView setWx;
    @BindView(R.id.wx_service_ll)
    LinearLayout wxLL;

    /**
     * initListItems runs before loadUserInfo because bindUserInfo writes into the row fields,
     * which are null until the rows exist.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //初始化控件
        initListItems();

        //初始化用户信息
        loadUserInfo();
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.account_set);
    }

    @Override
    protected void onBackClick() {
        onBackPressed();
    }

    /**
     * Reloads the profile when the intent action is "user_info_change", which is the action
     * uploadAvatar broadcasts after a successful upload; other actions are ignored.
     */
    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        String stringExtra = intent.getAction();
        switch (stringExtra) {
            case "user_info_change":
                loadUserInfo();
                break;
            default:
                break;
        }
    }


    /**
     * Each row's title text also acts as its click key in onListItemClick, because both methods
     * read the same string resources. A row whose title matches no branch there does nothing when
     * tapped.
     */
    private void initListItems() {
        nickNameItem = mGroupLv.createItemView(getString(R.string.nick_name));
        nickNameItem.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON);

        memberNumItem = mGroupLv.createItemView(getString(R.string.member_num));
        referrerItem = mGroupLv.createItemView(getString(R.string.referrer_account));
        phoneItem = mGroupLv.createItemView(getString(R.string.phone_num));
        phoneItem.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON);

        aliAccountItem = mGroupLv.createItemView(getString(R.string.ali_account));
        aliAccountItem.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON);

        aliNameItem = mGroupLv.createItemView(getString(R.string.ali_name));

        clearMemoryItem = mGroupLv.createItemView(getString(R.string.clear_memory));
        clearMemoryItem.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
        // Placeholder shown until refreshCacheSize, at the end of this method, replaces it with
        // the measured size.
        clearMemoryItem.setDetailText("0M");

        versionItem = mGroupLv.createItemView(getString(R.string.version_code));
        // Shows the installed version name; tapping this row runs a version check instead of
        // changing it.
        versionItem.setDetailText(DevicesUtils.Companion.getVersionName(this));

        aboutUsItem = mGroupLv.createItemView(getString(R.string.about_us));
        aboutUsItem.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON);

        QMUICommonListItemView suggestionItem = mGroupLv.createItemView(getString(R.string.suggestion));
        suggestionItem.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
        privacyItem = mGroupLv.createItemView(getString(R.string.privacy));
        privacyItem.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON);

        // Three sections in display order: profile (nickname, member number, referrer), account
        // (phone, Alipay), and app (cache, version, about, feedback, privacy).
        QMUIGroupListView.newSection(this)
                .addItemView(nickNameItem, itemClickListener)
                .addItemView(memberNumItem, itemClickListener)
                .addItemView(referrerItem, itemClickListener)
                .addTo(mGroupLv);

        QMUIGroupListView.newSection(this)
                .addItemView(phoneItem, itemClickListener)
                .addItemView(aliAccountItem, itemClickListener)
                .addItemView(aliNameItem, itemClickListener)
                .addTo(mGroupLv);

        QMUIGroupListView.newSection(this)
                .addItemView(clearMemoryItem, itemClickListener)
                .addItemView(versionItem, itemClickListener)
                .addItemView(aboutUsItem, itemClickListener)
                .addItemView(suggestionItem, itemClickListener)
                .addItemView(privacyItem, itemClickListener)
                .addTo(mGroupLv);

        refreshCacheSize();
    }

    /**
     * Computes the cache size through FileCacheUtils. If that throws, the stack trace is printed
     * and the row keeps its previous text, such as "0M".
     */
    private void refreshCacheSize() {
        try {
            String totalCacheSize = FileCacheUtils.getTotalCacheSize(this);
            clearMemoryItem.setDetailText(totalCacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A field initializer, so it is set when the instance is constructed and is non-null by the
     * time initListItems passes it to every row.
     */
    View.OnClickListener itemClickListener = this::onListItemClick;

    /**
     * Routes a row click by comparing the row's title with each string resource in turn. For
     * example, the row created with getString(R.string.phone_num) opens the change-phone fragment.
     * Views that are not QMUICommonListItemView are ignored.
     */
    private void onListItemClick(View v) {
        if (v instanceof QMUICommonListItemView) {
            CharSequence text = ((QMUICommonListItemView) v).getText();

            if (text.equals(getString(R.string.nick_name))) {
                startActivityForResult(new Intent(this, EditNicknameACtivity.class), REQUEST_EDIT_NICKNAME);
            } else if (text.equals(getString(R.string.phone_num))) {
                showChangePhoneFragment();
            } else if (text.equals(getString(R.string.suggestion))) {
                showFeedbackFragment();
            } else if (text.equals(getString(R.string.privacy))) {
                showPrivacyPage();
            } else if (text.equals(getString(R.string.about_us))) {
                showAboutFragment();
            } else if (text.equals(getString(R.string.version_code))) {
                UpdateUtils.Companion.checkClientVersion(this);
            } else if (text.equals(getString(R.string.edit_pass))) {
                ARouter.getInstance()
                        .build("/shop/account")
                        .withInt("account_type", GlobalStaticValue.AccountTypeValue.ACCOUNT_TYPE_BUSINESS)
                        .navigation();
            } else if (text.equals(getString(R.string.clear_memory))) {
                showClearCacheDialog();
            } else if (text.equals(getString(R.string.ali_account))) {
                // Chooses between binding and the unbind confirmation using the state last written
                // by bindUserInfo: 0 for unbound, 1 for bound.
                if (alipayBindState == 0) {
                    bindAlipay();
                } else if (alipayBindState == 1) {
                    showUnbindAlipayDialog();
                }
            } else if (text.equals(getString(R.string.member_num))) {
                // Before the first profile arrives there is no code to copy, so the tap does
                // nothing.
                if (userInfo == null)
                    return;
                ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                // Copies the user code to the clipboard; the toast repeats the copied code.
                clipboardManager.setText(userInfo.getUserCode());
                ToastUtils.Companion.showShortToast(this, userInfo.getUserCode() + "  邀请码已复制成功");
            } else if (text.equals(getString(R.string.referrer_account))) {
                // 推荐人条目无点击操作
            } else if (text.equals(getString(R.string.taobao_use))) {
                ARouter.getInstance().build("/browser/auth")
                        .withBoolean(AppConfig.loginFlagKey, false).navigation();
            }
        }
    }

    /**
     * Cancel just closes the dialog; confirm goes to unbindAlipay.
     */
    private void showUnbindAlipayDialog() {
        new QMUIDialog.MessageDialogBuilder(this)
                .setTitle("提示")
                .setMessage("确定要解绑支付宝嘛？")
                .addAction("取消", AccountSettingActivity::dismissDialog)
                .addAction("确定", this::unbindAlipay)
                .create(R.style.QMUI_Dialog)
                .show();
    }

    /**
     * Static because it touches only the dialog it is given; it serves as the cancel action.
     */
    private static void dismissDialog(QMUIDialog qmuiDialog, int i) {
        qmuiDialog.dismiss();
    }

    /**
     * Closes the dialog first, then sends the unbind request on the io scheduler and handles the
     * reply on the main thread. On success the server's updated profile goes through bindUserInfo,
     * which also resets alipayBindState. On failure the message is logged and a toast is shown,
     * leaving the row and state as they were.
     */
    private void unbindAlipay(QMUIDialog qmuiDialog, int i) {
        qmuiDialog.dismiss();
        RetrofitFactory.createService(AccountApi.class)
                .unbindAlipay()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<UserInfoBean>() {
                    @Override
                    protected void onSuccess(UserInfoBean data, String msg) {
                        bindUserInfo(data);
                    }

                    @Override
                    protected void onRequestFailed(int code, String msg) {
                        Logger.e(msg);
                        ToastUtils.Companion.showShortToast(AccountSettingActivity.this, "解绑失败");
                    }
                });
    }

    /**
     * Creates a new BindAlipayModel from the application factory on each tap. It observes the
     * model's user-info LiveData with this activity as lifecycle owner before starting the bind,
     * so the result reaches onAlipayBindResult.
     */
    private void bindAlipay() {
        BindAlipayModel bindAlipayModel = ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication())
                .create(BindAlipayModel.class);
        bindAlipayModel.getUserInfo().observe(this, this::onAlipayBindResult);
        bindAlipayModel.bindAlipay(this);
    }

    private void onAlipayBindResult(UserInfoBean userInfoBean) {
        bindUserInfo(userInfoBean);
    }

    /**
     * Confirm clears all caches through FileCacheUtils and then reports success; cancel only
     * closes the dialog.
     */
    private void showClearCacheDialog() {
        new QMUIDialog.MessageDialogBuilder(this)
                .setTitle("提示")
                .setMessage("确定要清除应用缓存吗？")
                .addAction("取消", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                })
                .addAction("确定", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        FileCacheUtils.clearAllCache(AccountSettingActivity.this);
                        // Writes a fixed zero value instead of measuring again with
                        // refreshCacheSize.
                        clearMemoryItem.setDetailText("0K");
                        ToastUtils.Companion.showShortToast(AccountSettingActivity.this, "清除缓存成功");
                        dialog.dismiss();
                    }
                })
                .create(R.style.QMUI_Dialog)
                .show();
    }

    /**
     * Shows the fragment in ll_setting_container and adds the transaction to the back stack, so
     * Back returns to the list.
     */
    private void showAboutFragment() {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.ll_setting_container, new AboutFragment())
                .addToBackStack(null)
                .commit();
    }

    /**
     * Receives clicks from the six views wired in AccountSettingActivity_ViewBinding. Both head
     * views share the avatar branch, and btn_back falls through to default here.
     */
    @OnClick({R.id.head_img_rl, R.id.head_iv, R.id.login_out_tv, R.id.set_wx_tv, R.id.btn_back, R.id.wx_service_ll})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.head_img_rl:// 头像更改
            case R.id.head_iv:
                // Opens a single-image picker with the camera allowed. It crops at a 1:1 ratio to
                // 600x600 and compresses, with 200 passed as the minimum compress size. The result
                // returns with request code 188, which onActivityResult matches to upload the
                // cropped file.
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(1)
                        .selectionMode(1)
                        .previewImage(true)
                        .isZoomAnim(false)
                        .isCamera(true)
                        .imageFormat(".JPEG")
                        .enableCrop(true)
                        .compress(true)
                        .withAspectRatio(1, 1)
                        .minimumCompressSize(200)
                        .cropWH(600, 600)
                        .isDragFrame(true)
                        .forResult(188);
                break;
            case R.id.login_out_tv:// 退出账户
                // On confirm, the logout request is sent, the stored session keys are removed, the
                // login route opens, "login_out" is broadcast, and this screen finishes.
                new QMUIDialog.MessageDialogBuilder(this)
                        .setTitle("退出登录")
                        .setMessage("是否退出账号？")
                        .addAction("取消", new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                dialog.dismiss();
                            }
                        })
                        .addAction("确定", new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                //清除本地用户状态
                                RetrofitFactory.createService(AccountApi.class).logout()
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new BaseObserver<String>() {
                                            @Override
                                            protected void onRequestFailed(int code, @Nullable String msg) {
                                                // The in-memory token is emptied on both failure and
                                                // success, so it is cleared whatever the server
                                                // answers.
                                                AppConfig.cachedToken = "";
                                            }

                                            @Override
                                            protected void onSuccess(String data, @Nullable String msg) {
                                                AppConfig.cachedToken = "";
                                            }
                                        });
                                // Removes the stored token, ids and the first-use flag before the
                                // login screen opens; the in-memory token is emptied once the
                                // logout request that carries it is answered.
                                SPUtils.getInstance().remove(new String[]{"app_token", "user_id", "user_code", "first_use_app"});
                                //跳转登录
                                ARouter.getInstance().build("/shop/account")
                                        .withBoolean("account_back", false)
                                        .navigation();
                                // Sent through LocalBroadcastManager, so it reaches only receivers
                                // registered in this app process.
                                LocalBroadcastManager.getInstance(AccountSettingActivity.this).sendBroadcast(new Intent("login_out"));
                                dialog.dismiss();
                                // Closes the settings screen so that Back from the login screen
                                // does not return to it.
                                finish();
                            }
                        })
                        .create(R.style.QMUI_Dialog)
                        .show();
                break;
            case R.id.set_wx_tv:   //初次设置微信
                // true with an empty id opens SetWxActivity for first-time setup.
                SetWxActivity.start(this, true, "");
                break;
            case R.id.wx_service_ll:
                if (userInfo == null)
                    break;
                // Passes the current WeChat id for editing, which needs a loaded profile; before
                // one exists the tap is ignored.
                SetWxActivity.start(this, false, userInfo.getWechatId());
                break;
            default:
                break;
        }
    }

    // 加载用户信息
    private void loadUserInfo() {
        // Shows the loading dialog, which onUserInfoLoaded hides. It creates a new UserInfoModel
        // and observer on each call, both from onCreate and from handleIntent, and registers the
        // observer before the load starts.
        loadingDialog.show();
        UserInfoModel userInfoModel = ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication())
                .create(UserInfoModel.class);
        userInfoModel.getUserInfo().observe(this, this::onUserInfoLoaded);
        userInfoModel.loadUserInfo();
    }

    /**
     * Last profile passed to bindUserInfo; null until the first one arrives, so click handlers
     * that read it check for null.
     */
    private UserInfoBean userInfo;

    // 用户信息加载完成
    private void onUserInfoLoaded(UserInfoBean userInfoBean) {
        LogUtils.e("设置页用户信息");
        // Guards against a missing or already-dismissed dialog before dismissing.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        bindUserInfo(userInfoBean);
    }

    // 将用户信息绑定到UI控件
    private void bindUserInfo(UserInfoBean userInfoBean) {
        userInfo = userInfoBean;
        // Prefixes the code with a tap-to-copy hint, matching the member-number branch in
        // onListItemClick.
        memberNumItem.setDetailText("(点我复制)" + userInfoBean.getUserCode());
        // A null or empty referrer code shows as an empty string instead of "null".
        referrerItem.setDetailText(TextUtils.isEmpty(userInfoBean.getSuperiorCode()) ? "" : "" + userInfoBean.getSuperiorCode());
        // The phone number is shown through StringUtils.maskPhone, not in full.
        phoneItem.setDetailText(StringUtils.maskPhone(userInfoBean.getPhone()));
        nickNameItem.setDetailText(TextUtils.isEmpty(userInfoBean.getNickName()) ? "" : "" + userInfoBean.getNickName());
        // A value of 0 means unbound; any other value is treated as bound and sets alipayBindState
        // to 1, which decides the next tap in onListItemClick.
        if (userInfoBean.getAlipayBound() == 0) {
            alipayBindState = 0;
            aliAccountItem.setDetailText(getString(R.string.unbind));
            aliNameItem.setVisibility(View.GONE);
        } else {
            alipayBindState = 1;
            aliNameItem.setVisibility(View.GONE);
            aliAccountItem.setDetailText(getString(R.string.unbind_alipay));
        }
        // Crops the avatar to a circle and shows the default head image if loading fails.
        RequestOptions options = new RequestOptions()
                .error(R.mipmap.default_app_head)
                .circleCrop();
        Glide.with(this).load(userInfoBean.getPortraitThumb()).apply(options).into(mHeadIv);
    }


    /**
     * Only RESULT_OK results are handled; a cancelled picker or editor leaves the screen
     * unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:
                    // The picker allows at most one image, so the first entry is the chosen one;
                    // its crop output path is what gets uploaded.
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    String filePath = selectList.get(0).getCutPath();
                    Logger.e("裁剪图片：" + filePath);
                    uploadAvatar(filePath);
                    break;
                case REQUEST_EDIT_NICKNAME: // 修改了昵称
                    // Without result data there is no new name, so the row keeps its old text.
                    if (data == null) {
                        return;
                    }
                    String nickname = data.getStringExtra("name");
                    nickNameItem.setDetailText(nickname);
                    break;
            }
        }
    }

    // 上传头像
    private void uploadAvatar(String filePath) {
        // Shows the loading dialog, which doFinally hides whether the upload succeeds or fails.
        // The cropped file is sent as a multipart part named "file" with type image/jpeg.
        loadingDialog.show();
        File file = new File(filePath);
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpeg"), file);
        Logger.e("图片属性：" + file.getName() + "   图片大小：" + file.length());
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        RetrofitFactory.createService(AccountApi.class)
                .uploadPortrait(part)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::hideLoadingDialog)
                .subscribe(new BaseObserver() {
                    @Override
                    protected void onSuccess(Object data, String msg) {
                        Logger.e("上传图片：-" + msg);
                        // The avatar is not set here. The broadcast makes handleIntent
                        // reload user info, which redraws it.
                        LocalBroadcastManager.getInstance(AccountSettingActivity.this).sendBroadcast(new Intent("user_info_change"));
                    }

                    @Override
                    protected void onRequestFailed(int code, String msg) {
                        Logger.e("上传图片：-" + msg);
                    }
                });
    }

    /**
     * Declared to throw Exception so it can serve as the doFinally action.
     */
    private void hideLoadingDialog() throws Exception {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Same container and back stack handling as showAboutFragment, but with no tag.
     */
    private void showFeedbackFragment() {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.ll_setting_container, new FeedbackFragment())
                .addToBackStack(null)
                .commit();
    }

    /**
     * Opens the browser route on the bundled privacy.html asset, sliding in from the right.
     */
    private void showPrivacyPage() {
        ARouter.getInstance()
                .build("/browser/detail")
                .withString("url", "file:///android_asset/privacy.html")
                .withTransition(R.anim.slide_in_right, R.anim.slide_out_left)
                .navigation();
    }

    /**
     * The tag lets the fragment be looked up later, and the named back stack entry lets that
     * transaction be popped by name.
     */
    private void showChangePhoneFragment() {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.ll_setting_container, new ChangeTelephoneFragment(), CHANGE_PHONE_TAG)
                .addToBackStack(CHANGE_PHONE_TAG)
                .commit();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_setting;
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
