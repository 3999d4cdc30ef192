/*
 * Shows the customer-service WeChat account and lets the user copy its id. onCreate fetches the
 * account once, and on success loads the portrait, fills the name and id views, reveals the copy
 * button and keeps the entity in wxService. The copy click reads wxService, so it does nothing
 * until that request has succeeded.
 */
package com.obdelia.honeypot.view.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.obdelia.base.BasePresenter;
import com.obdelia.honeypot.R;
import com.obdelia.honeypot.api.AccountApi;
import com.obdelia.honeypot.application.BaseBackActivity;
import com.obdelia.honeypot.bean.WxServiceEntity;
import com.obdelia.honeypot.http.BaseObserver;
import com.obdelia.honeypot.http.RetrofitFactory;
import com.obdelia.honeypot.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 微信服务号
 */

@Route(path = "/me/wxservice")
public class WXServiceActivity extends BaseBackActivity {

    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.wx_tv)
    TextView wxTv;
    @BindView(R.id.copy_wx)
    TextView copyTv;
    /**
     * Written only by the success callback; until then it is null.
     */
    WxServiceEntity wxService;


    @Override
    protected String getTitleText() {
        return getString(R.string.me_mash_service);
    }

    @Override
    protected void onBackClick() {
        onBackPressed();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wx_service;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built before the request so the callback can reuse it: the image is cropped to a circle,
        // and the default head image is shown if the portrait fails to load.
        final RequestOptions options = new RequestOptions()
                .error(R.mipmap.default_app_head)
                .circleCrop();
        RetrofitFactory.createService(AccountApi.class).getCustomerService()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<WxServiceEntity>() {
            @Override
            protected void onSuccess(WxServiceEntity wxServiceEntity, @Nullable String msg) {
                // The copy button is made visible only here, on success.
                copyTv.setVisibility(View.VISIBLE);
                wxService = wxServiceEntity;
                Glide.with(WXServiceActivity.this).load(wxServiceEntity.getPortrait()).apply(options).into(img);
                // A null or empty nickname hides the name view.
                nameTv.setVisibility(TextUtils.isEmpty(wxServiceEntity.getNickName()) ? View.GONE : View.VISIBLE);
                nameTv.setText(""+wxServiceEntity.getNickName());
                wxTv.setText(wxServiceEntity.getWechatId());
            }

            @Override
            protected void onRequestFailed(int errorCode, @Nullable String msg) {
                // After a failure wxService stays null, so the copy button does nothing.
                ToastUtils.Companion.showShortToast(WXServiceActivity.this, msg);
            }
        });
    }

    @Override
    protected BasePresenter createPresenter() {
        // Requests go straight to the API from this activity, so no presenter is supplied.
        return null;
    }

    @OnClick(R.id.copy_wx)
    public void onViewClicked() {
        // Returns early before any data has loaded or when the id is empty, so an empty value
        // never reaches the clipboard.
        if (wxService == null || TextUtils.isEmpty(wxService.getWechatId())) {
            return;
        }
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        clipboardManager.setText(wxService.getWechatId());
        ToastUtils.Companion.showShortToast(WXServiceActivity.this, "微信号已复制成功 ");
    }
}
