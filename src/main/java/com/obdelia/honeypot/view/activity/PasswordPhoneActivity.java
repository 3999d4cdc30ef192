/*
 * Verifies a phone number by SMS code before opening the withdraw-password screen. To request a
 * code, the number must be non-empty and 11 characters long. sendSms then posts it with the
 * resetWithdrawPwd action, and on success startCountdown masks the number in a hint and locks the
 * code button for 60 seconds. Submitting rechecks phone and code and validates only the code under
 * the same action; on success it routes to /me/withdraw_password with state 0 and closes this
 * screen. The countdown subscription lives in countdownDisposable so onDestroy can stop it.
 */
package com.obdelia.honeypot.view.activity;

import android.arch.lifecycle.ViewModelProvider;
import android.os.Bundle;
import android.support.annotation.Nullable;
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

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.obdelia.honeypot.R;
import com.obdelia.honeypot.api.AccountApi;
import com.obdelia.honeypot.application.BaseBackActivity;
import com.obdelia.honeypot.bean.UserInfoBean;
import com.obdelia.honeypot.http.BaseObserver;
import com.obdelia.honeypot.http.RetrofitFactory;
import com.obdelia.honeypot.model.UserInfoModel;
import com.obdelia.honeypot.utils.Installation;
import com.obdelia.honeypot.utils.ToastUtils;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * Opened through this ARouter path.
 */
@Route(path = "/me/passphone")
public class PasswordPhoneActivity extends BaseBackActivity {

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
     * Set by startCountdown and cleared by onCountdownFinish or onDestroy; it is non-null only
     * while a countdown is running.
     */
    private Disposable countdownDisposable;
    UserInfoBean userInfo;


    /**
     * Key of the int extra passed to the withdraw-password route.
     */
    public static final String  EXTRA_STATE = "state";
    @Override
    protected String getTitleText() {
        return "验证手机号";
    }

    @Override
    protected void onBackClick() {
        onBackPressed();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_send_phone;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ARouter.getInstance().inject(this);
        observeUserInfo();
    }

    @Override
    protected void onDestroy() {
        // Disposing here stops countdown ticks from running after the screen is gone.
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
            countdownDisposable = null;
        }
        super.onDestroy();
    }

    @OnClick({R.id.btn_verification_code, R.id.btn_submit})
    public void onViewClicked(View view) {
        // Both buttons share this handler and are told apart by view id.
        switch (view.getId()) {
            case R.id.btn_verification_code:
                sendVerificationCode();
                break;
            case R.id.btn_submit:
                submitCode();
                break;
        }
    }

    private void observeUserInfo() {
        ViewModelProvider.AndroidViewModelFactory f = ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication());
        UserInfoModel userInfoModel = f.create(UserInfoModel.class);
        // The observer is tied to this activity's lifecycle, so updates stop reaching setUserInfo
        // once it is destroyed.
        userInfoModel.getUserInfo().observe(this, userInfo -> setUserInfo(userInfo));
        userInfoModel.loadUserInfo();
    }

    private void setUserInfo(UserInfoBean userInfo) {
        this.userInfo = userInfo;
    }

    private void submitCode() {
        String phone = etChangePhone.getText().toString();
        String code = etChangeVerificationCode.getText().toString();
        // The checks run in order: empty phone, empty code, then length. The first one that fails
        // shows a toast and returns.
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.Companion.showShortToast(this, getString(R.string.input_phone));
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtils.Companion.showShortToast(this, getString(R.string.input_verification_code));
            return;
        }
        // Only the length is checked, so any 11-character input passes.
        if (phone.length() != 11) {
            ToastUtils.Companion.showShortToast(this, getString(R.string.phone_format_error));
            return;
        }

        // Only the code and the action are sent; the phone field is checked but is not part of
        // this request.
        RetrofitFactory.createService(AccountApi.class)
                .validateSmsCode(code,"resetWithdrawPwd")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    protected void onSuccess(String data, @Nullable String message) {
                        // Opens the next screen with request code 5 and then finishes this one
                        // straight away.
                        ARouter.getInstance().build("/me/withdraw_password")
                                .withInt(EXTRA_STATE,0)
                                .navigation(PasswordPhoneActivity.this, 5);
                        finish();
                    }

                    @Override
                    protected void onRequestFailed(int errorCode, @Nullable String errorMsg) {
                        ToastUtils.Companion.showShortToast(PasswordPhoneActivity.this,errorMsg);
                    }
                });


    }

    void sendVerificationCode() {
        String phone = etChangePhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.Companion.showShortToast(this, getString(R.string.input_phone));
            return;
        }
        if (phone.length() != 11) {
            ToastUtils.Companion.showShortToast(this, getString(R.string.phone_format_error));
            return;
        }
        // The countdown starts only after the server accepts the send request.
        sendSms("resetWithdrawPwd", phone, new BaseObserver<String>() {
            @Override
            protected void onSuccess(String data, String message) {
                startCountdown(phone);
            }

            @Override
            protected void onRequestFailed(int errorCode, String errorMsg) {
                ToastUtils.Companion.showShortToast(PasswordPhoneActivity.this, errorMsg);
            }
        });
    }

    private void startCountdown(String phone) {
        tvVerificationHint.setVisibility(View.VISIBLE);
        // Hides the middle four characters, so "13812345678" becomes "138xxxx5678"; the
        // 11-character check guarantees both substrings exist.
        String hidePhone = phone.substring(0, 3) + "xxxx" + phone.substring(7);
        String text = String.format(getString(R.string.send_verification_hint), hidePhone);
        SpannableString st = new SpannableString(text);
        // Colours characters 8 through 18 of the formatted hint; the end index 19 is exclusive.
        st.setSpan(new ForegroundColorSpan(this.getResources().getColor(R.color.color_f55959)), 8,
                19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvVerificationHint.setText(st);
        // The button stays disabled until onCountdownFinish re-enables it.
        btnVerificationCode.setEnabled(false);
        // Emits 0 to 59, the first value at once and then one per second, and then completes; the
        // ticks are handled on the main thread.
        countdownDisposable = Flowable.intervalRange(0, 60, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(aLong -> onCountdownTick(aLong))
                .doOnComplete(() -> onCountdownFinish())
                .subscribe();
    }

    private void onCountdownTick(Long aLong) throws Exception {
        // Remaining seconds: tick 0 shows "60s" and tick 59 shows "1s".
        long time = 60 - aLong;
        // The hint hides once time drops below 55, that is, from tick 6 (60 - 6 = 54).
        if (time < 55) {
            if (tvVerificationHint != null) {
                tvVerificationHint.setVisibility(View.GONE);
            }
        }
        // Null checks cover ticks that arrive after unbind has cleared the views.
        if (btnVerificationCode != null) {
            btnVerificationCode.setText(time + "s");
        }
    }

    private void onCountdownFinish() throws Exception {
        // Cleared first, so onDestroy does not dispose an already completed subscription.
        countdownDisposable = null;
        if (btnVerificationCode != null) {
            btnVerificationCode.setEnabled(true);
            btnVerificationCode.setText(getString(R.string.forget_ver_code));
        }
    }

    /**
     * The caller supplies the observer that handles the result. The request also sends the value
     * from Installation.id.
     */
    public void sendSms(String action, String phone, BaseObserver<String> observer) {
        RetrofitFactory
                .createService(AccountApi.class)
                .sendSms(Installation.id(this), phone, action)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


}
