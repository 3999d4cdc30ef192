/*
 * Hosts the account pages in one container and talks to the account server for them. It starts on
 * the login page, which is the root. Business accounts get the forget-password page stacked on
 * top, and a dropped-session message logs the user out first. The page fragments call back into
 * the public methods here to send SMS codes, check phones, log in by phone, log in through WeChat,
 * bind a phone or bind an inviter. Every successful login stores the token, user id and user code,
 * resets both Retrofit factories and uploads the push id. It then ends in completeAccountFlow. The
 * WeChat login must run first, because it fills openId and unionId, which the bind calls send
 * later.
 */
package com.obdelia.honeypot.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.obdelia.base.BasePresenter;
import com.obdelia.config.AppConfig;
import com.obdelia.config.GlobalStaticValue;
import com.obdelia.honeypot.R;
import com.obdelia.honeypot.api.AccountApi;
import com.obdelia.honeypot.base.BaseActivity;
import com.obdelia.honeypot.bean.AccountInfoBean;
import com.obdelia.honeypot.bean.BindInviterBean;
import com.obdelia.honeypot.bean.BindPhone;
import com.obdelia.honeypot.bean.CheckPhone;
import com.obdelia.honeypot.bean.WxLoginInviter;
import com.obdelia.honeypot.http.BaseObserver;
import com.obdelia.honeypot.http.HttpUtils;
import com.obdelia.honeypot.http.RetrofitFactory;
import com.obdelia.honeypot.http.RetrofitFactoryNew;
import com.obdelia.honeypot.utils.Installation;
import com.obdelia.honeypot.utils.SPUtils;
import com.obdelia.honeypot.utils.ToastUtils;
import com.obdelia.honeypot.view.fragment.AccountBindPhoneFragment;
import com.obdelia.honeypot.view.fragment.ForgetPasswordFragment;
import com.obdelia.honeypot.view.fragment.InviterFragment1;
import com.obdelia.honeypot.view.fragment.InviterFragment2;
import com.obdelia.honeypot.view.fragment.LoginFragment;
import com.obdelia.honeypot.view.fragment.LoginMsgCodeFragment;
import com.obdelia.honeypot.view.fragment.LoginPhoneFragment;
import com.obdelia.honeypot.view.fragment.RegisterFragment;
import com.orhanobut.logger.Logger;
import com.umeng.message.PushAgent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

@Route(path = "/shop/account")
public class AccountActivity extends BaseActivity {

    /**
     * Fragment tags. onKeyUp and clearSession find pages by these, so each transaction must add
     * its page under the matching tag.
     */
    private final String TAG_LOGIN = "login";
    /**
     * Default for drop_out, and the value drop_out is reset to once onCreate has handled it.
     */
    private final String emptyValue = "";
    private final String TAG_REGISTER = "register";
    private final String TAG_FORGET = "forget";
    private final String TAG_LOGIN_MSG_CODE = "loginMsgCode";
    private static final String TAG_INVITER1 = "inviter1";
    private static final String TAG_INVITER2 = "inviter2";
    private static final String TAG_BIND_PHONE = "bind_phone";

    /**
     * Container that every fragment transaction in this class targets. It is filled by
     * AccountActivity_ViewBinding.
     */
    @BindView(R.id.fl_account_container)
    FrameLayout mFl;

    /**
     * When true, finishing the flow only closes this screen. When false, completeAccountFlow opens
     * /shop/main first. The login fragment also receives this value.
     */
    @Autowired
    boolean account_back = true;

    /**
     * Only ACCOUNT_TYPE_BUSINESS changes startup, by stacking the forget-password page over login.
     */
    @Autowired
    int account_type = GlobalStaticValue.AccountTypeValue.ACCOUNT_TYPE_DEFAULT;   //账户类型

    @Autowired
    String drop_out = emptyValue;                //掉线消息，不为空时提示并发送退出登录广播

    /**
     * openId and unionId are set in the WeChat login callback and read by bindInviter and
     * bindPhoneWithCode. gender is set by showBindPhoneFragment. All three stay null until then.
     */
    String openId, unionId, gender;
    /**
     * userId and inviterUserCode are filled from the WeChat login response.
     */
    private long userId;
    private String inviterUserCode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before showLoginFragment, because that method copies account_back into the
        // login fragment's arguments.
        ARouter.getInstance().inject(this);

