/*
 * Drives a bind-phone form hosted by AccountActivity. The phone number is checked with the server,
 * and a "register" verification code is requested only when the number is not yet registered; a
 * 60-second countdown then locks the code button. Submitting validates the phone, the code and two
 * matching passwords locally before passing them to the activity's bindPhoneWithCode. The
 * countdown subscription is the only state shared across methods: it is cleared when it completes
 * and disposed in onDestroyView, so no tick touches views after they are unbound. Both network
 * steps go through the host activity, so the casts need the fragment to live in an
 * AccountActivity.
 */
package com.obdelia.honeypot.view.fragment;

import android.os.Bundle;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obdelia.base.BaseFragment;
import com.obdelia.base.BasePresenter;
import com.obdelia.honeypot.R;
import com.obdelia.honeypot.bean.CheckPhone;
import com.obdelia.honeypot.http.BaseObserver;
import com.obdelia.honeypot.utils.ToastUtils;
import com.obdelia.honeypot.utils.ViewUtils;
import com.obdelia.honeypot.view.activity.AccountActivity;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class AccountBindPhoneFragment extends BaseFragment {


    public static final String ACCOUNT_TYPE = "account";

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
     * Countdown subscription started by startCountdown; it is null when no countdown is running
     * and is set back to null on completion or when the view is destroyed.
     */
    private Disposable countdownDisposable;


    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_account_bind_phone;
    }


    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        super.initViews(view, savedInstanceState);
        super.initViews(view, savedInstanceState);

        // The title bar comes from a view stub, so tv_title exists only after this inflate call.
        ViewStub viewStub = view.findViewById(R.id.vs_type_0);
        viewStub.inflate();

        TextView tvTitle = view.findViewById(R.id.tv_title);
        tvTitle.setText("绑定手机号");


        // Both password fields reject spaces as they are typed.
        ViewUtils.setNoSpaceFilter(etPassword);
        ViewUtils.setNoSpaceFilter(etPasswordAgain);
    }

    @OnClick(R.id.btn_back)
    void back() {
        getActivity().onBackPressed();
    }

    @Override
    public void onDestroyView() {
        // Disposing here stops further ticks from reaching updateCountdown or
        // resetVerificationButton once the views are gone.
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
            countdownDisposable = null;
        }
        super.onDestroyView();
    }

    @OnClick(R.id.btn_verification_code)
    void sendVerification() {
        // Checks stop at the first failure: the number must not be empty and must be exactly 11
        // characters; no other format check is made here.
        String phone = etPhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.Companion.showShortToast(getContext(), getString(R.string.input_phone));
            return;
        }

        if (phone.length() != 11) {
            ToastUtils.Companion.showShortToast(getContext(), getString(R.string.phone_format_error));
            return;
        }

        ((AccountActivity) getActivity()).checkPhoneNumber(phone, new BaseObserver<CheckPhone>() {

            @Override
            protected void onSuccess(CheckPhone data, String message) {
                // The answer arrives asynchronously, so the fragment may already be detached when
                // it comes back.
                if (getActivity() == null) return;
                // An isExist value of 0 means the number is free; any other value shows the
                // already-exists toast, and no code is sent.
                if (data.isExist() == 0) {
                    ((AccountActivity) getActivity()).requestVerifyCode(
                            "register", phone, new BaseObserver<String>() {
                                @Override
                                protected void onSuccess(String data, String message) {
                                    // startCountdown writes to bound views, so it is skipped if
                                    // the view was destroyed while the code request was in flight.
                                    if (getView() == null) return;
                                    startCountdown(phone);
                                }

                                @Override
                                protected void onRequestFailed(int errorCode, String erroMessage) {
                                    ToastUtils.Companion.showShortToast(getContext(), erroMessage);
                                }
                            });
                } else {
                    ToastUtils.Companion.showShortToast(getContext(), "手机号已经存在");
                }

            }

            @Override
            protected void onRequestFailed(int errorCode, String erroMessage) {
                ToastUtils.Companion.showShortToast(getContext(), erroMessage);
            }
        });
    }

    private void startCountdown(String phone) {
        tvVerificationHint.setVisibility(View.VISIBLE);
        // Keeps the first three and last four digits, e.g. 12345678901 becomes 123xxxx8901; this
        // relies on the 11-digit check in sendVerification.
        String maskedPhone = phone.substring(0, 3) + "xxxx" + phone.substring(7);
        String hintPhoneHidden = String.format(getString(R.string.send_verification_hint), maskedPhone);
        SpannableString ss = new SpannableString(hintPhoneHidden);
        // The color span covers fixed offsets 8 to 19 of the formatted text, so the formatted hint
        // must be at least 19 characters long or setSpan throws.
        ss.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.color_f55959)), 8, 19, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvVerificationHint.setText(ss);

        // Disabling the button blocks a second request until resetVerificationButton runs at the
        // end of the countdown.
        btnVerificationCode.setEnabled(false);
        // 60秒倒计时，结束后恢复按钮
        countdownDisposable = Flowable.intervalRange(0L, 60L, 0L, 1L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::updateCountdown)
                .doOnComplete(this::resetVerificationButton)
                .subscribe();
    }

    private void updateCountdown(Long lastTime) throws Exception {
        // intervalRange emits 0 through 59, so time counts down from 60 to 1. The hint is hidden
        // from the tick where time reaches 54 (lastTime 6) onward, and the button shows text such
        // as "54s".
        long time = 60 - lastTime;
        if (time < 55) {
            // The null checks guard against ticks that arrive after the binding has cleared the
            // view fields.
            if (tvVerificationHint != null) {
                tvVerificationHint.setVisibility(View.GONE);
            }
        }
        if (btnVerificationCode != null) {
            btnVerificationCode.setText(time + "s");
        }
    }

    private void resetVerificationButton() throws Exception {
        // Runs after the 60th tick; clearing the field records that no countdown is active.
        countdownDisposable = null;
        if (tvVerificationHint != null) {
            tvVerificationHint.setVisibility(View.GONE);
            btnVerificationCode.setEnabled(true);
            btnVerificationCode.setText(getString(R.string.forget_ver_code));
        }
    }

    @OnClick(R.id.btn_forget)
    void ok() {
        // The checks run in a fixed order, which decides the message shown: phone empty, phone
        // length, code empty, either password empty, passwords differ, then length.
        String phone = etPhone.getText().toString();
        String verification = etVerification.getText().toString();
        String password = etPassword.getText().toString();
        String passwordAgain = etPasswordAgain.getText().toString();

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

        // The two passwords are already known to be equal here, so these checks together require 6
        // to 20 characters, and both bounds show the same message.
        if (password.length() > 20 || passwordAgain.length() > 20) {
            ToastUtils.Companion.showShortToast(getContext(), getString(R.string.password_length));
            return;
        }

        if (password.length() < 6 || passwordAgain.length() < 6) {
            ToastUtils.Companion.showShortToast(getContext(), getString(R.string.password_length));
            return;
        }

        ((AccountActivity) getActivity()).bindPhoneWithCode(phone, password, verification);
    }

    @OnClick({R.id.btn_show_password, R.id.btn_show_password_again})
    void showPasswordInput(View view) {
        // Both show buttons share this handler; the clicked view's id chooses which field and icon
        // pair to toggle.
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
        int inputType = editText.getInputType();
        // Only these two exact input types are recognized; any other type leaves the field and
        // icon unchanged, though the cursor is still moved.
        if (inputType == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
            imageView.setImageResource(R.mipmap.ic_close_password);
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        } else if (inputType == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
            imageView.setImageResource(R.mipmap.ic_show_password);
            editText.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        }
        // Puts the cursor after the last character once the input type has switched.
        editText.setSelection(editText.getText().length());
    }
}
