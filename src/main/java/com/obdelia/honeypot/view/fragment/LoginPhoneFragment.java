/*
 * Runs the password-login screen: it inflates fragment_login_phone, creates an
 * ILoginPhonePersenter as its presenter and exposes the bound inputs and buttons to it through the
 * ILoginPhoneView getters. Taps on login and show-password go to the presenter, while skip,
 * forgotten password, register and social login are delegated to the hosting AccountActivity. The
 * account_back argument, read in initViews, decides whether the back controls or the skip button
 * are shown. The view fields are filled by LoginPhoneFragment_ViewBinding and are null again after
 * its unbind.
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
import com.obdelia.base.BasePresenter;
import com.obdelia.honeypot.R;
import com.obdelia.honeypot.persenter.ILoginPhonePersenter;
import com.obdelia.honeypot.view.activity.AccountActivity;
import com.obdelia.honeypot.view.activity.FindAccountInputActivity;
import com.obdelia.honeypot.view2interface.ILoginPhoneView;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.jetbrains.annotations.NotNull;

public class LoginPhoneFragment extends BaseFragment
        implements ILoginPhoneView {

    @BindView(R.id.et_phone)
    EditText etPhone;

    @BindView(R.id.et_password)
    EditText etPassword;

    @BindView(R.id.btn_login)
    Button btnLogin;

    @BindView(R.id.btn_back)
    Button mBtnBack;

    @BindView(R.id.iv_back)
    ImageView mIvBack;

    @BindView(R.id.btn_skip)
    Button btnSkip;

    /**
     * Only handed out through getLogoView; the separate btn_show_password view, not this one,
     * carries the show-password tap.
     */
    @BindView(R.id.iv_show_psw)
    ImageView iv_show_psw;

    /**
     * Delegates to newPresenter so a subclass can supply its own presenter; click casts presenter
     * back to ILoginPhonePersenter, so any override must return one.
     */
    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    protected ILoginPhonePersenter newPresenter() {
        return new ILoginPhonePersenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_login_phone;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        super.initViews(view, savedInstanceState);
        // With no arguments the visibilities stay as the layout sets them; with arguments but no
        // account_back key, getBoolean yields false, which hides the back controls and shows skip.
        Bundle bundle = getArguments();
        if (null != bundle) {
            setBackButtonVisible(bundle.getBoolean("account_back"));
        }
    }

    /**
     * 设置返回按钮是否可见
     *
     * @param visibility
     */
    public void setBackButtonVisible(boolean visibility) {
        // The back arrow and back button always change together and skip always takes the opposite
        // state, e.g. true shows both back views and hides skip.
        if (visibility) {
            mBtnBack.setVisibility(View.VISIBLE);
            mIvBack.setVisibility(View.VISIBLE);
            btnSkip.setVisibility(View.GONE);
        } else {
            mBtnBack.setVisibility(View.GONE);
            mIvBack.setVisibility(View.GONE);
            btnSkip.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.btn_back)
    void back() {
        // Leaves through the activity's own back handling rather than removing the fragment
        // directly.
        getActivity().onBackPressed();
    }


    @Override
    public @NotNull LoginPhoneFragment getFragment() {
        return this;
    }

    @OnClick({R.id.btn_login, R.id.btn_skip, R.id.tv_forget_password
            , R.id.btn_show_password, R.id.tv_register, R.id.weixin_iv, R.id.qq_iv})
    void click(View view) {
        // Every non-presenter case casts getActivity() to AccountActivity, so this fragment must
        // be hosted by it or those taps throw ClassCastException.
        switch (view.getId()) {
            case R.id.btn_login:
                ((ILoginPhonePersenter) presenter).login();
                break;
            case R.id.btn_skip:
                ((AccountActivity) getActivity()).completeAccountFlow();
                break;
            case R.id.btn_show_password:
                ((ILoginPhonePersenter) presenter).switchPasswordVisibility();
                break;
            case R.id.tv_forget_password:
                ((AccountActivity) getActivity()).showForgetPasswordFragment(true);
                break;
            case R.id.tv_register:
                ((AccountActivity) getActivity()).showRegisterFragment();
                break;
            // Both social buttons call loginWithWeixin, differing only in the SHARE_MEDIA value
            // they pass.
            case R.id.weixin_iv:
                ((AccountActivity) getActivity()).loginWithWeixin(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.qq_iv:
                ((AccountActivity) getActivity()).loginWithWeixin(SHARE_MEDIA.QQ);
                break;
            default:
                break;
        }
    }

    @Override
    public @NotNull EditText getPhoneInput() {
        return etPhone;
    }

    /**
     * getAccountInput hands out the password field, etPassword, not the phone field.
     */
    @Override
    public @NotNull EditText getAccountInput() {
        return etPassword;
    }

    @Override
    public @NotNull Button getLoginButton() {
        return btnLogin;
    }

    /**
     * Opens FindAccountInputActivity as a separate activity instead of switching fragments inside
     * AccountActivity.
     */
    @OnClick(R.id.account_tv)
    void findAccount(){
        startActivity(new Intent(getContext(), FindAccountInputActivity.class));
    }

    @Override
    public @NotNull ImageView getLogoView() {
        return iv_show_psw;
    }
}