        showLoginFragment();

        // Business accounts open the forget-password page with account false on top of login, so
        // back returns to login.
        if (account_type == GlobalStaticValue.AccountTypeValue.ACCOUNT_TYPE_BUSINESS) {
            showForgetPasswordFragment(false);
        }

        // When a dropped-session message is present, this broadcasts login_out, shows the message
        // and forces account_back to false, so finishing login opens the main screen. It then
        // clears the message. The login fragment created above has already received the earlier
        // account_back value.
        if (!TextUtils.isEmpty(drop_out)) {
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("login_out"));
            ToastUtils.Companion.showShortToast(this, drop_out);
            account_back = false;
            drop_out = emptyValue;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Uses replace with no back-stack entry, so login is the bottom page that every other page is
     * added over.
     */
    private void showLoginFragment() {
        LoginFragment fragment = new LoginFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("account_back", account_back);
        fragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_account_container, fragment, TAG_LOGIN).commit();
    }

    /**
     * Always passes account_back true, whatever the field holds. It commits with
     * commitAllowingStateLoss, so it may also run after the activity state is saved, unlike the
     * other pages.
     */
    public void showLoginPhoneFragment() {
        LoginPhoneFragment fragment = new LoginPhoneFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("account_back", true);
        fragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().add(R.id.fl_account_container, fragment, "loginPhone").addToBackStack("loginPhone").commitAllowingStateLoss();
    }

    /**
     * Like register and forget-password, this page is added over the current one and pushed on the
     * back stack under its tag, so back pops it.
     */
    public void showLoginMsgCodeFragment() {
        getSupportFragmentManager().beginTransaction().add(R.id.fl_account_container, new LoginMsgCodeFragment(), TAG_LOGIN_MSG_CODE).addToBackStack(TAG_LOGIN_MSG_CODE).commit();
    }

    public void showRegisterFragment() {
        getSupportFragmentManager().beginTransaction().add(R.id.fl_account_container, new RegisterFragment(), TAG_REGISTER).addToBackStack(TAG_REGISTER).commit();
    }

    /**
     * account reaches the page as the argument "account". onCreate passes false for business
     * accounts.
     */
    public void showForgetPasswordFragment(boolean account) {
        ForgetPasswordFragment forgetPasswordFragment = new ForgetPasswordFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("account", account);
        forgetPasswordFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().add(R.id.fl_account_container, forgetPasswordFragment, TAG_FORGET).addToBackStack(TAG_FORGET).commit();
    }

    /**
     * Final step of every successful login. It marks first use as done, opens the main route only
     * when account_back is false, then closes this screen.
     */
    public void completeAccountFlow() {
        SPUtils.getInstance().put("first_use_app", false);
        if (!account_back) {
            ARouter.getInstance().build("/shop/main").navigation();
        }
        finish();
    }

    /**
     * Removes the stored token, user id and user code. If the login page exists, its back control
     * is hidden.
     */
    public void clearSession() {
        SPUtils.getInstance().remove(new String[]{"app_token", "user_id", "user_code"});

        Fragment fragment = getSupportFragmentManager().findFragmentByTag(TAG_LOGIN);
        if (fragment != null) {
            ((LoginFragment) fragment).setBackVisible(false);
        }
    }

    /**
     * Runs when the WeChat login returns an already bound phone, or when the failure path returns
     * code 0. It marks first use done, broadcasts user_info_change, resets both factories, stores
     * the token, user id and user code, saves the token through HttpUtils, uploads the push id and
     * finishes.
     */
    public void handleWxLogin(WxLoginInviter data) {
        SPUtils.getInstance().put("first_use_app", false);

        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("user_info_change"));

        // All four success handlers reset both factories before they write the new token.
        RetrofitFactory.resetRetrofit();
        RetrofitFactoryNew.resetRetrofit();

        SPUtils.getInstance().put("app_token", data.getToken());
        SPUtils.getInstance().put("user_id", data.getUserId());
        SPUtils.getInstance().put("user_code", data.getUserCode());
        HttpUtils.Companion.saveToken(this);
        uploadPushToken();
        completeAccountFlow();      //登录完成
    }

    /**
     * Same login sequence as handleWxLogin for an AccountInfoBean, with the user id taken from
     * getId().
     */
    public void handleAccountInfo(AccountInfoBean data) {
        SPUtils.getInstance().put("first_use_app", false);

        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("user_info_change"));

        RetrofitFactory.resetRetrofit();
        RetrofitFactoryNew.resetRetrofit();

        SPUtils.getInstance().put("app_token", data.getToken());
        SPUtils.getInstance().put("user_id", data.getId());
        SPUtils.getInstance().put("user_code", data.getUserCode());
        HttpUtils.Companion.saveToken(this);
        uploadPushToken();
        completeAccountFlow();      //登录完成
    }

    /**
     * The back key goes to the forget-password page first, then to register, each through its own
     * back(). Returning true stops the default handling. For example, with register open and
     * forget-password above it, only forget-password handles the key. Other keys, or no such page,
     * fall through to the superclass.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        Fragment forgetPassword = getSupportFragmentManager().findFragmentByTag(TAG_FORGET);
        Fragment register = getSupportFragmentManager().findFragmentByTag(TAG_REGISTER);
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (forgetPassword != null) {
                ((ForgetPasswordFragment) forgetPassword).back();
                return true;
            }
            if (register != null) {
                ((RegisterFragment) register).back();
                return true;
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    //发送验证码
    public void requestVerifyCode(String phone, String captcha, BaseObserver<String> observer) {
        // Sends the installation id, captcha and phone through the older RetrofitFactory. The
        // caller's observer gets the result on the main thread.
        RetrofitFactory.createService(AccountApi.class)
                .sendSms(Installation.id(this), captcha, phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    //判断手机号是否已注册
    public void checkPhoneNumber(String phone, BaseObserver<CheckPhone> observer) {
        // Uses RetrofitFactoryNew. The caller's observer receives the CheckPhone result on the
        // main thread.
        RetrofitFactoryNew.createService(AccountApi.class)
                .checkPhoneExists(phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Registers this device's push registration id with the server, tagged "android". Success and
     * failure are only logged, so the login flow never waits on it.
     */
    private void uploadPushToken() {
        final String deviceToken = PushAgent.getInstance(this).getRegistrationId();
        RetrofitFactory.createService(AccountApi.class)
                .bindDevice(deviceToken, "android")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    protected void onSuccess(String data, String msg) {
                        Logger.d(msg);
                    }

                    @Override
                    protected void onRequestFailed(int code, String msg) {
                        Logger.d(msg);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every activity result to UMShareAPI, which needs it to finish the authorization
        // started by loginWithWeixin.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The install check is always for WeChat, but user info is requested for the platform passed
     * in. If WeChat is missing, the method shows a toast and stops. Otherwise the callback sends
     * the profile to loginByWechat, and the response then decides whether to bind or to finish
     * login.
     */
    public void loginWithWeixin(SHARE_MEDIA platform) {

        boolean weixin = UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.WEIXIN);
        if (!weixin) {
            ToastUtils.Companion.showShortToast(this, "");
            return;
        }
        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);
        // The config is set on the shared UMShareAPI before getPlatformInfo, so that call uses it.
        UMShareAPI.get(this).setShareConfig(config);
        UMShareAPI.get(this).getPlatformInfo(this, platform, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
                Logger.e("三方登录开始");
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, final Map<String, String> data) {
                // Complete, error and cancel each dismiss the loading dialog when one exists.
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                Logger.e("三方登录完成");
                Gson gson = new Gson();
                // This map is only built for the JSON log line below. The server call passes each
                // field on its own.
                Map<String, Object> map = new HashMap<>();
                map.put("unionid", "" + data.get("unionid"));
                map.put("", data.get("gender").equals("") ? 1 : 2);
                map.put("refresh_token", "***");
                map.put("province", "" + data.get("province"));
                map.put("openid", "" + data.get("openid"));
                map.put("nickname", data.get("name"));
                map.put("headimgurl", "" + data.get("profile_image_url"));
                map.put("expires_in", data.get("expires_in"));
                map.put("country", "" + data.get("country"));
                map.put("city", "" + data.get("city"));
                map.put("access_token", "***");

                Logger.e("" + gson.toJson(map));
                // Kept in fields for later bindInviter and bindPhoneWithCode calls.
                openId = "" + data.get("openid");
                unionId = "" + data.get("unionid");
                RetrofitFactoryNew.createService(AccountApi.class)
                        .loginByWechat(data.get("unionid"),
                                data.get("openid"),
                                data.get("name"),
                                data.get("gender").equals("") ? 1 : 2,
                                data.get("country"),
                                data.get("province"),
                                data.get("city"),
                                data.get("profile_image_url"))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseObserver<WxLoginInviter>() {
                            // A blank phone means the account still needs a phone and an inviter.
                            // The method records the superior's code, then shows an inviter page.
                            // A returned phone completes login at once. For example, superiorId 12
                            // with superUserCode "AB12" saves "AB12", so showInviterPage opens
                            // step 2. superiorId 0 or a blank code saves a blank value, which
                            // leads to step 1.
                            @Override
                            protected void onSuccess(WxLoginInviter data, String message) {
                                Logger.d(message);
                                String phone = data.getPhone();
                                userId = data.getUserId();
                                inviterUserCode = data.getUserCode();
                                if (TextUtils.isEmpty(phone)) {
                                    if (data.getSuperiorId() == 0) {
                                        SPUtils.getInstance().put(AppConfig.hasInviterKey, "");
                                    } else {
                                        String superUserCode = data.getSuperUserCode();
                                        if (TextUtils.isEmpty(superUserCode)) {
                                            SPUtils.getInstance().put(AppConfig.hasInviterKey, "");
                                        } else {
                                            SPUtils.getInstance().put(AppConfig.hasInviterKey, superUserCode);
                                        }
                                    }
                                    showInviterPage();
                                } else {
                                    handleWxLogin(data);
                                }
                            }

                            // For failures that carry data, code 7777 shows the inviter page, code
                            // 0 completes login with the returned data, and any other code shows
                            // the message.
                            @Override
                            protected void onRequestFailedWithData(int code, @Nullable String msg, WxLoginInviter data) {
                                super.onRequestFailedWithData(code, msg, data);
                                Logger.d(msg);
                                if (code == 7777) {
                                    showInviterPage();
                                } else if (code == 0) {
                                    handleWxLogin(data);
                                } else {
                                    ToastUtils.Companion.showShortToast(AccountActivity.this, msg);
                                }
                            }

                            // Failures without data produce no message and no navigation.
                            @Override
                            protected void onRequestFailed(int code, String msg) {

                            }
                        });

            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                Logger.e(t.getMessage() + "-----code:" + action);
                Logger.e("三方登录出错");
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                Logger.e("三方登录取消");

                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }
        });
    }

    /**
     * Picks the page from the inviter key saved during WeChat login. A blank key opens step 1 with
     * isChange false, and a saved code opens step 2.
     */
    private void showInviterPage() {
        String inviter = (String) SPUtils.getInstance().get(AppConfig.hasInviterKey, "");
        if (TextUtils.isEmpty(inviter)) {
            showInviterStep1(false);
        } else {
            showInviterStep2();
        }
    }

    /**
     * isChange is handed to InviterFragment1 as its "isChange" argument.
     */
    public void showInviterStep1(boolean isChange) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isChange", isChange);
        InviterFragment1 inviterFragment1 = new InviterFragment1();
        inviterFragment1.setArguments(bundle);
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_account_container, inviterFragment1, TAG_INVITER1)
                .addToBackStack(TAG_INVITER1)
                .commit();
    }

    private void showInviterStep2() {
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_account_container, new InviterFragment2(), TAG_INVITER2)
                .addToBackStack(TAG_INVITER2)
                .commit();
    }


    /**
     * Stores gd as a string for bindPhoneWithCode, then stacks the bind-phone page, using
     * TAG_INVITER1 as both tag and back-stack name.
     */
    public void showBindPhoneFragment(int gd) {
        gender = String.valueOf(gd);
        AccountBindPhoneFragment inviterFragment1 = new AccountBindPhoneFragment();
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_account_container, inviterFragment1, TAG_INVITER1)
                .addToBackStack(TAG_INVITER1)
                .commit();
    }

    /**
     * Sends phone, inviter and code, plus unionId from the WeChat login and gender from
     * showBindPhoneFragment, so both must be set first. A success with no body shows the message
     * instead of logging in.
     */
    public void bindPhoneWithCode(String phone, String code, String inviter) {

        RetrofitFactoryNew.createService(AccountApi.class)
                .bindPhone(phone, inviter, code,
                        unionId, gender)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new BaseObserver<BindPhone>() {
                            @Override
                            protected void onSuccess(BindPhone data, String message) {
                                if (data != null) {
                                    handleBindPhoneSuccess(data);
                                } else {
                                    ToastUtils.Companion.showShortToast(AccountActivity.this, message);
                                }
                            }

                            @Override
                            protected void onRequestFailed(int code, String msg) {
                                ToastUtils.Companion.showShortToast(AccountActivity.this, msg);
                            }
                        });
    }

    /**
     * Phone and SMS-code login. It shares handleBindPhoneSuccess with phone binding because both
     * return BindPhone.
     */
    public void loginByPhone(String phone, String code) {
        RetrofitFactoryNew.createService(AccountApi.class)
                .loginByPhoneCode(phone, code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new BaseObserver<BindPhone>() {
                            @Override
                            protected void onSuccess(BindPhone data, String message) {
                                if (data != null) {
                                    handleBindPhoneSuccess(data);
                                } else {
                                    ToastUtils.Companion.showShortToast(AccountActivity.this, message);
                                }
                            }

                            @Override
                            protected void onRequestFailed(int code, String msg) {
                                ToastUtils.Companion.showShortToast(AccountActivity.this, msg);
                            }
                        });
    }

    /**
     * Registers with the given inviter code plus openId and unionId from the WeChat login, on the
     * older RetrofitFactory. The parameter shadows the inviterUserCode field, which keeps its
     * value.
     */
    public void bindInviter(String inviterUserCode) {
        RetrofitFactory.createService(AccountApi.class)
                .registerWithInviter(openId, inviterUserCode, unionId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BindInviterBean>() {

                    @Override
                    protected void onSuccess(BindInviterBean data, @Nullable String msg) {
                        handleBindInviterSuccess(data);
                    }

                    @Override
                    protected void onRequestFailed(int code, @Nullable String msg) {
                        ToastUtils.Companion.showShortToast(AccountActivity.this, msg);
                    }
                });
    }

    /**
     * Same login sequence for a BindInviterBean, with the user id taken from getId().
     */
    public void handleBindInviterSuccess(BindInviterBean data) {
        SPUtils.getInstance().put("first_use_app", false);

        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("user_info_change"));

        RetrofitFactory.resetRetrofit();
        RetrofitFactoryNew.resetRetrofit();

        SPUtils.getInstance().put("app_token", data.getToken());
        SPUtils.getInstance().put("user_id", data.getId());
        SPUtils.getInstance().put("user_code", data.getUserCode());
        HttpUtils.Companion.saveToken(this);
        uploadPushToken();
        SPUtils.getInstance().put("first_use_app", false);
        completeAccountFlow();      //登录完成

    }

    /**
     * Same login sequence for BindPhone results, from both phone binding and phone-code login.
     */
    public void handleBindPhoneSuccess(BindPhone data) {
        SPUtils.getInstance().put("first_use_app", false);

        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("user_info_change"));

        RetrofitFactory.resetRetrofit();
        RetrofitFactoryNew.resetRetrofit();

        SPUtils.getInstance().put("app_token", data.getToken());
        SPUtils.getInstance().put("user_id", data.getUserId());

        SPUtils.getInstance().put("user_code", data.getUserCode());
        HttpUtils.Companion.saveToken(this);
        uploadPushToken();
        SPUtils.getInstance().put("first_use_app", false);
        completeAccountFlow();      //登录完成
    }


    @Override
    protected int getStatusBarViewId() {
        return R.id.statusBarView;
    }

    @Override
    public boolean isStatusBarEnabled() {
        return true;
    }

    /**
     * No presenter, so every request here is made directly from the activity.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

}
