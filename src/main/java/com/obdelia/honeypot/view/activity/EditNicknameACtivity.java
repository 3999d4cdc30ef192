/*
 * Edits the user's nickname through the server. save trims the input and stops with a toast when
 * nothing is left. Otherwise it shows the loading dialog and calls the account API's
 * changeNickname on an IO thread, handling the reply on the main thread. Success closes the
 * dialog, hands the name back and finishes the screen. Failure closes the dialog and shows the
 * server's message as a toast, leaving the screen open so the user can try again.
 */
package com.obdelia.honeypot.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.EditText;

import com.obdelia.honeypot.R;
import com.obdelia.honeypot.api.AccountApi;
import com.obdelia.honeypot.application.BaseBackActivity;
import com.obdelia.honeypot.bean.ChangeNicknameBean;
import com.obdelia.honeypot.http.BaseObserver;
import com.obdelia.honeypot.http.RetrofitFactory;
import com.obdelia.honeypot.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Changes the nickname; on success returns it as the "name" extra with RESULT_OK.
 */
public class EditNicknameACtivity extends BaseBackActivity {

    EditText nicknameEt;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_nickname;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.nick_name);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        nicknameEt = findViewById(R.id.et_nickname);
        findViewById(R.id.btn_save).setOnClickListener(v -> save());
    }

    private void save() {
        // Trimming first means input of only spaces counts as empty, and "  Tom " is sent as
        // "Tom".
        final String nickname = nicknameEt.getText().toString().trim();
        if (TextUtils.isEmpty(nickname)) {
            ToastUtils.Companion.showShortToast(this, "请输入昵称");
            return;
        }
        loadingDialog.show();
        RetrofitFactory.createService(AccountApi.class).changeNickname(nickname)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ChangeNicknameBean>() {
                    @Override
                    protected void onSuccess(ChangeNicknameBean data, @Nullable String message) {
                        loadingDialog.dismiss();
                        // The locally trimmed text is what goes back, not any value from the
                        // response data.
                        setResult(RESULT_OK, new Intent().putExtra("name", nickname));
                        finish();
                    }

                    @Override
                    protected void onRequestFailed(int code, @Nullable String message) {
                        loadingDialog.dismiss();
                        ToastUtils.Companion.showShortToast(EditNicknameACtivity.this, message);
                    }
                });
    }
}
