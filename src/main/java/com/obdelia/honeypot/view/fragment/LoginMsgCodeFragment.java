/*
 * Phone and SMS-code login screen. Through ILoginMsgCodeView it hands its phone field, code field,
 * login button and send-code button to ILoginMsgCodePresenter. Taps go either to the presenter
 * (login, getMsgCode) or to the hosting AccountActivity (social login, password reset, register,
 * skip). The account_back argument switches between showing the back controls and showing the skip
 * button. The presenter's dispose() is called both on back and in onDestroyView.
 */
package com.obdelia.honeypot.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obdelia.base.BaseFragment;
import com.obdelia.honeypot.R;
import com.obdelia.honeypot.persenter.ILoginMsgCodePresenter;
import com.obdelia.honeypot.view.activity.AccountActivity;
import com.obdelia.honeypot.view.activity.FindAccountInputActivity;
import com.obdelia.honeypot.view2interface.ILoginMsgCodeView;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.jetbrains.annotations.NotNull;

public class LoginMsgCodeFragment extends BaseFragment implements ILoginMsgCodeView {
    @BindView(R.id.btn_back)
    Button mBtnBack;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.et_phone)
    EditText etPhone;
    /**
     * Holds the SMS code despite its name; getCodeInput returns this field.
     */
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.btn_verification_code)
    Button btn_verification_code;
    @BindView(R.id.btn_skip)
    Button btnSkip;

    @Override
    protected ILoginMsgCodePresenter createPresenter() {
        return new ILoginMsgCodePresenter();
    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        super.initViews(rootView, savedInstanceState);
        final Bundle bundle = getArguments();
        // Without arguments the layout's own visibility is kept, including for btnSkip.
        if (bundle != null) {
            setBackVisible(bundle.getBoolean("account_back"));
        }
    }

    /**
     * btnSkip shows only when the back controls are hidden.
     */
    public void setBackVisible(boolean visible) {
        if (visible) {
            mBtnBack.setVisibility(View.VISIBLE);
            mIvBack.setVisibility(View.VISIBLE);
            btnSkip.setVisibility(View.GONE);
        } else {
            mBtnBack.setVisibility(View.GONE);
            mIvBack.setVisibility(View.GONE);
        }
        // Example: visible=true shows both back controls and hides skip; visible=false hides them
        // and shows skip.
        btnSkip.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_login_msg_code;
    }
    /**
     * dispose() runs here and again in onDestroyView, so leaving by this button reaches it twice.
     */
    @OnClick(R.id.btn_back)
    void back() {
        ((ILoginMsgCodePresenter) presenter).dispose();
        // Steps back through the activity instead of finishing it as LoginFragment does.
        getActivity().onBackPressed();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ((ILoginMsgCodePresenter) presenter).dispose();
    }

    /**
     * One handler for seven ids, each with its own case. Every case except login and send-code
     * goes to AccountActivity.
     */
    @OnClick({R.id.weixin_iv, R.id.qq_iv, R.id.tv_register, R.id.btn_login, R.id.tv_forget_password, R.id.btn_verification_code, R.id.btn_skip})
    void click(View view) {
        switch (view.getId()) {
            case R.id.weixin_iv:
                ((AccountActivity)getActivity()).loginWithWeixin(SHARE_MEDIA.WEIXIN);
                break;
            // QQ uses the same loginWithWeixin entry point; only the SHARE_MEDIA value is
            // different.
            case R.id.qq_iv:
                ((AccountActivity)getActivity()).loginWithWeixin(SHARE_MEDIA.QQ);
                break;
            case R.id.tv_forget_password:
                ((AccountActivity)getActivity()).showForgetPasswordFragment(true);
                break;
            // Login and code sending are left to the presenter, which can reach the inputs through
            // getPhoneInput and getCodeInput.
            case R.id.btn_login:
                ((ILoginMsgCodePresenter) presenter).login();
                break;
            case R.id.btn_verification_code:
                ((ILoginMsgCodePresenter) presenter).getMsgCode();
                break;
            // Skipping leaves the screen through the activity's completeAccountFlow without any
            // login call.
            case R.id.btn_skip:
                ((AccountActivity)getActivity()).completeAccountFlow();
                break;
            case R.id.tv_register:
                ((AccountActivity)getActivity()).showRegisterFragment();
                break;
        }
    }

    @NotNull
    @Override
    public EditText getPhoneInput() {
        return etPhone;
    }

    @NotNull
    @Override
    public EditText getCodeInput() {
        return etPassword;
    }

    @NotNull
    @Override
    public Button getLoginButton() {
        return btnLogin;
    }
    /**
     * Starts a separate FindAccountInputActivity, where LoginFragment's account_tv switches
     * fragments inside AccountActivity.
     */
    @OnClick(R.id.account_tv)
    void findAccount() {
        startActivity(new Intent(getContext(), FindAccountInputActivity.class));
    }

    @NotNull
    @Override
    public Button getSendCodeButton() {
        // Returned to the presenter as the send-code button so it can manage that button during
        // code requests.
        return btn_verification_code;
    }

    @NotNull
    @Override
    public LoginMsgCodeFragment getFragment() {
        // Returns itself so the view contract can hand the fragment to the presenter.
        return this;
    }
}
