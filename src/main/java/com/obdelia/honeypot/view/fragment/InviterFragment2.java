/*
 * Shows the inviter whose code is already stored on the device and lets the user accept it or pick
 * another. initViews reads the saved code from SPUtils under AppConfig.hasInviterKey, decodes it
 * with Gson and asks AccountApi.getInviter for its owner. On success it fills the card and records
 * inviterId. btn_inviter passes that id to AccountActivity.showBindPhoneFragment, but only after a
 * lookup has succeeded. btn_change_inviter asks the activity for the code-entry step in change
 * mode.
 */
package com.obdelia.honeypot.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.obdelia.base.BaseFragment;
import com.obdelia.base.BasePresenter;
import com.obdelia.config.AppConfig;
import com.obdelia.honeypot.R;
import com.obdelia.honeypot.api.AccountApi;
import com.obdelia.honeypot.bean.AccountInviter;
import com.obdelia.honeypot.http.BaseObserver;
import com.obdelia.honeypot.http.RetrofitFactoryNew;
import com.obdelia.honeypot.utils.SPUtils;
import com.obdelia.honeypot.utils.ToastUtils;
import com.obdelia.honeypot.view.activity.AccountActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class InviterFragment2 extends BaseFragment {


    @BindView(R.id.btn_back)
    Button btn_back;
    @BindView(R.id.iv_inviter_head)
    ImageView iv_inviter_head;
    @BindView(R.id.tv_inviter_name)
    TextView tv_inviter_name;
    @BindView(R.id.tv_inviter_number)
    TextView tv_inviter_number;
    @BindView(R.id.tv_inviter_supercode)
    TextView tv_inviter_supercode;
    @BindView(R.id.cl_inviter_container)
    ConstraintLayout cl_inviter_container;
    @BindView(R.id.btn_inviter)
    Button btn_inviter;
    @BindView(R.id.btn_change_inviter)
    Button btn_change_inviter;
    /**
     * Decoded from stored JSON and used only for the lookup in initViews.
     */
    private String inviteCode;
    /**
     * Stays zero until onSuccess stores the looked-up id. onBtn_inviterClicked ignores taps while
     * it is zero.
     */
    private int inviterId;

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        super.initViews(rootView, savedInstanceState);
        ViewStub viewStub0 = rootView.findViewById(R.id.vs_type_0);
        viewStub0.inflate();
        TextView title = rootView.findViewById(R.id.tv_title);
        title.setText("确认邀请人");

        // The preference holds the code in JSON form, and Gson turns it back into the plain String
        // the request needs.
        String inviterJson = SPUtils.getInstance().getString(AppConfig.hasInviterKey, "");
        inviteCode = new Gson().fromJson(inviterJson,String.class);
        // Sent each time initViews runs. The response is handled on the main thread. A failure
        // shows a toast and leaves inviterId at zero.
        RetrofitFactoryNew.createService(AccountApi.class)
                .getInviter(inviteCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<AccountInviter>() {
                    @Override
                    protected void onSuccess(AccountInviter inviter, @Nullable String message) {
                        // Revealed only once data has arrived, so a half-filled card is never
                        // visible.
                        cl_inviter_container.setVisibility(View.VISIBLE);

                        RequestOptions options = new RequestOptions().centerCrop();

                        Glide.with(getActivity()).load(inviter.getPortrait()).apply(options).into(iv_inviter_head);

                        tv_inviter_name.setText(inviter.getNickName());
                        tv_inviter_number.setText(inviter.getPhone());
                        tv_inviter_supercode.setText("邀请码 " + inviter.getUserCode());
                        // Recorded last, after every view is filled, so confirming is possible
                        // only once the card is complete.
                        inviterId = inviter.getId();
                    }

                    @Override
                    protected void onRequestFailed(int status, @Nullable String message) {
                        ToastUtils.Companion.showShortToast(getContext(), message);

                    }
                });
    }

    @OnClick(R.id.btn_back)
    public void onBtn_backClicked() {
        getActivity().onBackPressed();
    }

    @OnClick(R.id.btn_inviter)
    public void onBtn_inviterClicked() {
        // Blocks a tap that comes before the lookup has finished, or after it has failed.
        if (inviterId != 0) {
            ((AccountActivity)getActivity()).showBindPhoneFragment(inviterId);
        }
    }

    /**
     * Passes true as the change-mode flag, so the code-entry step opens with change wording.
     */
    @OnClick(R.id.btn_change_inviter)
    public void onBtn_change_inviterClicked() {
        ((AccountActivity)getActivity()).showInviterStep1(true);
    }
    @Override
    protected BasePresenter createPresenter() {
        // No presenter, because the lookup is made directly in initViews.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_inviter2;
    }
}
