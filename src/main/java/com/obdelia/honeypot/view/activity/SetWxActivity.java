/*
 * Lets the user either submit a WeChat ID or clear the one on record, with the mode chosen by
 * launch extras. start builds the intent, and onCreate reads the mode back, locking the input
 * field and prefilling the stored ID when clearing. The single button handler then branches: clear
 * mode calls the clear endpoint directly, while set mode validates the typed text before calling
 * the set endpoint. Both requests run on the IO scheduler and report on the main thread, and on
 * success they broadcast "user_info_change" locally and close the screen.
 */
package com.obdelia.honeypot.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obdelia.honeypot.R;
import com.obdelia.honeypot.api.AccountApi;
import com.obdelia.honeypot.application.BaseBackActivity;
import com.obdelia.honeypot.http.BaseObserver;
import com.obdelia.honeypot.http.RetrofitFactory;
import com.obdelia.honeypot.utils.RegexUtil;
import com.obdelia.honeypot.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 设置微信号
 */

public class SetWxActivity extends BaseBackActivity {

    /**
     * Intent extra keys shared by start and onCreate, so both sides must use these same constants
     * or the values read back as defaults.
     */
    private static final String EXTRA_SET_MODE = "setwx";
    private static final String EXTRA_WXID = "wxid";
    @BindView(R.id.wx_et)
    EditText wxEt;
    @BindView(R.id.set_wx)
    TextView setWx;

    /**
     * Set once in onCreate; an intent without the extra falls back to true, so set mode applies
     * unless start was passed false.
     */
    boolean isSetMode; //默认是设置

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_wx;
    }

    @Override
    protected String getTitleText() {
        return "";
    }

    @Override
    protected void onBackClick() {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isSetMode = getIntent().getBooleanExtra(EXTRA_SET_MODE,true);
        setWx.setText(isSetMode ? "" : "清空我的微信号");
        // In clear mode the field only displays the current ID, and the clear request sends no ID,
        // so editing is disabled.
        wxEt.setEnabled(isSetMode);
        if (!isSetMode) {
            String idStr = getIntent().getStringExtra(EXTRA_WXID);
            // Prefills only when an ID was passed; nothing later reads this text in clear mode.
            if (!TextUtils.isEmpty(idStr)) {
                wxEt.setText(idStr);
            }
        }
    }

    /**
     * Pass false with the current ID to open the clear variant; in set mode wxid is stored but
     * never read.
     */
    public static void start(Context context,boolean isSetMode,String wxid){
        Intent it = new Intent(context, SetWxActivity.class);
        it.putExtra(EXTRA_SET_MODE,isSetMode);
        it.putExtra(EXTRA_WXID,wxid);
        context.startActivity(it);
    }

    @OnClick(R.id.set_wx)
    public void onViewClicked() {
        // Clear mode sends no user input, so validation and the loading dialog are skipped; the
        // return keeps the set-mode path below from also running.
        if (!isSetMode) {
            AccountApi accountApi = RetrofitFactory.createService(AccountApi.class);
            accountApi.clearWechatIdAlt()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<String>() {
                        @Override
                        protected void onSuccess(String result, @Nullable String hint) {
                            // Any receiver registered for this action can refresh its user data
                            // before this screen closes.
                            LocalBroadcastManager.getInstance(SetWxActivity.this).sendBroadcast(new Intent("user_info_change"));
                            ToastUtils.Companion.showShortToast(SetWxActivity.this,hint);
                            SetWxActivity.this.finish();
                        }

                        @Override
                        protected void onRequestFailed(int status, @Nullable String hint) {
                            ToastUtils.Companion.showShortToast(SetWxActivity.this,hint);
                        }
                    });
            return;
        }
        // Empty text and text that fails the WeChat ID pattern are rejected by separate checks,
        // each with a toast, before any request is made.
        String msg = wxEt.getText().toString();
        if (TextUtils.isEmpty(msg)){
            ToastUtils.Companion.showShortToast(this,"");
            return;
        }
        if (!RegexUtil.isWechatId(msg)){
            ToastUtils.Companion.showShortToast(this,"");
            return;
        }

        // loadingDialog is inherited from the base activity; each result path below dismisses it.
        loadingDialog.show();
        AccountApi accountApi = RetrofitFactory.createService(AccountApi.class);

        accountApi.setWechatId(msg)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    protected void onSuccess(String result, @Nullable String hint) {
                        // If broadcasting, finishing or toasting throws, the catch still dismisses
                        // the dialog so it cannot stay on screen.
                        try {
                            if (SetWxActivity.this.loadingDialog != null){
                                SetWxActivity.this.loadingDialog.dismiss();
                            }
                            LocalBroadcastManager.getInstance(SetWxActivity.this).sendBroadcast(new Intent("user_info_change"));
                            SetWxActivity.this.finish();
                            ToastUtils.Companion.showShortToast(SetWxActivity.this,hint);
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (SetWxActivity.this.loadingDialog != null){
                                SetWxActivity.this.loadingDialog.dismiss();
                            }
                        }
                    }

                    @Override
                    protected void onRequestFailed(int status, @Nullable String hint) {
                        // A failure leaves the activity open so the user can edit and retry; only
                        // the dialog closes and the server hint is shown.
                        if (SetWxActivity.this.loadingDialog != null){
                            SetWxActivity.this.loadingDialog.dismiss();
                        }
                        ToastUtils.Companion.showShortToast(SetWxActivity.this,hint);
                    }
                });
    }
}
