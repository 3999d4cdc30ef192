/*
 * Drives a screen that resets a password using a phone number and a verification code, titled as
 * password recovery or password change depending on the KEY_FIND_PASSWORD argument. A code request
 * goes through the hosting AccountActivity; on success it masks the number in a hint and starts a
 * 60-second countdown held in countdownDisposable, which back and onDestroyView dispose. ok checks
 * every input and sends the reset request, and on success it clears the session and leaves through
 * back. The two eye buttons switch each password field between hidden and shown.
 */
package com.obdelia.honeypot.view.fragment;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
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

/**
 * 功    能：找回/设置密码页面
 */
public class ForgetPasswordFragment extends BaseFragment {

    /**
     * The view binding sets these fields and nulls them on unbind, which is why the async
     * callbacks below check them before use.
     */
    @BindView(R.id.et_forget_phone) EditText etPhone;      /*手机*/
    @BindView(R.id.et_forget_verification_code) EditText etVerification;  /*验证码*/
    @BindView(R.id.et_forget_password) EditText etPassword;   /*密码*/
    @BindView(R.id.et_forget_password_again) EditText etPasswordAgain;  /*确认密码*/
    @BindView(R.id.btn_verification_code) Button btnVerificationCode;  /*获取验证码*/
    @BindView(R.id.tv_verification_hint) TextView tvVerificationHint;  /*验证码已发送*/
    @BindView(R.id.btn_forget) Button mBtnForget; /*设置/找回密码*/
    @BindView(R.id.iv_password_show) ImageView ivShowPassword;
    @BindView(R.id.iv_password_show_again) ImageView ivShowPasswordAgain;

    /*是否查找密码还是设置密码*/
    private boolean findPassword;

    private Disposable countdownDisposable;

    public static final String KEY_FIND_PASSWORD = "account";

    @Override
    protected int getStatusBarViewId() {
        return R.id.statusBarView;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_forget_password;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initViews(View root, Bundle savedInstanceState) {
        super.initViews(root, savedInstanceState);
        // getArguments() must be present or this line throws; a missing key reads as false, which
        // gives change-password mode.
        findPassword = getArguments().getBoolean(KEY_FIND_PASSWORD);

        ViewStub vs = root.findViewById(R.id.vs_type_0);
        vs.inflate();

        final TextView tvTitle = root.findViewById(R.id.tv_title);
        if (findPassword) {
            tvTitle.setText(R.string.find_password);
            mBtnForget.setText(getString(R.string.get_back_password));
        } else {
            tvTitle.setText(R.string.change_password);
            mBtnForget.setText(getString(R.string.change_password));
        }
        ViewUtils.setNoSpaceFilter(etPassword);
        ViewUtils.setNoSpaceFilter(etPasswordAgain);
    }

    @OnClick(R.id.btn_back)
    public void back() {
        // Disposing stops a running countdown so that its callbacks no longer touch the views of a
        // screen being left.
        if (countdownDisposable != null){
            countdownDisposable.dispose();
            countdownDisposable = null;
        }
        if (getActivity() == null) {
            return;
        }
        // Recovery mode pops back within the activity, while change mode finishes the activity
        // outright.
        if (findPassword) {
            getActivity().onBackPressed();
        } else {
            getActivity().finish(); // 直接结束页面
        }
    }

    @Override
    public void onDestroyView() {
        // Same disposal as in back, so that no countdown tick arrives after the view is gone.
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
            countdownDisposable = null;
        }
        super.onDestroyView();
    }

