/*
 * Collects a phone number, verification code, password and invite code, and registers the account.
 * Sending a code goes through the host AccountActivity. On success, a hint with the masked number
 * appears and the send button runs a 60-second countdown held in verificationDisposable, which
 * back and onDestroyView dispose. register checks the fields in order, stops at the first failure
 * with a toast, then posts them and hands the returned account to AccountActivity.
 */
package com.obdelia.honeypot.view.fragment;

import android.os.Bundle;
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
import com.obdelia.honeypot.api.AccountApi;
import com.obdelia.honeypot.bean.AccountInfoBean;
import com.obdelia.honeypot.http.BaseObserver;
import com.obdelia.honeypot.http.RetrofitFactory;
import com.obdelia.honeypot.utils.ToastUtils;
import com.obdelia.honeypot.utils.ViewUtils;
import com.obdelia.honeypot.view.activity.AccountActivity;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class RegisterFragment extends BaseFragment {
    @BindView(R.id.et_register_password)
    EditText etPassword;
    @BindView(R.id.et_register_phone)
    EditText etPhone;
    @BindView(R.id.et_register_verification_code)
    EditText etVerification;
    @BindView(R.id.et_register_code)
    EditText etCode;
    @BindView(R.id.btn_verification_code)
    Button btnVerificationCode;
    @BindView(R.id.tv_verification_hint)
    TextView tvVerificationHint;
    @BindView(R.id.iv_password_show)
    ImageView iv_password_show;
    private Disposable verificationDisposable;

    @Override
    protected BasePresenter createPresenter() {
        // No presenter; this fragment sends its requests directly.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_register;
    }

    @Override
    protected int getStatusBarViewId() {
        return R.id.statusBarView;
    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        super.initViews(rootView,savedInstanceState);
        // Inflated before tv_title is looked up, so that lookup also sees views the stub adds.
        ViewStub vs1 = rootView.findViewById(R.id.vs_type_0);
        vs1.inflate();
        ((TextView) rootView.findViewById(R.id.tv_title)).setText(getString(R.string.register_title));
        ViewUtils.setNoSpaceFilter(etPassword);
    }

    @OnClick(R.id.btn_back)
    public void back(){
        // Stops the countdown before leaving, so its callbacks stop touching this fragment's
        // views.
        if(verificationDisposable != null){
            verificationDisposable.dispose();
            verificationDisposable = null;
        }
        getActivity().onBackPressed();
    }

    @Override
    public void onDestroyView() {
        // Disposed before super so that no tick runs while the view is being torn down.
        if (verificationDisposable != null) {
            verificationDisposable.dispose();
            verificationDisposable = null;
        }
        super.onDestroyView();
    }

    @OnClick(R.id.btn_verification_code)
    void sendVerification(){
        final String phone = etPhone.getText().toString();
        if(TextUtils.isEmpty(phone)){
            ToastUtils.Companion.showShortToast(getContext(),getString(R.string.input_phone));
            return;
        }
        // Only the length is checked: any 11-character string passes, whether or not it is all
        // digits.
        if(phone.length() != 11){
            ToastUtils.Companion.showShortToast(getContext(),getString(R.string.phone_format_error));
            return;
        }
        ((AccountActivity)getActivity()).requestVerifyCode("register", phone, new BaseObserver<String>() {
            @Override
            protected void onSuccess(String data, String message) {
                ToastUtils.Companion.showShortToast(getContext(),"");
                showVerificationHint(phone);
            }

            @Override
            protected void onRequestFailed(int code, String message) {
                ToastUtils.Companion.showShortToast(getContext(),message);
            }
        });
    }

    private void showVerificationHint(String phone){
        tvVerificationHint.setVisibility(View.VISIBLE);
        // mask the middle digits of the phone number
        phone = phone.substring(0, 3) + "xxxx" + phone.substring(7);
        String hint2 = getString(R.string.send_verification_hint);
        hint2 = String.format(hint2, phone);
        SpannableString spannableString2 = new SpannableString(hint2);
        // Colors characters 8 to 18, since end 19 is exclusive. That is eleven characters, the
        // length of the masked number. The formatted hint must have at least 19 characters, or
        // setSpan throws.
        spannableString2.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.color_f55959)), 8, 19,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvVerificationHint.setText(spannableString2);
        // Stays disabled until the countdown completes, so no new code can be requested meanwhile.
        btnVerificationCode.setEnabled(false);
        // 60 second countdown on the button
        verificationDisposable = Flowable.intervalRange(0L,60,0L,1L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext((Long t) -> {
                    // intervalRange emits t from 0 to 59, the first at once and then one per
                    // second, so time counts down from 60 to 1. The hint hides from time 54
                    // onward, about six seconds after sending.
                    long time = 60 - t;
                    if(tvVerificationHint != null && time < 55 ){
                        tvVerificationHint.setVisibility(View.GONE);
                    }
                    if(btnVerificationCode != null) {
                        btnVerificationCode.setText(""+ time);
                    }
                })
                .doOnComplete(() -> {
                    // Runs right after the last tick, about 59 seconds after sending; nulling the
                    // field marks that no countdown is running.
                    verificationDisposable = null;
                    if(tvVerificationHint != null) {
                        tvVerificationHint.setVisibility(View.GONE);
                        btnVerificationCode.setEnabled(true);
                        btnVerificationCode.setText(getString(R.string.forget_ver_code));
                    }
                })
                .subscribe();
    }


    @OnClick(R.id.btn_register)
    void register(){
        String phone = etPhone.getText().toString();
        String verification = etVerification.getText().toString();
        String password = etPassword.getText().toString();
        String inviteCode = etCode.getText().toString();
        if(TextUtils.isEmpty(phone)){
            ToastUtils.Companion.showShortToast(getContext(),getString(R.string.phone_no_empty));
            return;
        }
        if(phone.length() != 11){
            ToastUtils.Companion.showShortToast(getContext(),getString(R.string.phone_format_error));
            return;
        }

        if(TextUtils.isEmpty(verification)){
            ToastUtils.Companion.showShortToast(getContext(),getString(R.string.verifation_no_empty));
            return;
        }
        if(TextUtils.isEmpty(password)){
            ToastUtils.Companion.showShortToast(getContext(),getString(R.string.password_no_empty));
            return;
        }
        // Accepted password lengths are 6 to 20 inclusive.
        if(password.length() > 20 || password.length() < 6){
            ToastUtils.Companion.showShortToast(getContext(),getString(R.string.password_length));
            return;
        }
        if(TextUtils.isEmpty(inviteCode)){
            ToastUtils.Companion.showShortToast(getContext(),getString(R.string.superiorcode_no_empty));
            return;
        }
        // The arguments are sent in the order phone, password, invite code, verification code.
        RetrofitFactory.createService(AccountApi.class).register(phone,password,inviteCode,verification)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<AccountInfoBean>() {
                    @Override
                    protected void onSuccess(AccountInfoBean data, String message) {
                        // The host must be AccountActivity, which receives the returned account.
                        showErrorPage();
                        ((AccountActivity)getActivity()).handleAccountInfo(data);
                    }

                    @Override
                    protected void onRequestFailed(int code, String message) {
                        // Shows the server's message, so the user sees why registration failed.
                        ToastUtils.Companion.showShortToast(getContext(),message);
                    }
                });
    }


    @OnClick(2131296352)
    void inputPasswordInputType() {
        // Toggles between the input types 0x90 and 129 and swaps the icon to match; any other type
        // is left unchanged.
        int inputType = etPassword.getInputType();
        if (inputType == 0x90) {
            iv_password_show.setImageResource(R.mipmap.ic_close_password);
            etPassword.setInputType(129);
        }else if(inputType == 129){
            iv_password_show.setImageResource(R.mipmap.ic_show_password);
            etPassword.setInputType(0x90);
        }
        // Puts the cursor back at the end of the text after the input type changes.
        etPassword.setSelection(etPassword.getText().length());
    }
}
