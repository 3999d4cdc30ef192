/*
 * Binds a phone number to an account identified by an open id and a JSON info blob, optionally
 * together with an inviter code. start packs these into the intent. onCreate unpacks them, locks
 * the phone and code fields to the passed values, and always hides the password field.
 * sendVerification asks the server for an SMS code and, on success, runs a 60-tick countdown whose
 * handle lives in countdownDisposable; back and destroy cancel it. register validates the input
 * and sends open id, phone, code, unionid and the SMS code. On success, onBindSuccess stores the
 * returned token and ids, resets both Retrofit factories, binds the push device and opens the main
 * shop screen.
 */
package com.obdelia.honeypot.view.activity;

import android.content.Context;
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
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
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
import com.obdelia.honeypot.utils.ViewUtils;
import com.orhanobut.logger.Logger;
import com.umeng.message.PushAgent;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class BindPhoneActivity extends BaseBackActivity {
    /**
     * Extra keys shared by start and onCreate. The open id travels under the literal key "open_id"
     * in both places.
     */
    public static final String EXTRA_IS_REGIST = "is_regist";
    public static final String EXTRA_PHONE = "phone";
    public static final String EXTRA_CODE = "code";
    public static final String EXTRA_INFO = "info";

    @BindView(R.id.et_register_phone)
    EditText etPhone;
    @BindView(R.id.et_register_verification_code)
    EditText etVerification;
    @BindView(R.id.et_register_password)
    EditText etPassword;
    @BindView(R.id.et_register_code)
    EditText etCode;
    @BindView(R.id.btn_verification_code)
    Button btnVerificationCode;
    @BindView(R.id.tv_verification_hint)
    TextView tvVerificationHint;
    @BindView(R.id.iv_password_show)
    ImageView iv_password_show;
    @BindView(R.id.iv)
    ImageView mIv;

    /**
     * Non-null only while a countdown runs. onBackClick and onDestroy dispose it, and completion
     * clears it.
     */
    private Disposable countdownDisposable;
    /**
     * When true, the inviter-code field is hidden, register takes the code passed in the intent,
     * and a code is not required.
     */
    boolean isRegist;
    String phone, code,openId;
    /**
     * onCreate replaces this with the map parsed from EXTRA_INFO. register reads its "unionid"
     * entry.
     */
    Map<String, Object> info = new HashMap<>();

    @Override
    protected String getTitleText() {
        return "手机账号绑定";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    protected void onBackClick() {
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
            countdownDisposable = null;
        }
        onBackPressed();
    }

    @Override
    protected void onDestroy() {
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
            countdownDisposable = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isRegist = getIntent().getBooleanExtra(EXTRA_IS_REGIST, false);
        phone = getIntent().getStringExtra(EXTRA_PHONE);
        code = getIntent().getStringExtra(EXTRA_CODE);
        openId = getIntent().getStringExtra("open_id");
        String s = getIntent().getStringExtra(EXTRA_INFO);
        // Gson parses into a map, and register casts the "unionid" value to String.
        info = new Gson().fromJson(s, Map.class);
        ViewUtils.setNoSpaceFilter(etPassword);
        etPhone.setText(phone);
        // The phone can only be the one passed in, so the validation in the click handlers checks
        // that value.
        etPhone.setEnabled(false);
        if (isRegist) {
            mIv.setVisibility(View.GONE);
            etCode.setVisibility(View.GONE);
        }
        etPassword.setVisibility(View.GONE);
        // The code is shown but not editable. With isRegist, the field is hidden too.
        etCode.setText(code);
        etCode.setEnabled(false);
    }

    /**
     * info is expected to be a JSON object string. The open id is stored under "open_id", which
     * onCreate reads back.
     */
    public static void start(Context context, boolean isRegist, String phone, String code,String openId,String info) {
        Intent starter = new Intent(context, BindPhoneActivity.class);
        starter.putExtra(EXTRA_IS_REGIST, isRegist);
        starter.putExtra(EXTRA_PHONE, phone);
        starter.putExtra(EXTRA_CODE, code);
        starter.putExtra(EXTRA_INFO,info);
        starter.putExtra("open_id",openId);
        context.startActivity(starter);
    }

    @OnClick(R.id.btn_verification_code)
    void sendVerification() {
        String phone = etPhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.Companion.showShortToast(this, getString(R.string.input_phone));
            return;
        }
        if (phone.length() != 11) {
            ToastUtils.Companion.showShortToast(this, getString(R.string.phone_format_error));
            return;
        }
        RetrofitFactory.createService(AccountApi.class)
                .sendSms(Installation.id(this), phone, "oauth")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    protected void onSuccess(String data, @Nullable String msg) {
                        ToastUtils.Companion.showShortToast(BindPhoneActivity.this, "");
                        showCountdown(phone);
                    }

                    @Override
                    protected void onRequestFailed(int code, @Nullable String msg) {
                        ToastUtils.Companion.showShortToast(BindPhoneActivity.this, msg);
                    }
                });
    }

    private void showCountdown(String phone) {
        tvVerificationHint.setVisibility(View.VISIBLE);
        // Masks the 4th to 7th digits: "13812345678" becomes "138" + "xxxx" + "5678".
        phone = phone.substring(0, 3) + "xxxx" + phone.substring(7);
        String hint = String.format(getString(R.string.send_verification_hint), phone);
        SpannableString spannableString = new SpannableString(hint);
        // Colours characters 8 to 18 of the formatted hint. The hint must be at least 19
        // characters long, or setSpan throws.
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_f55959)), 8, 19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvVerificationHint.setText(spannableString);
        btnVerificationCode.setEnabled(false);

        // 60 秒倒计时，每秒刷新按钮上的剩余秒数
        countdownDisposable = Flowable.intervalRange(0L, 60L + 0, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(aLong -> onCountdownTick(aLong))
                .doOnComplete(() -> onCountdownFinished())
                .subscribe();
    }

    /**
     * second runs from 60 down to 1. The hint is hidden from tick 6 on (60 - 6 = 54), so it shows
     * for about six seconds. The null checks cover ticks that arrive after the views are unbound.
     */
    private void onCountdownTick(Long aLong) throws Exception {
        long second = 60 - aLong;
        if (second < 55) {
            if (tvVerificationHint != null) {
                tvVerificationHint.setVisibility(View.GONE);
            }
        }
        if (btnVerificationCode != null) {
            btnVerificationCode.setText(second + "");
        }
    }

    /**
     * Clearing the field lets back and destroy skip disposing a finished countdown. The button is
     * then re-enabled with its original label.
     */
    private void onCountdownFinished() throws Exception {
        countdownDisposable = null;
        if (tvVerificationHint != null) {
            tvVerificationHint.setVisibility(View.GONE);
            btnVerificationCode.setEnabled(true);
            btnVerificationCode.setText(getString(R.string.forget_ver_code));
        }
    }

    @OnClick(R.id.btn_register)
    void register() {
        String phone = etPhone.getText().toString();
        String verification = etVerification.getText().toString();
        etPassword.getText().toString();
        String code = etCode.getText().toString();
        if (isRegist) {
            code = this.code;
        }
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.Companion.showShortToast(this, getString(R.string.phone_no_empty));
            return;
        }
        if (phone.length() != 11) {
            ToastUtils.Companion.showShortToast(this, getString(R.string.phone_format_error));
            return;
        }
        if (TextUtils.isEmpty(verification)) {
            ToastUtils.Companion.showShortToast(this, getString(R.string.verifation_no_empty));
            return;
        }
        if (!isRegist && TextUtils.isEmpty(code)) {
            ToastUtils.Companion.showShortToast(this, getString(R.string.superiorcode_no_empty));
            return;
        }
       // Taken from the info map parsed in onCreate.
       String unionid = (String) info.get("unionid");
        RetrofitFactory
                .createService(AccountApi.class)
                .bindWechatInviter(openId,phone,
                        code,
                        unionid,
                        verification )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BindInviterBean>() {
                    @Override
                    protected void onSuccess(BindInviterBean data, @Nullable String msg) {
                        onBindSuccess(data);
                    }

                    @Override
                    protected void onRequestFailed(int code, @Nullable String msg) {
                        ToastUtils.Companion.showShortToast(BindPhoneActivity.this, msg);
                    }
                });

    }

    @OnClick(R.id.btn_register_show_password)
    void inputPasswordInputType() {
        // Only the input types 144 and 129 are swapped, and the icon changes with them. Any other
        // type is left as it is.
        int passwordInputType = etPassword.getInputType();
        if (passwordInputType == 144) {
            iv_password_show.setImageResource(R.mipmap.ic_close_password);
            etPassword.setInputType(129);
        } else if (passwordInputType == 129) {
            iv_password_show.setImageResource(R.mipmap.ic_show_password);
            etPassword.setInputType(144);
        }
        // Puts the cursor back at the end of the text after the type change.
        etPassword.setSelection(etPassword.getText().length());
    }

    /**
     * Writes first_use_app false, notifies local receivers of "user_info_change" and resets both
     * Retrofit factories. It then persists the token, user id and user code, calls saveToken and
     * starts push registration. Finally it opens the main shop screen without waiting for the push
     * call and without finishing this activity.
     */
    public void onBindSuccess(BindInviterBean data) {
        SPUtils.getInstance().put("first_use_app",false);
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("user_info_change"));
        RetrofitFactory.resetRetrofit();
        RetrofitFactoryNew.resetRetrofit();
        SPUtils.getInstance().put("app_token", data.getToken());
        SPUtils.getInstance().put("user_id", data.getId());
        SPUtils.getInstance().put("user_code", data.getUserCode());
        HttpUtils.Companion.saveToken(this);
        registerPush();
        SPUtils.getInstance().put("first_use_app",false);
        ARouter.getInstance().build("/shop/main").navigation();
    }

    /**
     * Sends the push registration id with platform "android". Success and failure are only logged.
     */
    private void registerPush() {
        String register = PushAgent.getInstance(this).getRegistrationId();
        RetrofitFactory
                .createService(AccountApi.class)
                .bindDevice(register, "android")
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
}
