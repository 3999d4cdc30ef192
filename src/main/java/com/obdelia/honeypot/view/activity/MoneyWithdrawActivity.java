/*
 * Withdrawal screen that checks an entered amount against the wallet balance and passes it on to
 * the withdrawal password screen. onCreate injects the account name and fetches wallet info; on
 * success it stores walletBean and shows the balance and minimum amount. Until that succeeds
 * walletBean is null, and submit, withdraw-all and the detail link do nothing. A valid submit
 * starts the password screen with request code 5, and onActivityResult closes this screen when
 * that screen returns "ok". EditTextJudgeNumberWatcher limits the typed amount to five integer
 * digits and two decimal places.
 */
package com.obdelia.honeypot.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.obdelia.base.BasePresenter;
import com.obdelia.honeypot.R;
import com.obdelia.honeypot.api.WalletApi;
import com.obdelia.honeypot.application.BaseBackActivity;
import com.obdelia.honeypot.bean.WalletBean;
import com.obdelia.honeypot.http.BaseObserver;
import com.obdelia.honeypot.http.RetrofitFactory;
import com.obdelia.honeypot.utils.MoneyUtils;
import com.obdelia.honeypot.utils.ToastUtils;
import com.obdelia.honeypot.widget.WithdrawDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

@Route(path = "/me/withdraw")
public class MoneyWithdrawActivity extends BaseBackActivity {
    @BindView(R.id.account_iv)
    ImageView mAccountIv;
    @BindView(R.id.account_phone_tv)
    TextView mAccountPhoneTv;
    @BindView(R.id.select_account_ll)
    RelativeLayout mSelectAccountLl;
    @BindView(R.id.tv_withdraw_detail)
    TextView tvWithdrawDetail;
    @BindView(R.id.withdraw_money_tv)
    EditText mWithDrawMoney;
    @BindView(R.id.tv_withdraw_hint)
    TextView mWidthDrawHint;
    @BindView(R.id.more_tv)
    TextView moreTv;
    @BindView(R.id.lose_money)
    TextView mLoseMoneyTv;


    /**
     * ARouter.inject sets this in onCreate from the "alipayName" extra.
     */
    @Autowired
    String alipayName;

    WithdrawDialog withdrawDialog;


    /**
     * Stays null if the wallet request fails, because onRequestFailed does nothing.
     */
    private WalletBean walletBean;

    /**
     * Ids with no case below, including select_account_ll, reach the default branch and do
     * nothing.
     */
    @OnClick({R.id.sure_withdraw_btn, R.id.tv_withdraw_detail, R.id.select_account_ll, 2131296796})
    public void OnClick(View view) {
        switch (view.getId()){
            case R.id.sure_withdraw_btn:
                submitWithdraw();
                break;
            case R.id.tv_withdraw_detail:
                if (walletBean==null){
                    break;
                }
                ARouter.getInstance().build("/me/withdraw_detail").withInt("withdraw",walletBean.getWithdrawn()).navigation();
                break;
            default:
                break;
        }
    }

