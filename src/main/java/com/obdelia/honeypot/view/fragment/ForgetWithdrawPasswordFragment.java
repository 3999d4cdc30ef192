/*
 * Drives a screen for resetting a six-digit withdrawal password after SMS verification. On setup
 * it fetches the user's info, keeps the raw phone number in phone and shows a masked copy in a
 * disabled field. Sending a code needs that phone to be loaded, and it starts a 60-second
 * countdown whose Disposable is held in timerDisposable and disposed on back or view teardown.
 * Submitting checks the inputs locally, then validates the SMS code with the server, fetches a
 * public key, encrypts the new password with it and sends it. Success leaves the screen through
 * back().
 */
package com.obdelia.honeypot.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obdelia.config.GlobalStaticValue;
import com.obdelia.base.BaseFragment;
import com.obdelia.base.BasePresenter;
import com.obdelia.honeypot.R;
import com.obdelia.honeypot.api.AccountApi;
import com.obdelia.honeypot.bean.UserInfoBean;
import com.obdelia.honeypot.http.BaseEntity;
import com.obdelia.honeypot.http.BaseObserver;
import com.obdelia.honeypot.http.RetrofitFactory;
import com.obdelia.honeypot.utils.CipherUtils;
import com.obdelia.honeypot.utils.Installation;
import com.obdelia.honeypot.utils.ToastUtils;
import com.orhanobut.logger.Logger;

