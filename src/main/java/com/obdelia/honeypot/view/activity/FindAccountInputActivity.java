/*
 * Screen where the user types a phone number to look up an existing account. On submit, the number
 * must be non-empty and exactly 11 characters, and is then sent through AccountApi.findOldUser on
 * an IO thread, with the result delivered on the main thread. A failure with code 1000 starts a
 * WeChat authorization through Umeng. When that authorization completes, the profile fields are
 * gathered into a JSON map, the app routes to the bind-phone screen with openid, unionid and the
 * entered phone, and this screen closes. The phone field carries the number from the submit
 * handler into that later callback.
 */
package com.obdelia.honeypot.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.obdelia.honeypot.R;
import com.obdelia.honeypot.api.AccountApi;
import com.obdelia.honeypot.application.BaseBackActivity;
import com.obdelia.honeypot.bean.FindAccountBean;
import com.obdelia.honeypot.http.BaseObserver;
import com.obdelia.honeypot.http.RetrofitFactory;
import com.obdelia.honeypot.utils.ToastUtils;
import com.orhanobut.logger.Logger;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class FindAccountInputActivity extends BaseBackActivity {
    /**
     * Assigned by FindAccountInputActivity_ViewBinding from name_et.
     */
    @BindView(R.id.name_et)
    EditText nameEt;
    /**
     * 表单提交的手机号
     */
    String phone;

    @Override
    protected String getTitleText() {
        return "";
    }

    @Override
    protected void onBackClick() {
        onBackPressed();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_find_account_input;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @OnClick(R.id.submit_btn)
    public void onViewClicked() {
        // Kept in a field because the authorization callback reads it later, so it holds whatever
        // was typed at the last submit.
        phone = nameEt.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.Companion.showShortToast(FindAccountInputActivity.this, getString(R.string.input_phone));
            return;
        }
        // Only the length is checked, not the characters: "1234567890a" has 11 characters and
        // passes.
        if (phone.length() != 11) {
            ToastUtils.Companion.showShortToast(FindAccountInputActivity.this, getString(R.string.phone_format_error));
            return;
        }
        // The request runs on Schedulers.io() and its callbacks on the main thread, so the
        // callbacks can show toasts and start activities.
        RetrofitFactory.createService(AccountApi.class)
                .findOldUser(phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<FindAccountBean>() {

                    @Override
                    protected void onSuccess(FindAccountBean findAccountBean, @Nullable String msg) {
                        // A found account is only logged, and no navigation happens on success.
                        Logger.e(findAccountBean + "");
                    }

                    @Override
                    protected void onRequestFailed(int code, @Nullable String msg) {
                        // Code 1000 is the only failure that leads to WeChat authorization, and
                        // every other code shows the server's message as a toast.
                        if (code == 1000) {
                            authorizeWeixin(SHARE_MEDIA.WEIXIN);
                        } else {
                            ToastUtils.Companion.showShortToast(FindAccountInputActivity.this, msg);
                        }
                    }
                });
    }

    /**
     * 第三方微信授权
     */
    public void authorizeWeixin(SHARE_MEDIA share_media) {
        /**
         * 判断是否存在微信应用
         */
        if (!UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.WEIXIN)) {
            // Without the WeChat app installed, authorization stops here.
            ToastUtils.Companion.showShortToast(FindAccountInputActivity.this, "");
            return;
        }
        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);
        // The config is applied to the shared UMShareAPI instance before getPlatformInfo runs, so
        // it is in effect for this request.
        UMShareAPI.get(this).setShareConfig(config);

        // Results arrive through the listener. onComplete, onError and onCancel each dismiss
        // loadingDialog, a field from the base activity, when it is not null.
        UMShareAPI.get(this).getPlatformInfo(this, share_media, new UMAuthListener() {

            @Override
            public void onStart(SHARE_MEDIA share_media) {
                Logger.e("三方登录开始");
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                Logger.e("三方登录完成");
                Gson gson = new Gson();
                // String concatenation with "" turns a missing map value into the text "null"
                // rather than a null entry. nickname and expires_in are put without it and can
                // stay null.
                Map<String, Object> postFormData = new HashMap<>();
                postFormData.put("unionid", "" + map.get("unionid"));
                postFormData.put("", map.get("gender").equals("") ? 1 : 2);
                postFormData.put("refresh_token", "" + map.get("refreshToken"));
                postFormData.put("province", "" + map.get("province"));
                postFormData.put("openid", "" + map.get("openid"));
                postFormData.put("nickname", map.get("name"));
                postFormData.put("headimgurl", "" + map.get("profile_image_url"));
                postFormData.put("expires_in", map.get("expires_in"));
                postFormData.put("country", "" + map.get("country"));
                postFormData.put("city", "" + map.get("city"));
                postFormData.put("access_token", "" + map.get("accessToken"));
                // The map is serialized with Gson and the JSON is logged.
                String ss = gson.toJson(postFormData);
                Logger.e("" + ss);
                String parame = "" + map.get("openid");
                //json格式
                RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), ss);

                // The route carries openid, the unionid under the extra name "unieid", and the
                // phone typed on this screen.
                ARouter.getInstance().build("/me/bindphone").withString("openid", "" + map.get("openid"))
                        .withString("unieid", "" + map.get("unionid"))
                        .withString("phone", phone)
                        .navigation(FindAccountInputActivity.this);
                // Finishing removes this screen from the back stack, so pressing back on the
                // bind-phone screen does not return here.
                FindAccountInputActivity.this.finish();
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                // getMessage() may return null, and concatenation then logs the text "null".
                Logger.e(throwable.getMessage() + "-----code:" + i);
                Logger.e("三方登录出错");
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                Logger.e("三方登录取消");
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }
        });
    }
}
