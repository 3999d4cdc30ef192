/*
 * Sets a six-character withdrawal password. On the confirm tap the input is checked for emptiness
 * and length. The client then fetches a public key from the server, encrypts the password with
 * CipherUtils using that key, and sends the result through setWithdrawPassword in one chained
 * request. Success shows a toast, sends the local broadcast "set_with_draw_success" and finishes,
 * and failure only shows a toast.
 */
package com.obdelia.honeypot.view.activity;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.obdelia.honeypot.R;
import com.obdelia.honeypot.api.AccountApi;
import com.obdelia.honeypot.application.BaseBackActivity;
import com.obdelia.honeypot.http.BaseEntity;
import com.obdelia.honeypot.http.BaseObserver;
import com.obdelia.honeypot.http.RetrofitFactory;
import com.obdelia.honeypot.utils.CipherUtils;
import com.obdelia.honeypot.utils.ToastUtils;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class SetWithPassActivity extends BaseBackActivity {
    @BindView(R.id.withdraw_pass)
    EditText withdrawPass;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_withdraw_pass;
    }

    @Override
    protected String getTitleText() {
        return "设置提现密码";
    }

    @Override
    protected void onBackClick() {
        this.onBackPressed();
    }

    /**
     * Only the sure button is wired to this method, by the generated binding.
     */
    @OnClick(R.id.sure)
    public void onViewClicked() {
        submitPassword();
    }

    private void submitPassword() {
        final String password = withdrawPass.getText().toString();
        if (TextUtils.isEmpty(password)) {
            ToastUtils.Companion.showShortToast(this, "提现密码不能为空");
            return;
        } else if (password.length() != 6) {
            ToastUtils.Companion.showShortToast(this, "提现密码为6位数字");
            return;
        }

        // Fetch the server key first, then send the encrypted password
        RetrofitFactory.createService(AccountApi.class).getPublicKey()
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<BaseEntity<String>, ObservableSource<BaseEntity<String>>>() {
                    @Override
                    public ObservableSource<BaseEntity<String>> apply(BaseEntity<String> stringBaseEntity) throws Exception {
                        String temps = CipherUtils.encrypt(password, stringBaseEntity.getData());
                        return RetrofitFactory.createService(AccountApi.class).setWithdrawPassword(temps);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    protected void onSuccess(String data, String message) {
                        ToastUtils.Companion.showShortToast(SetWithPassActivity.this, "设置成功");
                        LocalBroadcastManager.getInstance(SetWithPassActivity.this).sendBroadcast(new Intent("set_with_draw_success"));
                        finish();
                    }

                    @Override
                    protected void onRequestFailed(int code, String message) {
                        // The server's code and message are not shown, and the user sees only a
                        // fixed failure text.
                        ToastUtils.Companion.showShortToast(SetWithPassActivity.this, "设置失败");
                    }
                });
    }
}