    @OnClick(R.id.btn_verification_code)
    void sendVerification(){
        // 获取输入的手机号
        final String phone = etPhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.Companion.showShortToast(getContext(), getString(R.string.input_phone));
            return;
        }
        // Only 11-character numbers pass, and ok applies the same rule again.
        if (phone.length() != 11) {
            ToastUtils.Companion.showShortToast(getContext(), getString(R.string.phone_format_error));
            return;
        }
        // 发送验证码 种类是resetPwd
        ((AccountActivity) getActivity()).requestVerifyCode("resetPwd", phone, new BaseObserver<String>() {
            @Override
            protected void onSuccess(String result, String message) {
                // 显示验证码已发送
                if (getContext() != null && tvVerificationHint != null) {
                    showVerificationHint(phone);
                }
            }

            @Override
            protected void onRequestFailed(int errorCode, String message) {
                ToastUtils.Companion.showShortToast(getContext(), message);
            }
        });

    }

    private void showVerificationHint(String phone) {
        tvVerificationHint.setVisibility(View.VISIBLE);
        StringBuilder sb = new StringBuilder(phone);
        // Masks characters 3 to 6 of the number, so "12345678901" becomes "123xxxx8901"; this
        // relies on the 11-character check made before the request.
        sb.replace(3, 7, "xxxx");
        String contentFormat = getString(R.string.send_verification_hint);
        String contentStr = String.format(contentFormat, sb.toString());
        SpannableString spannableString = new SpannableString(contentStr);
        // Colors characters 8 through 18 of the formatted hint. These offsets depend on the
        // wording of send_verification_hint and on the masked number keeping 11 characters.
        spannableString.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.color_f55959)), 8, 19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvVerificationHint.setText(spannableString);
        // 按钮不可点击
        btnVerificationCode.setEnabled(false);
        // 60秒倒计时
        countdownDisposable = Flowable.intervalRange(0, 60, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::updateCountdown)
                .doOnComplete(this::resetVerificationButton)
                .subscribe();
    }

    private void updateCountdown(Long tick) throws Exception {
        // Turns the tick into seconds left: tick 0 shows "60s" and tick 59 shows "1s". From tick 6
        // (duration 54) the hint is hidden, so it stays visible for about six seconds.
        long duration = 60 - tick;
        if (duration < 55 && tvVerificationHint != null) {
            tvVerificationHint.setVisibility(View.GONE);
        }

        if (btnVerificationCode != null){
            btnVerificationCode.setText(duration + "s");
        }
    }

    private void resetVerificationButton() throws Exception {
        // The countdown has ended, so the reference is cleared and back and onDestroyView have
        // nothing to dispose.
        countdownDisposable = null;
        if (tvVerificationHint != null){
            tvVerificationHint.setVisibility(View.GONE);
            btnVerificationCode.setEnabled(true);
            btnVerificationCode.setText(getString(R.string.forget_ver_code));
        }
    }

    @OnClick(R.id.btn_forget)
    void ok(){
        // validate  检查输入信息
        final String phone = etPhone.getText().toString();
        String verification = etVerification.getText().toString();
        String password = etPassword.getText().toString();
        String passwordAgain = etPasswordAgain.getText().toString();
        // Checks run in order and stop at the first failure, each with its own toast: the phone is
        // present and has 11 characters, the code is present, both passwords are present and
        // equal, then the length is from 6 to 20. A matching 5-character pair passes every check
        // but the last.
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.Companion.showShortToast(getContext(), getString(R.string.phone_no_empty));
            return;
        } else if (phone.length() != 11){
            ToastUtils.Companion.showShortToast(getContext(), getString(R.string.phone_format_error));
            return;
        } else if (TextUtils.isEmpty(verification)) {
            ToastUtils.Companion.showShortToast(getContext(), getString(R.string.verifation_no_empty));
            return;
        } else if (TextUtils.isEmpty(password) || TextUtils.isEmpty(passwordAgain)) {
            ToastUtils.Companion.showShortToast(getContext(), getString(R.string.password_no_empty));
            return;
        } else if (!password.equals(passwordAgain)) {
            ToastUtils.Companion.showShortToast(getContext(), getString(R.string.password_no_equals));
            return;
        } else if (password.length() > 20 || passwordAgain.length() > 20) {
            ToastUtils.Companion.showShortToast(getContext(), getString(R.string.password_length));
            return;
        } else if (password.length() < 6 || passwordAgain.length() < 6) {
            ToastUtils.Companion.showShortToast(getContext(), getString(R.string.password_length));
            return;
        }

        // 发送重置密码请求
        final AccountApi api = RetrofitFactory.createService(AccountApi.class);
        // Arguments go as phone, new password, then code; the returned account info is not used.
        api.resetPassword(phone, password, verification)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<AccountInfoBean>() {
                    @Override
                    protected void onSuccess(AccountInfoBean result, String message) {
                        if (getContext() != null) {
                            ToastUtils.Companion.showShortToast(getContext(), message);
                        }
                        // Setting findPassword makes back() pop with onBackPressed instead of
                        // finishing the activity, even when the screen opened in change mode.
                        findPassword = true;
                        if (getActivity() != null){
                            ((AccountActivity)getActivity()).clearSession();
                        }
                        // 直接退出界面
                        back();
                    }

                    @Override
                    protected void onRequestFailed(int errorCode, String message) {
                        if (getContext() != null) {
                            ToastUtils.Companion.showShortToast(getContext(), message);
                        }
                    }
                });
    }

    @OnClick({R.id.btn_show_password, R.id.btn_show_password_again})
    void showPasswordInput(View view){
        // Both eye buttons share this handler, and the clicked view's id picks which field and
        // icon to switch.
        switch (view.getId()) {
            case R.id.btn_show_password:
                //显示或者不显示密码
                togglePasswordVisibility(etPassword, ivShowPassword);
                break;

            case R.id.btn_show_password_again:
                //显示或者不显示密码
                togglePasswordVisibility(etPasswordAgain, ivShowPasswordAgain);
                break;

            default:
                break;
        }
    }

    void togglePasswordVisibility(EditText editText, ImageView imageView){
        // Swaps between the two input-type values 144 and 129 and their icons; any other type is
        // left as it is, but the cursor still moves to the end.
        int inputType = editText.getInputType();   //先记录当前
        if(inputType == 144) {                       //隐藏密码
            imageView.setImageResource(R.mipmap.ic_close_password);
            editText.setInputType(129);
        } else if(inputType == 129) {               //显示密码
            imageView.setImageResource(R.mipmap.ic_show_password);
            editText.setInputType(144);
        }
        //因为输入类型的改变会使焦点移动到编辑框首部，所以此处需要重新将光标定位到尾部
        editText.setSelection(editText.getText().length());
    }
}
