/*
 * Collects a phone number, checks it locally and then with the server, and branches on whether an
 * account already exists for it. start() packs openId and info into the launching intent, and
 * onCreate copies them into fields. A tap on next sends the check request, and a successful reply
 * records the number in checkedPhone. An existing account goes to goToBindPhone, which forwards
 * the number and both launch values. Otherwise an inviter fragment is stacked over the form, and
 * the saved inviter preference picks which one.
 */
package com.obdelia.honeypot.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.obdelia.config.AppConfig;
import com.obdelia.honeypot.R;
import com.obdelia.honeypot.api.AccountApi;
import com.obdelia.honeypot.application.BaseBackActivity;
import com.obdelia.honeypot.bean.CheckUserBean;
import com.obdelia.honeypot.bean.Inviter;
import com.obdelia.honeypot.http.BaseObserver;
import com.obdelia.honeypot.http.RetrofitFactory;
import com.obdelia.honeypot.utils.RegexUtil;
import com.obdelia.honeypot.utils.SPUtils;
import com.obdelia.honeypot.utils.ToastUtils;
import com.obdelia.honeypot.view.fragment.InviterFragment1;
import com.obdelia.honeypot.view.fragment.InviterFragment2;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class VerifyPhoneActivity extends BaseBackActivity {
    /**
     * start() writes the open id under this key and onCreate reads it back; the "info" extra is a
     * bare literal in both places, so both places must change together.
     */
    public static final String OPEN_ID_KEY = "open_id";


    /**
     * Each tag names its fragment and also its back-stack entry.
     */
    private static final String INVITER1_TAG = "inviter1";
    private static final String INVITER2_TAG = "inviter2";
    @BindView(R.id.phone_et)
    TextView phoneEt;
    /**
     * Stays null when the activity is launched without the extra, and that null is passed on to
     * BindPhoneActivity.
     */
    String openId;
    String info;
    /**
     * Null until a server check succeeds; goToBindPhone prefers this over the live field text.
     */
    String checkedPhone;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_verify_phone;
    }

    @Override
    protected String getTitleText() {
        return "验证手机号";
    }

    @Override
    protected void onBackClick() {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read here so that both values are in place before any click can reach goToBindPhone.
        openId = getIntent().getStringExtra(OPEN_ID_KEY);
        info = getIntent().getStringExtra("info");
    }


    public static void start(Context context, String openId, String info) {
        Intent intent = new Intent(context, VerifyPhoneActivity.class);
        intent.putExtra(OPEN_ID_KEY, openId);
        intent.putExtra("info", info);
        context.startActivity(intent);
    }

    @OnClick(R.id.next)
    void next() {
        // Trimming lets input such as " 13800000000 " pass the pattern check.
        final String phone = phoneEt.getText().toString().trim();
        // Empty or badly formed input shows a toast and sends no request.
        if (TextUtils.isEmpty(phone) || !RegexUtil.isPhoneNumber(phone)) {
            ToastUtils.Companion.showShortToast(this, "请输入正确的手机号");
            return;
        }

        // The request runs on the io scheduler, and the callbacks come back on the main thread
        // because they touch views and fragments.
        RetrofitFactory.createService(AccountApi.class).checkWechatUser(phone)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<CheckUserBean>() {
                    @Override
                    protected void onSuccess(CheckUserBean checkUserBean, @Nullable String msg) {
                        // Stores the captured final value, not the field text, so edits made while
                        // the request runs don't change the number that was checked.
                        checkedPhone = phone;
                        // Only exists == 1 leads to binding, and then bindDirect is true; 0 or any
                        // other value opens the inviter flow.
                        if (checkUserBean.getExists() == 1) {
                            goToBindPhone(checkUserBean.getExists() == 1, checkUserBean.getSuperiorCode());
                        } else {
                            showInviterPage();
                        }
                    }

                    @Override
                    protected void onRequestFailed(int errorCode, @Nullable String msg) {
                        // A failure shows the server's message and leaves checkedPhone as it was.
                        ToastUtils.Companion.showShortToast(VerifyPhoneActivity.this, msg);
                    }
                });
    }

    /**
     * Sends the number that the server checked; the phone field is read only if no check has
     * completed yet.
     */
    public void goToBindPhone(boolean bindDirect, String code) {
        BindPhoneActivity.start(this, bindDirect,
                checkedPhone != null ? checkedPhone : phoneEt.getText().toString().trim(),
                code, openId,info);
    }

    private void showInviterPage() {
        // The empty default makes a missing key behave like a stored empty value and leads to
        // InviterFragment1.
        String localInviter = SPUtils.getInstance().getString(AppConfig.hasInviterKey, "");
        if (TextUtils.isEmpty(localInviter)) {
            showInviterFragment(false);
        } else {
            Inviter inviter;
            // JSON that can't be parsed falls back to InviterFragment1 just as if nothing were
            // stored; a successful parse leads to InviterFragment2.
            try {
                inviter = new Gson().fromJson(localInviter, Inviter.class);
            } catch (Exception e) {
                e.printStackTrace();
                showInviterFragment(false);
                return;
            }
            showInviterFragment2();
        }
    }

    /**
     * The fragment receives isChange under the key "isChange". It is added rather than replaced,
     * so the phone form stays underneath and a back press pops it.
     */
    public void showInviterFragment(boolean isChange) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isChange", isChange);
        InviterFragment1 inviterFragment = new InviterFragment1();
        inviterFragment.setArguments(bundle);
        // commitAllowingStateLoss avoids the exception thrown when the network callback arrives
        // after state is saved, at the cost that the transaction may be lost on restore.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_account_container, inviterFragment, INVITER1_TAG)
                .addToBackStack(INVITER1_TAG).commitAllowingStateLoss();
    }

    private void showInviterFragment2() {
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_account_container, new InviterFragment2(), INVITER2_TAG)
                .addToBackStack(INVITER2_TAG).commitAllowingStateLoss();
    }
}