    /**
     * Turns the text into hundredths by rounding value×100, then requires 0 < amount ≤ balance.
     * For example, "12.5" gives 1250, while "0.004" gives 0 and is rejected. The raw text, not the
     * rounded number, is what gets sent on as drawMoney.
     */
    private void submitWithdraw() {
        String s = mWithDrawMoney.getText().toString();
        if (TextUtils.isEmpty(s)){
            ToastUtils.Companion.showShortToast(this,"请输入正确的金额");
            return;
        }
        double v;
        try {
            // Text such as "." passes the empty check but fails to parse, and is caught here.
            v = Math.round(Double.valueOf(s) * 100);
        } catch (NumberFormatException e) {
            ToastUtils.Companion.showShortToast(this,"请输入正确的金额");
            return;
        }
        if (walletBean==null){
            return;
        }
        // The balance is compared directly with v, in the same hundredths.
        if (v>walletBean.getBalance()||v==0){
            ToastUtils.Companion.showShortToast(this,"余额不足");
            return;
        }
        // onActivityResult matches request code 5 to recognise this reply.
        ARouter.getInstance().build("/me/withdraw_password").withInt("state",3).withString("drawMoney",s).navigation(this,5);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must run before the next lines display alipayName.
        ARouter.getInstance().inject(this);
        withdrawDialog = new WithdrawDialog(this);
        mAccountPhoneTv.setText(alipayName);
        // The request runs on Schedulers.io() and its result is delivered on the main thread. The
        // null checks cover a response that arrives after the bound views were cleared.
        RetrofitFactory.createService(WalletApi.class).getWalletInfo().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<WalletBean>() {
            @Override
            protected void onSuccess(WalletBean value, String msg) {
                walletBean = value;
                if (mLoseMoneyTv!=null){
                    mLoseMoneyTv.setText(MoneyUtils.formatMoney(value.getBalance()));
                }
                if (mWidthDrawHint!=null){
                    mWidthDrawHint.setText(getString(R.string.withdraw_tip, MoneyUtils.formatMoney(value.getMinWithdrawAmount())));
                }
            }

            @Override
            protected void onRequestFailed(int errorCode, String errorMsg) {

            }
        });

        // The watcher checks every edit, including text set by allWithDraw.
        mWithDrawMoney.addTextChangedListener(new EditTextJudgeNumberWatcher(mWithDrawMoney));


    }







    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to request 5 whose result is "ok" closes the screen; any other
        // reply leaves the user here.
        if (requestCode==5&&resultCode== RESULT_OK){
            String result = data.getStringExtra("result");
            if ("ok".equals(result)){
                finish();
            }
        }
    }

    @OnClick(R.id.withdraw_all)
    void allWithDraw(){
        if (walletBean==null){
            return;
        }
        // Setting the text also runs the number watcher, which trims the text if it breaks the
        // digit limits.
        mWithDrawMoney.setText(MoneyUtils.formatMoney(walletBean.getBalance()));
    }
    @OnClick(R.id.more_tv)
    void more(){
        withdrawDialog.show();
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.withdraw_money);
    }

    @Override
    protected void onBackClick() {
        // Dismissing first means a back click with the dialog open closes the dialog as well as
        // the screen.
        if (withdrawDialog!=null&&withdrawDialog.isShowing()){
            withdrawDialog.dismiss();
        }
        onBackPressed();
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_money_withdraw;
    }

    @Override
    public boolean isStatusBarEnabled() {
        return true;
    }

    @Override
    protected int getStatusBarViewId() {
        return R.id.statusBarView;
    }

    /**
     * Checks the amount format after every change; the other two callbacks do nothing.
     */
    public class EditTextJudgeNumberWatcher implements TextWatcher {

        private EditText editText;


        public EditTextJudgeNumberWatcher(EditText editText) {
            this.editText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

            checkNumberFormat(s,editText);
        }

        /**
         * 限制整数部分最多5位、小数点后最多2位
         */
        public void checkNumberFormat(Editable s, EditText editText){
            String str = s.toString();
            int index = str.indexOf(".");
            // On a violation, the character just before the cursor is removed, which is normally
            // the one just typed.
            int i = editText.getSelectionStart();
            if (index<0){
                // 没有小数点时,整数部分超过5位就删除刚输入的字符
                if (s.length()>5){
                    // Changing s inside afterTextChanged calls the watcher again, so the shorter
                    // text is checked once more; for example, "123456" typed at the end becomes
                    // "12345".
                    s.delete(i-1,i);
                }
                return;
            }
            // A dot after the fifth position means more than five integer digits; for example,
            // "123456.1" has its dot at index 6.
            if (index>5){
                s.delete(i-1,i);
                return;
            }
            // 删除“.”后面超过2位后的数据
            int digit = s.length() - index - 1;
            if (digit > 2) {
                    s.delete(i-1,i);
            }
        }
    }
}
