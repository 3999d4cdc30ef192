/*
 * RxJava observer that unwraps BaseEntity replies and routes them to subclass callbacks. onNext
 * casts each value and hands it to handleResponse, which logs it as JSON and then branches.
 * Success calls onSuccess with the data and message. Code 8888 clears the stored login keys and
 * the cached token, then navigates to the account page. Any other code calls onRequestFailed and
 * then onRequestFailedWithData. Transport errors arrive in onError and are reported as code 9999.
 */
package com.obdelia.honeypot.http;

import android.support.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.obdelia.config.AppConfig;
import com.obdelia.honeypot.utils.SPUtils;
import com.orhanobut.logger.Logger;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

@SuppressWarnings("unchecked")
public abstract class BaseObserver<T> implements Observer {

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(Object value) {
        // The Observer is raw, so a value that is not a BaseEntity fails here with
        // ClassCastException.
        handleResponse((BaseEntity<T>) value);
    }


    @Override
    public void onComplete() {

    }


    @SuppressWarnings("unused")
    public void handleResponse(BaseEntity<T> response) {
        Logger.d("全局网络信息"+new Gson().toJson(response));
        if (response.isSuccess()) {
            onSuccess(response.getData(), response.getMessage());
        }else if (response.getStatusCode()==8888){
            // 清除登录信息并跳转账号页
            SPUtils.getInstance().remove(new String[]{"app_token","user_id","user_code","first_use_app"});
            AppConfig.cachedToken="";
            ARouter.getInstance().build("/shop/account").withString("drop_out", response.getMessage()).navigation();
        }else {
            onRequestFailed(response.getStatusCode(), response.getMessage());
            onRequestFailedWithData(response.getStatusCode(), response.getMessage(), response.getData());
        }
    }

    @Override
    public void onError(Throwable e) {
        Logger.e("onError:" + e.toString());
        onRequestFailed(9999, e.getMessage());
    }





    protected abstract void onSuccess(T data, @Nullable String message);

    protected void onRequestFailedWithData(int code, @Nullable String message, T data) {

    }

    protected abstract void onRequestFailed(int code, @Nullable String message);

}