import io.reactivex.Flowable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class ForgetWithdrawPasswordFragment extends BaseFragment {
    @BindView(R.id.et_forget_phone)
    EditText etPhone;
    @BindView(R.id.et_forget_verification_code)
    EditText etVerification;
    @BindView(R.id.et_forget_password)
    EditText etPassword;
    @BindView(R.id.et_forget_password_again)
    EditText etPasswordAgain;
    @BindView(R.id.btn_verification_code)
    Button btnVerificationCode;
    @BindView(R.id.tv_verification_hint)
    TextView tvVerificationHint;
    @BindView(R.id.btn_forget)
    Button mBtnForget;
    @BindView(R.id.iv_password_show)
    ImageView ivShowPassword;
    @BindView(R.id.iv_password_show_again)
    ImageView ivShowPasswordAgain;
    /**
     * Raw phone number from the user-info call, null until that call succeeds. The field shows
     * only a masked form, so this value is the one sent to the server. sendVerification and ok
     * both stop early while it is empty.
     */
    String phone;

    /**
     * Live countdown subscription. It is non-null only while the countdown runs and is set back to
     * null on completion, in back() and in onDestroyView.
     */
    private Disposable timerDisposable;

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        super.initViews(view, savedInstanceState);
        // Inflates the vs_type_0 stub so its layout joins the view tree before the title lookup
        // below.
        ViewStub viewStub = view.findViewById(R.id.vs_type_0);
        viewStub.inflate();
        TextView tvTitle = view.findViewById(R.id.tv_title);
        tvTitle.setText("");

        loadUserPhone();
        // The number comes from the account and is shown only masked, so the field is not
        // editable.
        etPhone.setEnabled(false);
    }

    @OnClick(R.id.btn_back)
    public void back() {
        // Disposing first stops the countdown from writing to the button after the screen is left.
        if (timerDisposable != null) {
            timerDisposable.dispose();
            timerDisposable = null;
        }
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    @Override
    public void onDestroyView() {
        // Disposed before super so no tick runs against views being torn down; updateCountdown
        // also null-checks them in case a tick is already queued.
        if (timerDisposable != null) {
            timerDisposable.dispose();
            timerDisposable = null;
        }
        super.onDestroyView();
    }

    private void loadUserPhone() {
        RetrofitFactory.createService(AccountApi.class)
                .getUserInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<UserInfoBean>() {
                    @Override
                    protected void onSuccess(UserInfoBean data, @Nullable String message) {
                        phone = data.getPhone(); //保存原始手机号用于验证码发送
                        if (!TextUtils.isEmpty(phone)) {
                            // Masks characters 4 to 7, so 12345678901 is shown as 123xxxx8901.
                            String replace = phone.substring(0, 3) + "xxxx" + phone.substring(7);
                            etPhone.setText(replace);
                        }
                    }

                    // Failures are ignored and phone stays null. The code button then does
                    // nothing, and submit shows the empty-phone toast.
                    @Override
                    protected void onRequestFailed(int code, @Nullable String msg) {

                    }
                });
    }

    @OnClick(R.id.btn_verification_code)
    void sendVerification() {
        // Without a loaded phone no SMS is requested and no feedback is shown.
        if (TextUtils.isEmpty(phone)) {
            return;
        }
        RetrofitFactory.createService(AccountApi.class)
                .sendSms(Installation.id(getContext()), phone, GlobalStaticValue.AccountSmsTypeValue.SMS_RESET_WITHDRAW_PWD)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    protected void onSuccess(String data, String message) {
                        ToastUtils.Companion.showShortToast(getContext(), "");
                        // The countdown starts only after the server accepts the request, so a
                        // failed send leaves the button enabled for a retry.
                        startCountdown();
                    }

                    @Override
                    protected void onRequestFailed(int code, String msg) {
                        ToastUtils.Companion.showShortToast(getContext(), msg);
                    }
                });
    }

    private void startCountdown() {
        btnVerificationCode.setEnabled(false);

        // Emits 0 through 59, the first at once and then one per second, then completes. The
        // button stays disabled for the whole run.
        timerDisposable = Flowable.intervalRange(0, 60, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::updateCountdown)
                .doOnComplete(this::resetVerificationButton)
                .subscribe();
    }

    private void updateCountdown(Long count) throws Exception {
        // count 0 shows 60 and count 59 shows 1. The hint is hidden from count 6 (time 54) onward.
        long time = 60 - count;
        if (time < 55) {
            // 倒计时超过5秒后隐藏提示
            if (tvVerificationHint != null) {
                tvVerificationHint.setVisibility(View.GONE);
            }
        }
        if (btnVerificationCode != null) {
            btnVerificationCode.setText(time + "");
        }
    }

    private void resetVerificationButton() throws Exception {
        // Runs on completion and clears the reference, so back and onDestroyView skip a
        // subscription that has already finished.
        timerDisposable = null;
        btnVerificationCode.setEnabled(true);
        btnVerificationCode.setText(getString(R.string.forget_ver_code));
    }

    @OnClick(R.id.btn_forget)
    void ok() {
        String verification = etVerification.getText().toString();
        String password = etPassword.getText().toString();
        String passwordAgain = etPasswordAgain.getText().toString();

        // Checks run in a fixed order and stop at the first failure, each with its own toast. The
        // phone check uses the raw number, which must be exactly 11 characters.
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.Companion.showShortToast(getContext(), getString(R.string.phone_no_empty));
            return;
        }
        if (phone.length() != 11) {
            ToastUtils.Companion.showShortToast(getContext(), getString(R.string.phone_format_error));
            return;
        }
        if (TextUtils.isEmpty(verification)) {
            ToastUtils.Companion.showShortToast(getContext(), getString(R.string.verifation_no_empty));
            return;
        }
        if (TextUtils.isEmpty(password) || TextUtils.isEmpty(passwordAgain)) {
            ToastUtils.Companion.showShortToast(getContext(), getString(R.string.password_no_empty));
            return;
        }
        if (!password.equals(passwordAgain)) {
            ToastUtils.Companion.showShortToast(getContext(), getString(R.string.password_no_equals));
            return;
        }
        // Only the length is checked here: exactly 6 characters. The fields' numeric input types
        // limit what can be typed.
        if (password.length() != 6) {
            ToastUtils.Companion.showShortToast(getContext(), getString(R.string.input_psw_withdraw_length));
            return;
        }

        // The SMS code is validated for the reset-withdraw type before any key is fetched, so a
        // rejected code never reaches the password step.
        RetrofitFactory.createService(AccountApi.class)
                .validateSms(verification, GlobalStaticValue.AccountSmsTypeValue.SMS_RESET_WITHDRAW_PWD)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    protected void onSuccess(String data, String message) {
                        // A public key is fetched on each submit and used at once inside flatMap
                        // to encrypt the password. The new password reaches setWithdrawPassword
                        // only in encrypted form.
                        RetrofitFactory.createService(AccountApi.class)
                                .getPublicKey()
                                .subscribeOn(Schedulers.io())
                                .flatMap(new Function<BaseEntity<String>, ObservableSource<BaseEntity<String>>>() {
                                    @Override
                                    public ObservableSource<BaseEntity<String>> apply(BaseEntity<String> publicKeyOfBase64) throws Exception {
                                        String encryptPassword = CipherUtils.encrypt(password, publicKeyOfBase64.getData());
                                        Logger.e(encryptPassword);
                                        return RetrofitFactory.createService(AccountApi.class).setWithdrawPassword( encryptPassword);
                                    }
                                })
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new BaseObserver<String>() {

                                    @Override
                                    protected void onSuccess(String data, String message) {
                                        ToastUtils.Companion.showShortToast(getContext(), "");
                                        // back() also disposes any running countdown before
                                        // leaving the screen.
                                        back();
                                    }

                                    @Override
                                    protected void onRequestFailed(int code, String msg) {
                                        ToastUtils.Companion.showShortToast(getContext(), "");
                                    }
                                });
                    }

                    @Override
                    protected void onRequestFailed(int code, String msg) {
                        ToastUtils.Companion.showShortToast(getContext(), msg);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    @OnClick({R.id.btn_show_password, R.id.btn_show_password_again})
    void showPasswordInput(View view) {
        switch (view.getId()) {
            case R.id.btn_show_password:
                togglePasswordVisibility(etPassword, ivShowPassword);
                break;
            case R.id.btn_show_password_again:
                togglePasswordVisibility(etPasswordAgain, ivShowPasswordAgain);
                break;
        }
    }

    void togglePasswordVisibility(EditText editText, ImageView imageView) {
        // Toggles only between numeric-password and plain numeric input. Any other input type is
        // left as it is, and only the cursor moves.
        if (editText.getInputType() == (InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD)) {
            imageView.setImageResource(R.mipmap.ic_show_password);
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else if (editText.getInputType() == InputType.TYPE_CLASS_NUMBER) {
            imageView.setImageResource(R.mipmap.ic_close_password);
            editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        }
        // Changing the input type resets the cursor, so it is put back at the end of the text.
        editText.setSelection(editText.getText().length());
    }

    @Override
    protected int getStatusBarViewId() {
        return R.id.statusBarView;
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter; this screen calls the API directly.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_forget_withdraw_password;
    }
}
