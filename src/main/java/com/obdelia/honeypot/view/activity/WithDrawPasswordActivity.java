/*
 * Runs a numeric-keypad password screen in two modes, chosen by the routed state. In one mode the
 * user sets a withdrawal password by typing it twice; in the other the user types it once to
 * request a withdrawal of drawMoney. Every keypad click goes through onClick, which edits
 * passwordView and then calls handlePasswordInput, the state machine that moves between entry
 * steps. A completed entry is joined into one string, encrypted with a public key fetched from the
 * server, and sent through AccountApi on an io thread, with results handled on the main thread.
 * The click path and these callbacks share state, requestPending and the two password arrays.
 */
package com.obdelia.honeypot.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.obdelia.base.BasePresenter;
import com.obdelia.honeypot.R;
import com.obdelia.honeypot.api.AccountApi;
import com.obdelia.honeypot.base.BaseActivity;
import com.obdelia.honeypot.http.BaseEntity;
import com.obdelia.honeypot.http.BaseObserver;
import com.obdelia.honeypot.http.RetrofitFactory;
import com.obdelia.honeypot.utils.CipherUtils;
import com.obdelia.honeypot.utils.ToastUtils;
import com.obdelia.honeypot.view.fragment.ForgetWithdrawPasswordFragment;
import com.wsl.library.password.PwdDisplayView;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;

/**
 * 设置提现密码，或输入提现密码进行提现
 */
