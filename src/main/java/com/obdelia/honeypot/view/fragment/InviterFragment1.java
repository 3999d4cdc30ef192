/*
 * Lets the user type an invite code, look up who owns it, and then confirm that inviter before
 * going on to phone binding. The first tap on btn_inviter sends the trimmed code to
 * AccountApi.getInviter on an IO thread. On success it fills the inviter card on the main thread,
 * stores the result and sets inviterLoaded. The next tap passes inviter.getId() to
 * AccountActivity.showBindPhoneFragment. Any edit to the code clears inviterLoaded and restores
 * the button label, so confirming always needs a successful lookup of the current text. The
 * isChange argument only changes the title and the confirm label.
 */
package com.obdelia.honeypot.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.obdelia.base.BaseFragment;
import com.obdelia.base.BasePresenter;
import com.obdelia.honeypot.R;
import com.obdelia.honeypot.api.AccountApi;
import com.obdelia.honeypot.bean.AccountInviter;
import com.obdelia.honeypot.http.BaseObserver;
import com.obdelia.honeypot.http.RetrofitFactoryNew;
import com.obdelia.honeypot.utils.ToastUtils;
import com.obdelia.honeypot.view.activity.AccountActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class InviterFragment1 extends BaseFragment {
    @BindView(R.id.btn_back)
    Button btn_back;
    @BindView(R.id.editText)
    EditText editText;
    @BindView(R.id.iv_inviter_head)
    ImageView iv_inviter_head;
    @BindView(R.id.tv_inviter_name)
    TextView tv_inviter_name;
    @BindView(R.id.tv_inviter_number)
    TextView tv_inviter_number;
    @BindView(R.id.cl_inviter_container)
    ConstraintLayout cl_inviter_container;
    @BindView(R.id.btn_inviter)
    Button btn_inviter;
    /**
     * Read from the isChange argument in initViews and left false when no arguments are given. It
     * changes only wording, not which screen comes next.
     */
    private boolean changeMode;



    @OnClick(R.id.btn_back)
    void back() {
        getActivity().onBackPressed();
    }
    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        super.initViews(rootView, savedInstanceState);
        if (getArguments() != null) {
            changeMode = getArguments().getBoolean("isChange");
        }

        ViewStub viewStub0 = rootView.findViewById(R.id.vs_type_0);
        viewStub0.inflate();
        TextView title = rootView.findViewById(R.id.tv_title);
        title.setText("填写邀请码");

        // Hidden until the first successful lookup. Editing the code later resets inviterLoaded
        // but does not hide the card again.
        cl_inviter_container.setVisibility(View.GONE);
        // Editing the code invalidates a previously looked-up inviter
        RxTextView.textChanges(editText).skipInitialValue()
                .subscribe(new Consumer<CharSequence>() {
                    @Override
                    public void accept(CharSequence s) throws Exception {
                        // Because of skipInitialValue, this runs only on real edits and not on
                        // subscribe. Restoring the plain confirm label signals that the next tap
                        // will look the code up again.
                        inviterLoaded = false;
                        btn_inviter.setText("确定");
                    }
                });
        // Runs after the default title is set, so change mode overrides it.
        if (changeMode){
            title.setText("更换邀请人");
        }

    }
    // True once the inviter for the entered code has been shown; the next click confirms it
    private boolean inviterLoaded = false;
    /**
     * The last inviter returned by onSuccess. It is read only when inviterLoaded is true, which
     * onSuccess sets after assigning it, so it is never null on that path.
     */
    private AccountInviter inviter;
    @OnClick(R.id.btn_inviter)
    public void onClick(View view) {
        if (view.getId() == R.id.btn_inviter) {
            if (!inviterLoaded) {
                // Trimmed so leading or trailing spaces are not sent. Nothing here rejects an
                // empty code; the server decides.
                String inviteCode = editText.getText().toString().trim();

                // The request runs on Schedulers.io() and results arrive on the main thread, which
                // the view updates in onSuccess need.
                RetrofitFactoryNew.createService(AccountApi.class)
                        .getInviter(inviteCode)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseObserver<AccountInviter>() {
                            @Override
                            protected void onSuccess(AccountInviter inviter, @Nullable String message) {
                                cl_inviter_container.setVisibility(View.VISIBLE);
                                // Qualified with the outer class because the callback parameter
                                // has the same name as the field.
                                InviterFragment1.this.inviter = inviter;

                                RequestOptions options = new RequestOptions().centerCrop();

                                Glide.with(InviterFragment1.this).load(inviter.getPortrait()).apply(options).into(iv_inviter_head);

                                tv_inviter_name.setText(inviter.getNickName());
                                tv_inviter_number.setText(inviter.getPhone());
                                // Set only after the card is filled, so a second tap always finds
                                // a complete inviter. The label then becomes the next-step text,
                                // or the confirm-change text in change mode.
                                inviterLoaded = true;
                                if (changeMode) {
                                    btn_inviter.setText("确认更换");
                                }else {
                                    btn_inviter.setText("下一步");

                                }
                            }

                            @Override
                            protected void onRequestFailed(int status, @Nullable String message) {
                                // inviterLoaded stays false here, so the next tap retries the
                                // lookup. Only the server's message is shown.
                                ToastUtils.Companion.showShortToast(getContext(), message);

                            }
                        });
            }else {
                ((AccountActivity) getActivity()).showBindPhoneFragment(inviter.getId());
            }
        }
    }


    @Override
    protected BasePresenter createPresenter() {
        // No presenter, because the lookup is called straight from this fragment.
        return null;
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_inviter1;
    }

}
