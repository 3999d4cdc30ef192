/*
 * Entry login screen with a back control, a WEIXIN social login and a link to phone login. Each of
 * these either calls the hosting AccountActivity or finishes it. The account_back argument decides
 * whether the back controls are shown. It uses ILoginPersenter as its presenter, and getFragment
 * returns the fragment itself for the ILoginView contract.
 */
package com.obdelia.honeypot.view.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obdelia.base.BaseFragment;
import com.obdelia.honeypot.R;
import com.obdelia.honeypot.persenter.ILoginPersenter;
import com.obdelia.honeypot.view.activity.AccountActivity;
import com.obdelia.honeypot.view2interface.ILoginView;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.jetbrains.annotations.NotNull;

public class LoginFragment extends BaseFragment implements ILoginView {
    @BindView(R.id.btn_back)
    Button mBtnBack;
    @BindView(R.id.iv_back)
    ImageView mIvBack;

    @Override
    protected ILoginPersenter createPresenter() {
        return new ILoginPersenter();
    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        super.initViews(rootView, savedInstanceState);
        final Bundle bundle = getArguments();
        // Without arguments, the visibility set in the layout is kept.
        if (bundle != null) {
            setBackVisible(bundle.getBoolean("account_back"));
        }
    }

    /**
     * Button and arrow icon are switched together so they always match. GONE also removes them
     * from the layout, instead of leaving blank space.
     */
    public void setBackVisible(boolean visible) {
        if (visible) {
            mBtnBack.setVisibility(View.VISIBLE);
            mIvBack.setVisibility(View.VISIBLE);
        } else {
            mBtnBack.setVisibility(View.GONE);
            mIvBack.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_login;
    }
    @OnClick(R.id.btn_back)
    void back() {
        // finish() closes the whole AccountActivity instead of stepping back within it.
        getActivity().finish();
    }

    /**
     * Casts the host to AccountActivity, so this fragment works only inside that activity; any
     * other host makes the cast throw.
     */
    @OnClick(R.id.btn_wx)
    void wx() {
        ((AccountActivity) getActivity()).loginWithWeixin(SHARE_MEDIA.WEIXIN);

    }

    /**
     * Moves to phone login through the activity instead of starting a new screen here.
     */
    @OnClick(R.id.account_tv)
    void findAccount() {
        ((AccountActivity) getActivity()).showLoginPhoneFragment();
    }


    @NotNull
    @Override
    public EditText getPhoneInput() {
        return null;
    }

    @NotNull
    @Override
    public EditText getPasswordInput() {
        return null;
    }

    @NotNull
    @Override
    public Button getLoginButton() {
        return null;
    }

    @NotNull
    @Override
    public ImageView getPasswordToggle() {
        return null;
    }

    @NotNull
    @Override
    public LoginFragment getFragment() {
        // Returns itself so the ILoginView contract can hand the fragment out.
        return this;
    }
}
