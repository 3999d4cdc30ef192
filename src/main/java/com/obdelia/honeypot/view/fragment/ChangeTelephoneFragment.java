/*
 * Lets the user bind a new phone number: first request an SMS code, then submit the number and
 * code. Both actions share the 11-character length check. A code that is sent starts a 60-second
 * Flowable countdown, which disables the code button and briefly shows a masked-number hint. A
 * successful change broadcasts "user_info_change" locally and closes the screen.
 * countDownDisposable is the shared state: it is replaced on each new countdown, nulled on
 * completion and disposed in onDestroyView.
 */
package com.obdelia.honeypot.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obdelia.base.BaseFragment;
import com.obdelia.base.BasePresenter;
import com.obdelia.honeypot.R;
import com.obdelia.honeypot.api.AccountApi;
import com.obdelia.honeypot.bean.UserInfoBean;
import com.obdelia.honeypot.http.BaseObserver;
import com.obdelia.honeypot.http.RetrofitFactory;
import com.obdelia.honeypot.utils.Installation;
import com.obdelia.honeypot.utils.ToastUtils;
import com.orhanobut.logger.Logger;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class ChangeTelephoneFragment extends BaseFragment {
    @BindView(R.id.et_change_phone)
    EditText etChangePhone;
    @BindView(R.id.et_change_verification_code)
    EditText etChangeVerificationCode;
    @BindView(R.id.btn_verification_code)
    Button btnVerificationCode;
    @BindView(R.id.tv_verification_hint)
    TextView tvVerificationHint;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;

    /**
     * Non-null while a countdown runs; resetVerificationButton nulls it when the range completes.
     */
    private Disposable countDownDisposable;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_chage_phone;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getStatusBarViewId() {
        return R.id.statusBarView;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        super.initViews(view, savedInstanceState);
        ((ViewStub) view.findViewById(R.id.vs_type_0)).inflate();
        TextView title = view.findViewById(R.id.tv_title);
        title.setText(getString(R.string.bind_new_phone));
        // Back goes through the activity's back handling rather than removing this fragment
        // directly.
        view.findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });
        mBtnSubmit.setText(R.string.bind_phone_now);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the timer so it does not tick after the views are unbound. Disposing skips
        // doOnComplete, so the button is not reset.
        if (countDownDisposable != null) {
            countDownDisposable.dispose();
        }
    }

    @OnClick({R.id.btn_submit, R.id.btn_verification_code})
    public void onViewClicked(View view) {
        // Both buttons share this handler and are told apart by view id.
        switch (view.getId()) {
            case R.id.btn_submit:
                submitChange();
                break;
            case R.id.btn_verification_code:
                requestVerificationCode();
                break;
        }
    }

    private void submitChange() {
        String phone = etChangePhone.getText().toString();
        String verificationCode = etChangeVerificationCode.getText().toString();
        // The checks run in the order empty phone, empty code, then length, and the first one that
        // fails shows its toast. For example, "1380013800" has 10 characters and is rejected.
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.Companion.showShortToast(getContext(), getString(R.string.input_phone));
            return;
        }
        if (TextUtils.isEmpty(verificationCode)) {
            ToastUtils.Companion.showShortToast(getContext(), getString(R.string.input_verification_code));
            return;
        }
        if (phone.length() != 11) {
            ToastUtils.Companion.showShortToast(getContext(), getString(R.string.phone_format_error));
            return;
        }
        // The request runs on the io scheduler, and results come back on the main thread so the
        // callbacks can touch the UI.
        RetrofitFactory.createService(AccountApi.class)
                .changePhone(phone, verificationCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<UserInfoBean>() {
                    @Override
                    protected void onSuccess(UserInfoBean bean, String msg) {
                        Logger.e(msg);
                        // The activity may be gone by the time the response arrives; then nothing
                        // further happens.
                        if (getActivity() == null) {
                            return;
                        }
                        // The local broadcast goes out first, then the back press closes this
                        // screen.
                        LocalBroadcastManager.getInstance(getContext()).
                                sendBroadcast(new Intent("user_info_change"));
                        getActivity().onBackPressed();

                    }

                    @Override
                    protected void onRequestFailed(int error, String msg) {
                        Logger.e(error + msg);
                        ToastUtils.Companion.showShortToast(getContext(),msg);

                    }
                });
    }

    /**
     * Validates the phone the same way submitChange does but without the code, then asks for an
     * SMS of type "changePhone".
     */
    void requestVerificationCode() {
        String phone = etChangePhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.Companion.showShortToast(getContext(), getString(R.string.input_phone));
            return;
        }
        if (phone.length() != 11) {
            ToastUtils.Companion.showShortToast(getContext(), getString(R.string.phone_format_error));
            return;
        }
        requestCode("changePhone", phone, new BaseObserver<String>() {
            @Override
            protected void onSuccess(String bean, String msg) {
                // A null hint view means the views were unbound before the reply came, so no
                // countdown is started.
                if (tvVerificationHint == null) {
                    return;
                }
                startCountDown(phone);
            }

            @Override
            protected void onRequestFailed(int error, String msg) {
                ToastUtils.Companion.showShortToast(getContext(), msg);
            }
        });
    }

    private void startCountDown(String phone) {
        tvVerificationHint.setVisibility(View.VISIBLE);
        // Masks characters 3 to 6: "12345678901" becomes "123xxxx8901". Only those positions
        // are replaced.
        phone = phone.substring(0, 3) + "xxxx" + phone.substring(7);
        String text = String.format(getString(R.string.send_verification_hint), phone);
        SpannableString ss = new SpannableString(text);
        // The span end is exclusive, so characters 8 to 18 of the formatted text are coloured. The
        // text must be at least 19 characters long or setSpan throws.
        ss.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.color_f55959)), 8, 19,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvVerificationHint.setText(ss);
        btnVerificationCode.setEnabled(false);
        // Any earlier timer is disposed first so two countdowns never write to the button at once.
        if (countDownDisposable != null) {
            countDownDisposable.dispose();
        }
        // intervalRange emits 0 to 59, the first value at once and then one per second, and
        // completes after the last value.
        countDownDisposable = Flowable.intervalRange(0, 60, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::updateCountDown)
                .doOnComplete(this::resetVerificationButton)
                .subscribe();
    }

    private void updateCountDown(Long aLong) throws Exception {
        // Values 0 to 59 give 60s down to 1s. The hint disappears once the countdown drops below
        // 55, from aLong 6 on, about six seconds in.
        long countdown = 60 - aLong;
        if (countdown < 55) {
            if (tvVerificationHint != null) {
                tvVerificationHint.setVisibility(View.GONE);
            }
        }
        // Ticks can still arrive after the views are unbound, hence the null checks.
        if (btnVerificationCode != null) {
            btnVerificationCode.setText(countdown + "s");
        }
    }

    private void resetVerificationButton() throws Exception {
        // Marks that no countdown is running any more.
        countDownDisposable = null;
        if (btnVerificationCode != null) {
            btnVerificationCode.setEnabled(true);
            btnVerificationCode.setText(getString(R.string.forget_ver_code));
        }
    }

    /**
     * Passes methodType, the phone and Installation.id to sendSms. The supplied observer receives
     * the result on the main thread.
     */
    public void requestCode(String methodType, String phone, BaseObserver<String> observer) {
        RetrofitFactory.createService(AccountApi.class)
                .sendSms(Installation.id(getContext()), phone, methodType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
