/*
 * Wallet screen. On creation it underlines the two detail links, starts loading the user profile
 * through a view model, and requests the wallet figures, showing a loading dialog until that
 * request ends. Taps go back, open the income or withdraw-detail screens, or start a withdrawal.
 * The withdraw button needs the profile first and then checks two flags in turn: with no Alipay
 * account bound it starts binding, with no withdraw password it opens password setup, and
 * otherwise it opens the withdraw screen with the Alipay nickname. Incoming intents with action
 * "with_draw_success" reload the wallet, and "set_with_draw_success" marks the password as set.
 */
package com.obdelia.honeypot.view.activity;

import android.annotation.SuppressLint;
import android.arch.lifecycle.ViewModelProvider;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.obdelia.base.BasePresenter;
import com.obdelia.honeypot.R;
import com.obdelia.honeypot.api.WalletApi;
import com.obdelia.honeypot.base.BaseActivity;
import com.obdelia.honeypot.bean.UserInfoBean;
import com.obdelia.honeypot.bean.WalletBean;
import com.obdelia.honeypot.http.BaseObserver;
import com.obdelia.honeypot.http.RetrofitFactory;
import com.obdelia.honeypot.model.BindAlipayModel;
import com.obdelia.honeypot.model.UserInfoModel;
import com.obdelia.honeypot.utils.MoneyUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 钱包页
 */
@Route(path = "/me/my_wallet")
public class MyWalletActivity extends BaseActivity {
    @BindView(R.id.money_tv)
    TextView moneyTv;
    @BindView(R.id.withdraw_btn)
    TextView mWithdrawBtn;
    @BindView(R.id.my_money_tv)
    TextView myMonetTv;
    @BindView(R.id.income_detail_tv)
    TextView mIcomeDeatilTv;
    @BindView(R.id.passive_money)
    TextView mPassiveMoneyTv;
    @BindView(R.id.withdraw_money_tv)
    TextView mWithdrawMoneyTv;
    @BindView(R.id.withdraw_detail_tv)
    TextView mWithDrawDetailTv;
    @BindView(R.id.sum_money_tv)
    TextView mSumMoneyTv;
    /**
     * Null until the view model delivers the profile; until then, withdraw taps do nothing.
     */
    private UserInfoBean userInfo;
    /**
     * Holds the last successful wallet response and is replaced on each reload.
     */
    private WalletBean wallet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTextViews();
        loadUserInfo();
        loadWallet();
    }

    private void loadUserInfo() {
        // The factory's create builds a new model instance on every call; the ViewModelProvider
        // store is not used.
        UserInfoModel userInfoModel = ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication())
                .create(UserInfoModel.class);
        // Observation is tied to this activity's lifecycle, so profile updates reach setUserInfo
        // only while it is active.
        userInfoModel.getUserInfo().observe(this, this::setUserInfo);
        userInfoModel.loadUserInfo();
    }

    private void setUserInfo(UserInfoBean userInfoBean) {
        this.userInfo = userInfoBean;
    }

    @SuppressLint("CheckResult")
    private void loadWallet() {
        // Shown before subscribing and dismissed by hideLoading in doFinally, whether the request
        // succeeds, fails or is disposed.
        loadingDialog.show();
        RetrofitFactory.createService(WalletApi.class)
                .getWalletInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    hideLoading();
                })
                .subscribe(new BaseObserver<WalletBean>() {
                    @Override
                    protected void onSuccess(WalletBean walletBean, String message) {
                        wallet = walletBean;
                        // Each amount from the response is formatted with MoneyUtils.format before
                        // display.
                        moneyTv.setText(MoneyUtils.format(walletBean.getBalance()));
                        myMonetTv.setText(MoneyUtils.format(walletBean.getSelfPurchaseIncome()));
                        mPassiveMoneyTv.setText(MoneyUtils.format(walletBean.getBrokerageIncome()));
                        mWithdrawMoneyTv.setText(MoneyUtils.format(walletBean.getWithdrawn()));
                        mSumMoneyTv.setText(MoneyUtils.format(walletBean.getTotalIncome()));
                    }

                    // A failed request leaves the figures from any earlier load on screen.
                    @Override
                    protected void onRequestFailed(int code, String message) {

                    }
                });
    }

    private void hideLoading() throws Exception {
        // The isShowing check skips dismiss when the dialog is already closed.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    private void initTextViews() {
        // setFlags replaces the paint's whole flag set with just the underline flag.
        mIcomeDeatilTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mIcomeDeatilTv.setText(getText(R.string.income_detail));
        mIcomeDeatilTv.setTextColor(getResources().getColor(R.color.color_f85855));
        mWithDrawDetailTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mWithDrawDetailTv.setText(getText(R.string.withdraw_detail));
        mWithDrawDetailTv.setTextColor(getResources().getColor(R.color.color_f85855));
    }

    @OnClick({R.id.btn_back, R.id.withdraw_detail_tv, R.id.income_detail_tv, R.id.withdraw_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.income_detail_tv:
                ARouter.getInstance().build("/me/incomedetail").navigation();
                break;
            case R.id.withdraw_detail_tv:
                ARouter.getInstance().build("/me/withdraw_detail").navigation();
                break;
            case R.id.withdraw_btn:
                if (userInfo == null) {
                    return;
                }
                // A value of 0 means no Alipay account is bound, so binding starts and the
                // password check waits.
                if (userInfo.getAlipayBound() == 0) {
                    startBindAlipay();
                    return;
                }
                if (userInfo.getHasWithdrawPwd() == 0) {
                    // Opens password setup with state 0 and request code 5.
                    ARouter.getInstance().build("/me/withdraw_password").withInt("state", 0)
                            .navigation(this, 5);
                } else {
                    ARouter.getInstance().build("/me/withdraw")
                            .withString("alipayName", userInfo.getAlipayNickname())
                            .navigation();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void startBindAlipay() {
        BindAlipayModel bindAlipayModel = ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication())
                .create(BindAlipayModel.class);
        // The bind model reports the refreshed profile here once binding finishes.
        bindAlipayModel.getUserInfo().observe(this, this::onUserInfoChanged);
        bindAlipayModel.bindAlipay(this);
    }

    private void onUserInfoChanged(UserInfoBean userInfoBean) {
        userInfo = userInfoBean;
        // After binding, a user without a withdraw password is sent straight to password setup,
        // without a request code.
        if (userInfo.getHasWithdrawPwd() == 0) {
            //开启设置密码
            ARouter.getInstance().build("/me/withdraw_password").withInt("state", 0).navigation();
        }
    }


    @Override
    protected BasePresenter createPresenter() {
        return null;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_wallet;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        String action = intent.getAction();
        // Only these two actions do anything; any other action is ignored.
        switch (action) {
            case "with_draw_success":
                loadWallet();
                break;
            case "set_with_draw_success":
                if (userInfo != null) {
                    // Sets the flag locally, so the next withdraw tap opens the withdraw screen
                    // without reloading the profile.
                    userInfo.setHasWithdrawPwd(1);
                }
                break;
        }
    }

    @Override
    public boolean isStatusBarEnabled() {
        return true;
    }

    @Override
    protected int getStatusBarViewId() {
        return R.id.statusBarView;
    }

}