@Route(path = "/me/withdraw_password")
public class WithDrawPasswordActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Prompt for the current entry step, changed only through showTitle.
     */
    @BindView(R.id.title)
    TextView titleView;
    @BindView(R.id.password)
    PwdDisplayView passwordView;
    /**
     * Keypad container, shown by touching the password display and flipped by the toggle key.
     */
    @BindView(R.id.inputParent)
    LinearLayout inputParentView;

    /**
     * Opens the forgot-password fragment; hidden in set-password mode.
     */
    @BindView(R.id.btn_reset_withdraw_password)
    Button mBtnResetWithdrawPassword;

    /**
     * {@value #STATE_INIT} 第一次输入密码
     * {@value #STATE_TYPE_PASSWORD} 再次输入密码
     * {@value #STATE_TYPE_PASSWORD_AGAIN} 两次输入完成，比较后提交
     * {@value #STATE_ALL_DONE} 输入提现密码并提现
     */
    private static final int STATE_INIT = 0;
    private static final int STATE_TYPE_PASSWORD = 1;
    private static final int STATE_TYPE_PASSWORD_AGAIN = 2;
    private static final int STATE_ALL_DONE = 3;

    /**
     * 第一次输入的密码
     */
    private String[] firstPassword;
    /**
     * 第二次输入的密码
     */
    private String[] confirmPassword;
    /**
     * True while a set or withdraw request is in flight.
     */
    private boolean requestPending;

    /**
     * Routed mode, overwritten by the "state" extra. Only STATE_ALL_DONE (3) selects withdraw
     * mode; any other value starts the set-password flow.
     */
    @Autowired
    int state = 0;
    /**
     * Read only in STATE_ALL_DONE, where it is parsed with Double.valueOf and scaled by 100 before
     * sending.
     */
    @Autowired
    String drawMoney = "";

    @Override
    protected BasePresenter createPresenter() {
        // No presenter; this screen calls the APIs directly.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw_password;
    }

    @Override
    protected int getStatusBarViewId() {
        return R.id.statusBarView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills state and drawMoney from the intent, so it must run before the state check below.
        ARouter.getInstance().inject(this);

        ViewStub viewStub = findViewById(R.id.vs_type_0);
        viewStub.inflate();

        TextView mTvTitle = findViewById(R.id.tv_title);
        // Any state other than STATE_ALL_DONE gets the set-password titles and hides the reset
        // button. tv_title is the screen heading, separate from titleView's step prompt.
        if (state != STATE_ALL_DONE) {
            showTitle(R.string.setup_password_title_first);
            mTvTitle.setText("设置提现密码");
            mBtnResetWithdrawPassword.setVisibility(View.GONE);
        } else {
            showTitle("请输入提现密码");
            mTvTitle.setText("提现密码");
        }

        setupListeners();
    }

    @OnClick(R.id.btn_back)
    public void back() {
        finish();
    }

    private void setupListeners() {
        // Touching the display reveals the keypad. Returning false leaves the touch unconsumed, so
        // the view still handles it.
        passwordView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                showInputParent();
                return false;
            }
        });
        // The toggle, the ten digit keys and the delete key all share onClick below.
        findViewById(R.id.toggleView).setOnClickListener(this);
        findViewById(R.id.input0).setOnClickListener(this);
        findViewById(R.id.input1).setOnClickListener(this);
        findViewById(R.id.input2).setOnClickListener(this);
        findViewById(R.id.input3).setOnClickListener(this);
        findViewById(R.id.input4).setOnClickListener(this);
        findViewById(R.id.input5).setOnClickListener(this);
        findViewById(R.id.input6).setOnClickListener(this);
        findViewById(R.id.input7).setOnClickListener(this);
        findViewById(R.id.input8).setOnClickListener(this);
        findViewById(R.id.input9).setOnClickListener(this);
        findViewById(R.id.delete).setOnClickListener(this);
    }

    private void showTitle(int res) {
        titleView.setText(res);
    }

    private void showTitle(String res) {
        titleView.setText(res);
    }

    /**
     * Drives the set, confirm and withdraw steps. It runs after every keypad click, so each branch
     * acts only once passwordView.hasFullPassword() holds.
     */
    private void handlePasswordInput() {
        switch (state) {
            case STATE_INIT:
                // First entry: once full, keep it, clear the display and prompt for the
                // confirmation.
                if (passwordView.hasFullPassword()) {
                    firstPassword = passwordView.getPassword();
                    passwordView.resetPassword();
                    showTitle(R.string.setup_password_title_second);
                    state = STATE_TYPE_PASSWORD;
                }
                break;
            case STATE_TYPE_PASSWORD:
                // If this step is reached without a first entry, for example when routed with
                // state 1, the display is cleared and the flow restarts at STATE_INIT.
                if (firstPassword != null && firstPassword.length > 0) {
                    if (passwordView.hasFullPassword()) {
                        confirmPassword = passwordView.getPassword();
                        state = STATE_TYPE_PASSWORD_AGAIN;
                        // Recurses once so the comparison runs on this same click instead of
                        // waiting for another one.
                        handlePasswordInput();
                    }
                } else {
                    passwordView.resetPassword();
                    showTitle(R.string.setup_password_title_first);
                    state = STATE_INIT;
                }
                break;
            case STATE_TYPE_PASSWORD_AGAIN:
                // A missing entry or a length mismatch restarts without a message. passwordsMatch
                // depends on the equal lengths checked here.
                if (firstPassword == null || firstPassword.length <= 0
                        || confirmPassword == null || confirmPassword.length <= 0
                        || confirmPassword.length != firstPassword.length) {
                    passwordView.resetPassword();
                    showTitle(R.string.setup_password_title_first);
                    state = STATE_INIT;
                } else {
                    if (passwordsMatch()) {
                        // The state stays STATE_TYPE_PASSWORD_AGAIN during the request, so further
                        // clicks land here again, and submitPassword's requestPending check blocks
                        // repeats.
                        submitPassword();
                    } else {
                        ToastUtils.Companion.showShortToast(this, "两次密码不一致,请重新设置");
                        // Both arrays are blanked before being dropped, then the user starts over
                        // with the first entry.
                        Arrays.fill(firstPassword, null);
                        Arrays.fill(confirmPassword, null);
                        firstPassword = null;
                        confirmPassword = null;
                        passwordView.resetPassword();
                        showTitle(R.string.setup_password_title_first);
                        state = STATE_INIT;
                    }
                }
                break;
            case STATE_ALL_DONE:
                // requestPending stops a second withdraw request while one is in flight. The full
                // entry stays in the view until a failure resets it.
                if (passwordView.hasFullPassword() && !requestPending) {
                    String[] passwordCode = passwordView.getPassword();

                    String passwordText = "";
                    // Digits are joined in order, e.g. {"4","0","7"} becomes "407".
                    for (String code : passwordCode)
                        passwordText += code;
                    // Worked example: "12.5" gives 1250 after rounding to the nearest fen below.
                    double amountInFen = Double.valueOf(drawMoney) * 100;
                    // Effectively final copy so the anonymous Function can capture it.
                    String finalPasswordText = passwordText;
                    requestPending = true;
                    // The key request runs first. flatMap encrypts the password with the key from
                    // getData and only then chains the withdraw call, so no withdraw is sent
                    // without a key.
                    RetrofitFactory.createService(AccountApi.class).getPublicKey()
                            .subscribeOn(Schedulers.io())
                            .flatMap(new Function<BaseEntity<String>, ObservableSource<BaseEntity<String>>>() {
                                @Override
                                public ObservableSource<BaseEntity<String>> apply(BaseEntity<String> response) throws Exception {
                                    String encodePassword = CipherUtils.encrypt(finalPasswordText, response.getData());

                                    return RetrofitFactory.createService(AccountApi.class)
                                            .requestWithdraw((int) Math.round(amountInFen), encodePassword);
                                }
                            }).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new BaseObserver<String>() {
                                @Override
                                protected void onSuccess(String data, String msg) {
                                    ToastUtils.Companion.showShortToast(WithDrawPasswordActivity.this, "提现成功");
                                    // Notifies in-process receivers registered for
                                    // "with_draw_success".
                                    LocalBroadcastManager.getInstance(WithDrawPasswordActivity.this).sendBroadcast(new Intent("with_draw_success"));
                                    Intent intent1 = getIntent();
                                    intent1.putExtra("result","ok");
                                    // Returns the launching intent with result=ok and code -1,
                                    // Activity.RESULT_OK, so the caller can tell the withdrawal
                                    // went through.
                                    setResult(-1,intent1);
                                    finish();
                                    finish();
                                }

                                @Override
                                protected void onRequestFailed(int code, String msg) {
                                    ToastUtils.Companion.showShortToast(WithDrawPasswordActivity.this, msg);
                                    // Clearing the flag and the display lets the user retype. The
                                    // state stays STATE_ALL_DONE, so the next full entry sends a
                                    // new request.
                                    requestPending = false;
                                    passwordView.resetPassword();
                                }
                            });
                }
                break;
        }
    }

    private void submitPassword() {
        // Sends the first entry as the new password; it is called only after passwordsMatch, so
        // both entries are equal. Uses the same key-then-encrypt chain as the withdraw branch, and
        // does nothing while a request is pending.
        if (requestPending)
            return;
        requestPending = true;
        String passwordText = "";
        for (String code : firstPassword)
            passwordText += code;
        String finalPasswordText = passwordText;
        RetrofitFactory.createService(AccountApi.class)
                .getPublicKey()
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<BaseEntity<String>, ObservableSource<BaseEntity<String>>>() {
                    @Override
                    public ObservableSource<BaseEntity<String>> apply(BaseEntity<String> response) throws Exception {
                        String content = CipherUtils.encrypt(finalPasswordText, response.getData());

                        return RetrofitFactory.createService(AccountApi.class)
                                .setWithdrawPassword(content);
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    protected void onSuccess(String data, String msg) {
                        ToastUtils.Companion.showShortToast(WithDrawPasswordActivity.this, "设置成功");
                        LocalBroadcastManager.getInstance(WithDrawPasswordActivity.this)
                                .sendBroadcast(new Intent("set_with_draw_success"));
                        // The screen closes on success, with requestPending still set, so no
                        // second submit can start.
                        finish();
                    }

                    @Override
                    protected void onRequestFailed(int code, String msg) {
                        ToastUtils.Companion.showShortToast(WithDrawPasswordActivity.this, msg);
                        // A failure wipes both entries and returns to STATE_INIT, so the password
                        // must be typed twice again.
                        requestPending = false;
                        Arrays.fill(firstPassword, null);
                        Arrays.fill(confirmPassword, null);
                        firstPassword = null;
                        confirmPassword = null;
                        passwordView.resetPassword();
                        showTitle(R.string.setup_password_title_first);
                        state = STATE_INIT;
                    }
                });
    }

    /**
     * 判断两个密码是否相同
     */
    private boolean passwordsMatch() {
        // Relies on the caller's check that both arrays have the same length. It stops at the
        // first differing digit, e.g. {"1","2"} against {"1","3"} returns false at index 1.
        int length = firstPassword.length;
        for (int i = 0; i < length; i++) {
            if (!firstPassword[i].equals(confirmPassword[i]))
                return false;
        }
        return true;
    }

    private void appendDigit(String digit) {
        // PwdDisplayView holds the typed digits; this screen copies them only once an entry is
        // full.
        passwordView.addPassword(digit);

    }

    private void deleteDigit() {
        passwordView.deletePassword();
    }


    private void showInputParent() {
        inputParentView.setVisibility(View.VISIBLE);
    }


    private void toggleInputParent() {
        // Flips the keypad between VISIBLE and GONE.
        if (inputParentView.getVisibility() == View.VISIBLE)
            inputParentView.setVisibility(View.GONE);
        else
            inputParentView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Each digit id maps to its own digit string; the order of the cases has no effect.
        switch (v.getId()) {
            case R.id.delete:
                deleteDigit();
                break;
            case R.id.input1:
                appendDigit("1");
                break;
            case R.id.input0:
                appendDigit("0");
                break;
            case R.id.input4:
                appendDigit("4");
                break;
            case R.id.input8:
                appendDigit("8");
                break;
            case R.id.input7:
                appendDigit("7");
                break;
            case R.id.toggleView:
                toggleInputParent();
                break;
            case R.id.input3:
                appendDigit("3");
                break;
            case R.id.input6:
                appendDigit("6");
                break;
            case R.id.input5:
                appendDigit("5");
                break;
            case R.id.input2:
                appendDigit("2");
                break;
            case R.id.input9:
                appendDigit("9");
                break;
        }
        // Runs after every click, including delete and toggle, so a full entry also advances the
        // state on a toggle click.
        handlePasswordInput();
    }

    @Override
    public boolean isStatusBarEnabled() {
        return true;
    }

    @OnClick(R.id.btn_reset_withdraw_password)
    public void onClick() {
        // Replaces the container with the forgot-password fragment and adds it to the back stack,
        // so Back returns to this keypad. The button is reachable only in withdraw mode.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_withdraw_container, new ForgetWithdrawPasswordFragment()).addToBackStack(null).commit();
    }
}
