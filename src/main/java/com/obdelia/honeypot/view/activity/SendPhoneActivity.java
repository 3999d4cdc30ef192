/*
 * Binds a phone number to an account for the openid and unieid values passed through the route,
 * after checking an SMS code. One button validates the number, requests the code and starts a
 * 60-second countdown that disables the button and shows a masked-number hint. The submit button
 * validates again and sends the bind request. On success the activity stores the returned token
 * and ids, resets both Retrofit factories, registers the push device token and opens the main shop
 * screen. The countdown subscription is kept in a field so that onDestroy can dispose it.
 */
package com.obdelia.honeypot.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.obdelia.honeypot.R;
import com.obdelia.honeypot.api.AccountApi;
import com.obdelia.honeypot.application.BaseBackActivity;
import com.obdelia.honeypot.bean.BindInviterBean;
import com.obdelia.honeypot.http.BaseObserver;
import com.obdelia.honeypot.http.HttpUtils;
import com.obdelia.honeypot.http.RetrofitFactory;
import com.obdelia.honeypot.http.RetrofitFactoryNew;
import com.obdelia.honeypot.utils.Installation;
import com.obdelia.honeypot.utils.SPUtils;
import com.obdelia.honeypot.utils.ToastUtils;
import com.orhanobut.logger.Logger;
import com.umeng.message.PushAgent;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

@Route(path = "/me/bindphone")
public class SendPhoneActivity extends BaseBackActivity {

    @BindView(R.id.et_change_phone)
    EditText etChangePhone;

    @BindView(R.id.et_change_verification_code)
    EditText etChangeVerificationCode;

    @BindView(R.id.btn_verification_code)
    Button btnVerificationCode;

    @BindView(R.id.tv_verification_hint)
    TextView tvVerificationHint;

    @BindView(R.id.btn_submit)
    Button mBtnSubmit;
    /**
     * This value and unieid are injected by ARouter and sent unchanged in the bind request.
     */
    @Autowired(name = "openid")
    String openid;
    @Autowired(name = "unieid")
    String unieid;
    /**
     * When a phone number is supplied, it is prefilled and locked in onCreate so the user cannot
     * edit it.
     */
    @Autowired(name = "phone")
    String phone;
    /**
     * This field is non-null only while a countdown runs; onCountdownFinish and onDestroy both
     * reset it.
     */
    private Disposable mCountdownDisposable;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_send_phone;
    }

    @Override
    protected String getTitleText() {
        return "绑定手机号";
    }

    @Override
    protected void onBackClick() {
        this.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ARouter.getInstance().inject(this);
        // An empty or null phone leaves the field editable.
        if (!TextUtils.isEmpty(phone)) {
            etChangePhone.setText(phone);
            etChangePhone.setEnabled(false);
        }
    }

    @Override
    protected void onDestroy() {
        // Disposing here stops pending ticks from touching views after the activity is destroyed.
        if (mCountdownDisposable != null) {
            mCountdownDisposable.dispose();
            mCountdownDisposable = null;
        }
        super.onDestroy();
    }


    @OnClick({R.id.btn_submit, R.id.btn_verification_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_verification_code:
                sendVerificationCode();
                break;
            case R.id.btn_submit:
                submitBind();
                break;
        }
    }

    private void submitBind() {
        // The local phone shadows the injected field, so the bind request uses whatever the text
        // box holds.
        final String phone = etChangePhone.getText().toString();
        String verificationCode = etChangeVerificationCode.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.Companion.showShortToast(this, this.getString(R.string.input_phone));
            return;
        }
        if (TextUtils.isEmpty(verificationCode)) {
            ToastUtils.Companion.showShortToast(this, this.getString(R.string.input_verification_code));
            return;
        }
        // Only the length is checked, so exactly 11 characters are required and there is no check
        // that they are digits.
        if (phone.length() != 11) {
            ToastUtils.Companion.showShortToast(this, this.getString(R.string.phone_format_error));
            return;
        }
        // The empty string is passed as the third argument of bindWechatInviter.
        RetrofitFactory.createService(AccountApi.class).bindWechatInviter(openid, phone, "", unieid, verificationCode)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BindInviterBean>() {
            @Override
            protected void onSuccess(BindInviterBean data, @Nullable String message) {
                // finish() runs before loginSuccess, so the navigation below starts from an
                // activity that is already finishing.
                finish();
                loginSuccess(data);
            }

            @Override
            protected void onRequestFailed(int code, @Nullable String message) {
                ToastUtils.Companion.showShortToast(SendPhoneActivity.this, message);
            }
        });
    }


    /**
     * The Retrofit factories are reset before the new token is saved, and HttpUtils.saveToken runs
     * after it.
     */
    public void loginSuccess(BindInviterBean loginModel) {

        SPUtils.getInstance().put("first_use_app", false);
        // The local broadcast "user_info_change" lets registered receivers refresh their user
        // data.
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("user_info_change"));
        RetrofitFactory.resetRetrofit();
        RetrofitFactoryNew.resetRetrofit();
        SPUtils.getInstance().put("app_token", loginModel.getToken());
        SPUtils.getInstance().put("user_id", loginModel.getId());
        SPUtils.getInstance().put("user_code", loginModel.getUserCode());

        HttpUtils.Companion.saveToken(this);
        // The device is registered after the token is stored, so the bindDevice call is made with
        // the fresh credentials.
        bindDeviceToken();
        SPUtils.getInstance().put("first_use_app", false);
        ARouter.getInstance().build("/shop/main").navigation();
    }


    private void bindDeviceToken() {
        // The registration id from the Umeng PushAgent is sent with the platform tag "android".
        String deviceToken = PushAgent.getInstance(this).getRegistrationId();
        RetrofitFactory.createService(AccountApi.class).bindDevice(deviceToken, "android")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    protected void onSuccess(String data, String message) {
                        // Both outcomes are only logged, so a failed device registration does not
                        // block login.
                        Logger.d((Object) message);
                    }

                    @Override
                    protected void onRequestFailed(int code, String message) {
                        Logger.d((Object) message);
                    }
                });
    }


    void sendVerificationCode() {
        final String phone = etChangePhone.getText().toString();

        if (TextUtils.isEmpty(phone)) {
            ToastUtils.Companion.showShortToast(this, this.getString(R.string.input_phone));
            return;
        }

        if (phone.length() != 11) {
            ToastUtils.Companion.showShortToast(this, this.getString(R.string.phone_format_error));
            return;
        }


        // The grant type "oauth" is sent with the SMS request, and the hint and countdown start
        // only when the server reports success.
        requestSmsCode("oauth", phone, new BaseObserver<String>() {
            @Override
            protected void onSuccess(String data, String message) {
                showVerificationHint(phone);
            }

            @Override
            protected void onRequestFailed(int code, String message) {
                ToastUtils.Companion.showShortToast(SendPhoneActivity.this, message);
            }
        });
    }


    private void showVerificationHint(String phone) {
        tvVerificationHint.setVisibility(View.VISIBLE);
        // Mask the middle four digits of the phone number
        String dealPhone = phone.substring(0, 3) + "xxxx" + phone.substring(7);
        String hintText = String.format(getString(R.string.send_verification_hint), dealPhone);
        SpannableString spannableString = new SpannableString(hintText);
        // Characters 8 up to but not including 19 of the formatted hint are coloured, so the
        // resource string's layout must keep the number within that range.
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_f55959)),
                8, 19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvVerificationHint.setText(spannableString);

        // The button stays disabled until onCountdownFinish enables it again, which blocks a
        // second countdown from starting.
        btnVerificationCode.setEnabled(false);

        // intervalRange emits 0 through 59, the first at once and then one each second, after
        // which it completes.
        mCountdownDisposable = Flowable.intervalRange(0L, 60L, 0L, 1L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        onCountdownTick(aLong);
                    }
                })
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        onCountdownFinish();
                    }
                })
                .subscribe();
    }

    private void onCountdownTick(Long aLong) throws Exception {
        // The ticks 0 through 59 map to labels from "60s" down to "1s".
        long time = 60 - aLong;
        // The hint hides once time drops to 54, which is the seventh tick about six seconds in;
        // the null checks cover views that were already unbound.
        if (time < 55 && tvVerificationHint != null) {
            tvVerificationHint.setVisibility(View.GONE);
        }
        if (btnVerificationCode != null) {
            btnVerificationCode.setText(time + "s");
        }
    }

    private void onCountdownFinish() throws Exception {
        // Clearing the field means onDestroy will not dispose a stream that has already completed.
        mCountdownDisposable = null;
        if (btnVerificationCode != null) {
            btnVerificationCode.setEnabled(true);
            btnVerificationCode.setText(getString(R.string.forget_ver_code));
        }
    }


    public void requestSmsCode(String grant_type, String mobile_phone, BaseObserver<String> observer) {
        // Installation.id supplies a device identifier that is sent with the number and grant
        // type, and callbacks arrive on the main thread.
        RetrofitFactory.createService(AccountApi.class).sendSms(Installation.id(this), mobile_phone, grant_type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
