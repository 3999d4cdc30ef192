/*
 * Drives the account screens the way a user does against the in-process backend, and checks the
 * result both in the backend's state and in the app's stored preferences. Each test seeds users
 * straight into the backend's State, and may stub a WeChat profile, before launching the app from
 * its launcher. It then types into fragment views, clicks through AppDriver so the main looper and
 * backend replies run, and reads SMS codes from the backend rather than from the app. The helpers
 * wait for fragments, activities, codes and toasts with until, and never assume a step has
 * finished. cleanUp clears the stubbed profile and closes every opened activity, so nothing
 * carries into the next test.
 */
package com.obdelia.honeypot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obdelia.honeypot.utils.SPUtils;
import com.obdelia.honeypot.view.activity.AccountActivity;
import com.obdelia.honeypot.view.activity.AccountSettingActivity;
import com.obdelia.honeypot.view.activity.BindPhoneActivity;
import com.obdelia.honeypot.view.activity.FindAccountInputActivity;
import com.obdelia.honeypot.view.activity.MainActivity;
import com.obdelia.honeypot.view.activity.SendPhoneActivity;
import com.obdelia.honeypot.view.activity.VerifyPhoneActivity;
import com.obdelia.honeypot.view.fragment.AccountBindPhoneFragment;
import com.obdelia.honeypot.view.fragment.ForgetPasswordFragment;
import com.obdelia.honeypot.view.fragment.InviterFragment1;
import com.obdelia.honeypot.view.fragment.InviterFragment2;
import com.obdelia.honeypot.view.fragment.LoginFragment;
import com.obdelia.honeypot.view.fragment.LoginMsgCodeFragment;
import com.obdelia.honeypot.view.fragment.LoginPhoneFragment;
import com.obdelia.honeypot.view.fragment.RegisterFragment;
import com.umeng.socialize.UMShareAPI;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import backend.State;

@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * The driver starts the backend and ARouter for each test instance, and JUnit creates a new
     * instance for every test.
     */
    private final AppDriver d = new AppDriver();
    /**
     * Tests write into this state directly to seed users, and read it back to check what the app
     * sent.
     */
    private final State state = d.backend.state;

    @After
    public void cleanUp() {
        // Clearing the stubbed WeChat profile keeps a later test from logging in with it by
        // accident.
        UMShareAPI.setProfile(null);
        // Receivers of the app's local broadcasts outlive a test unless its activities are destroyed.
        d.close();
    }

    // ---- jobs ----

    @Test
    public void a1WechatLogin() {
        State.User u = user("13700000001", null);
        // The unionId is set on the backend user, so the WeChat login matches an existing account
        // and goes straight to the main screen.
        field(u, "unionId", "union-a1");
        wechat("union-a1");
        AccountActivity a = loginScreen();
        d.click(view(a, LoginFragment.class, R.id.btn_wx));
        assertLoggedIn(u);
    }

    @Test
    public void a2NewWechatUserConfirmsOrChangesInviterAndBindsPhone() {
        State.User first = user("13700000021", null);
        State.User second = user("13700000022", null);
        State.User wx = state.newUser(null); // a WeChat user the backend already links to an inviter
        field(wx, "unionId", "union-a2");
        // A stored inviterId makes the app show the confirm-inviter fragment instead of the
        // enter-code one.
        field(wx, "inviterId", first.id);
        wechat("union-a2");
        AccountActivity a = loginScreen();
        d.click(view(a, LoginFragment.class, R.id.btn_wx));
        View confirm = shown(a, InviterFragment2.class).getView();
        // The confirm screen shows the inviter's code behind the "邀请码 " prefix, and it arrives
        // only after the backend answers.
        d.until("stored inviter", () -> ("邀请码 " + first.userCode).equals(text(confirm, R.id.tv_inviter_supercode)));
        d.click(confirm.findViewById(R.id.btn_change_inviter));
        View change = shown(a, InviterFragment1.class).getView();
        type(change, R.id.editText, second.userCode);
        // The first click looks up the typed code and fills in that user's phone number. The
        // second click, below, accepts it.
        d.click(change.findViewById(R.id.btn_inviter));
        d.until("typed inviter", () -> second.phone.equals(text(change, R.id.tv_inviter_number)));
        d.click(change.findViewById(R.id.btn_inviter));
        View bind = shown(a, AccountBindPhoneFragment.class).getView();
        type(bind, R.id.et_forget_phone, "13700000023");
        d.click(bind.findViewById(R.id.btn_verification_code));
        // Binding a phone uses a code issued with the "register" type.
        type(bind, R.id.et_forget_verification_code, sms("13700000023", "register"));
        type(bind, R.id.et_forget_password, "secret123");
        type(bind, R.id.et_forget_password_again, "secret123");
        d.click(bind.findViewById(R.id.btn_forget));
        assertLoggedIn(wx);
        assertEquals("13700000023", wx.phone);
        // The inviter picked on the change screen replaces the one the backend first linked.
        assertEquals(second.userCode, wx.superiorCode);
    }

    @Test
    public void a3PasswordLogin() {
        State.User u = user("13700000031", "pass1234");
        View v = loginPhone(loginScreen());
        type(v, R.id.et_phone, u.phone);
        type(v, R.id.et_password, "pass1234");
        d.click(v.findViewById(R.id.btn_login));
        assertLoggedIn(u);
    }

    @Test
    public void a4SmsCodeLogin() {
        State.User u = user("13700000041", null);
        AccountActivity a = loginScreen();
        // The activity method is called directly to switch to SMS-code login.
        a.showLoginMsgCodeFragment();
        View v = shown(a, LoginMsgCodeFragment.class).getView();
        type(v, R.id.et_phone, u.phone);
        d.click(v.findViewById(R.id.btn_verification_code));
        // The SMS code goes into the field that has the et_password id.
        type(v, R.id.et_password, sms(u.phone, "register"));
        d.click(v.findViewById(R.id.btn_login));
        assertLoggedIn(u);
    }

    @Test
    public void a5Register() {
        State.User inviter = user("13700000051", null);
        View v = register(loginScreen(), "13700000052", inviter.userCode);
        type(v, R.id.et_register_verification_code, sms("13700000052", "register"));
        d.click(v.findViewById(R.id.btn_register));
        // The user does not exist until the backend handles the registration, so the test polls
        // before reading it.
        d.until("registered", () -> state.byPhone("13700000052") != null);
        State.User u = state.byPhone("13700000052");
        assertLoggedIn(u);
        assertEquals(inviter.userCode, u.superiorCode);
    }

    @Test
    public void a6ResetPasswordThenLoginWithIt() {
        State.User u = user("13700000061", "old12345");
        AccountActivity a = loginScreen();
        View login = loginPhone(a);
        d.click(login.findViewById(R.id.tv_forget_password));
        View v = forget(a, u.phone, "new12345", "new12345");
        type(v, R.id.et_forget_verification_code, sms(u.phone, "resetPwd"));
        d.click(v.findViewById(R.id.btn_forget));
        // The forget-password fragment going away means the app returned to phone login.
        d.until("back on password login", () -> AppDriver.fragment(a, ForgetPasswordFragment.class) == null);
        assertEquals("成功", ShadowToast.getTextOfLatestToast());
        // The login view was taken before the forget screen opened and is reused here, because
        // that fragment comes back.
        type(login, R.id.et_phone, u.phone);
        type(login, R.id.et_password, "new12345");
        d.click(login.findViewById(R.id.btn_login));
        assertLoggedIn(u);
    }

    @Test
    public void a7RecoverOldAccountWithWechat() {
        State.User u = user("13700000071", "pw123456");
        wechat("union-a7");
        d.click(loginPhone(loginScreen()).findViewById(R.id.account_tv));
        FindAccountInputActivity find = d.next(FindAccountInputActivity.class);
        // The test types into the decor view because activity screens have no fragment to search.
        type(find.getWindow().getDecorView(), R.id.name_et, u.phone);
        d.click(find.findViewById(R.id.submit_btn));
        SendPhoneActivity send = d.next(SendPhoneActivity.class);
        // The next screen arrives with the phone number from the previous step already filled in.
        assertEquals(u.phone, text(send.getWindow().getDecorView(), R.id.et_change_phone));
        d.click(send.findViewById(R.id.btn_verification_code));
        // Account recovery asks for a code issued with the "oauth" type.
        type(send.getWindow().getDecorView(), R.id.et_change_verification_code, sms(u.phone, "oauth"));
        d.click(send.findViewById(R.id.btn_submit));
        assertLoggedIn(u);
        // Recovery stores the stubbed profile's unionId on the existing account.
        assertEquals("union-a7", field(u, "unionId"));
    }

    @Test
    public void a7VerifyPhoneThenBindPhone() {
        State.User u = user("13700000072", null);
        // Starting the activity directly supplies an open id and a JSON profile whose unionid the
        // binding should keep.
        VerifyPhoneActivity.start(loginScreen(), "open-a7", "{\"unionid\":\"union-a7b\"}");
        VerifyPhoneActivity verify = d.next(VerifyPhoneActivity.class);
        type(verify.getWindow().getDecorView(), R.id.phone_et, u.phone);
        d.click(verify.findViewById(R.id.next));
        BindPhoneActivity bind = d.next(BindPhoneActivity.class);
        d.click(bind.findViewById(R.id.btn_verification_code));
        String code = sms(u.phone, "oauth");
        // Picks a wrong code that always differs from the real one. If the real code is 123456 the
        // test types 654321, and otherwise it types 123456.
        type(bind.getWindow().getDecorView(), R.id.et_register_verification_code, code.equals("123456") ? "654321" : "123456");
        assertToastAfterClick(bind.findViewById(R.id.btn_register), "验证码错误");
        type(bind.getWindow().getDecorView(), R.id.et_register_verification_code, code);
        d.click(bind.findViewById(R.id.btn_register));
        assertLoggedIn(u);
        assertEquals("union-a7b", field(u, "unionId"));
    }

    @Test
    public void a8LogoutLandsOnLoginAndClosesMain() {
        // The session is stored in preferences before launch, so the app opens on the main screen.
        State.User u = d.signedIn("13700000081");
        String token = u.token;
        d.launch();
        MainActivity main = d.next(MainActivity.class);
        ARouter.getInstance().build("/me/account").navigation();
        AccountSettingActivity settings = d.next(AccountSettingActivity.class);
        d.click(settings.findViewById(R.id.login_out_tv));
        // The confirm button is found by its text, because the dialog is reached through
        // ShadowDialog rather than by id.
        d.click(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        AccountActivity a = d.next(AccountActivity.class);
        // Logout must also end the token on the backend, not only locally.
        d.until("token ended", () -> state.byToken(token) == null);
        assertTrue(main.isFinishing() && settings.isFinishing());
        assertEquals(View.GONE, view(a, LoginFragment.class, R.id.btn_back).getVisibility());
        assertEquals("", SPUtils.getInstance().getString("app_token", ""));
        // With default true, this holds whether the flag was reset to true or removed.
        assertTrue(SPUtils.getInstance().getBoolean("first_use_app", true));
    }

    // ---- rules and error paths ----

    @Test
    public void passwordLoginChecksFieldsAndPassword() {
        user("13700000091", "right123");
        View v = loginPhone(loginScreen());
        // Ten digits fail the phone-format check before any password check happens.
        type(v, R.id.et_phone, "1370000009");
        type(v, R.id.et_password, "right123");
        assertToastAfterClick(v.findViewById(R.id.btn_login), "手机号格式不正确");
        type(v, R.id.et_phone, "13700000091");
        type(v, R.id.et_password, "");
        assertToastAfterClick(v.findViewById(R.id.btn_login), "请输入密码");
        type(v, R.id.et_password, "wrong123");
        assertToastAfterClick(v.findViewById(R.id.btn_login), "密码错误");
        // No request URI the backend served may carry the typed password.
        assertTrue(d.backend.served.stream().noneMatch(uri -> uri.contains("wrong123")));
        assertEquals("", SPUtils.getInstance().getString("app_token", ""));
    }

    @Test
    public void registerChecksInviteCodeAndTakenPhone() {
        State.User taken = user("13700000111", null);
        // A taken phone is rejected even when the invite code is valid.
        View v = register(loginScreen(), taken.phone, taken.userCode);
        type(v, R.id.et_register_verification_code, sms(taken.phone, "register"));
        assertToastAfterClick(v.findViewById(R.id.btn_register), "该手机号已注册");
        // The same form is reused. Each later check changes one field while the others stay
        // filled.
        type(v, R.id.et_register_code, "");
        assertToastAfterClick(v.findViewById(R.id.btn_register), "邀请码不能为空");
        type(v, R.id.et_register_code, "999999999");
        type(v, R.id.et_register_phone, "13700000112");
        assertToastAfterClick(v.findViewById(R.id.btn_register), "邀请码不存在");
        // A failed registration leaves no user behind for the new phone.
        assertNull(state.byPhone("13700000112"));
    }

    @Test
    public void passwordFormsRejectMismatchAndTakenPhone() {
        AccountActivity a = loginScreen();
        d.click(loginPhone(a).findViewById(R.id.tv_forget_password));
        View v = forget(a, "13700000121", "abc12345", "abc12346");
        // No code is read from the backend here, and the test expects the mismatch toast with this
        // typed code.
        type(v, R.id.et_forget_verification_code, "123456");
        assertToastAfterClick(v.findViewById(R.id.btn_forget), "两次输入的密码不一致");

        State.User taken = user("13700000122", null);
        // This WeChat user has no inviter, so the enter-code fragment appears instead of the
        // confirm one.
        field(state.newUser(null), "unionId", "union-taken");
        wechat("union-taken");
        d.click(view(a, LoginFragment.class, R.id.btn_wx));
        View inviter = shown(a, InviterFragment1.class).getView();
        type(inviter, R.id.editText, taken.userCode);
        d.click(inviter.findViewById(R.id.btn_inviter));
        d.until("inviter shown", () -> taken.phone.equals(text(inviter, R.id.tv_inviter_number)));
        d.click(inviter.findViewById(R.id.btn_inviter));
        View bind = shown(a, AccountBindPhoneFragment.class).getView();
        type(bind, R.id.et_forget_phone, taken.phone);
        // The taken phone is refused when a code is requested, before any code is sent.
        assertToastAfterClick(bind.findViewById(R.id.btn_verification_code), "手机号已经存在");
        // The refusal happens before the backend issues a code.
        assertNull(state.smsCode(taken.phone, "register"));
    }

    // ---- helpers ----

    private State.User user(String phone, String password) {
        // A null password keeps whatever password the backend gives a new user.
        State.User u = state.newUser(phone);
        if (password != null) field(u, "password", password);
        return u;
    }

    /**
     * Builds the profile that the WeChat login buttons receive. The openid is derived as "open-" +
     * unionId, so union-a1 gives open-union-a1.
     */
    private void wechat(String unionId) {
        Map<String, String> p = new HashMap<>();
        p.put("unionid", unionId);
        p.put("openid", "open-" + unionId);
        p.put("name", "微信用户");
        p.put("gender", "男");
        p.put("country", "中国");
        p.put("province", "广东");
        p.put("city", "深圳");
        p.put("profile_image_url", "http://img.example/head.png");
        UMShareAPI.setProfile(p);
    }

    /**
     * With no stored session, launching lands on AccountActivity. The method returns only once its
     * LoginFragment has a view.
     */
    private AccountActivity loginScreen() {
        d.launch();
        AccountActivity a = d.next(AccountActivity.class);
        shown(a, LoginFragment.class);
        return a;
    }

    private View loginPhone(AccountActivity a) {
        d.click(view(a, LoginFragment.class, R.id.account_tv));
        return shown(a, LoginPhoneFragment.class).getView();
    }

    /**
     * Fills every field except the SMS code, and requests a code so the caller can read it with
     * sms(). The password is always pass1234.
     */
    private View register(AccountActivity a, String phone, String inviteCode) {
        d.click(loginPhone(a).findViewById(R.id.tv_register));
        View v = shown(a, RegisterFragment.class).getView();
        type(v, R.id.et_register_phone, phone);
        d.click(v.findViewById(R.id.btn_verification_code));
        type(v, R.id.et_register_password, "pass1234");
        type(v, R.id.et_register_code, inviteCode);
        return v;
    }

    /**
     * Expects the forget-password fragment to be showing already, fills phone and both passwords,
     * and requests a code.
     */
    private View forget(AccountActivity a, String phone, String password, String again) {
        View v = shown(a, ForgetPasswordFragment.class).getView();
        type(v, R.id.et_forget_phone, phone);
        d.click(v.findViewById(R.id.btn_verification_code));
        type(v, R.id.et_forget_password, password);
        type(v, R.id.et_forget_password_again, again);
        return v;
    }

    private <T extends Fragment> T shown(AccountActivity a, Class<T> cls) {
        // A fragment can be found before its view exists, so the wait needs both before views can
        // be looked up in it.
        d.until(cls.getSimpleName(), () -> AppDriver.fragment(a, cls) != null && AppDriver.fragment(a, cls).getView() != null);
        return AppDriver.fragment(a, cls);
    }

    private View view(AccountActivity a, Class<? extends Fragment> cls, int id) {
        return shown(a, cls).getView().findViewById(id);
    }

    private String sms(String phone, String type) {
        // Polls the backend for a code of the given type. The types used here are "register",
        // "resetPwd" and "oauth".
        d.until("SMS code for " + phone, () -> state.smsCode(phone, type) != null);
        return state.smsCode(phone, type);
    }

    private void assertLoggedIn(State.User u) {
        // Checks that the main screen starts, that the backend recorded a push id, and that
        // preferences hold the user's token and code. Because the first-use flag defaults to true,
        // a missing flag fails.
        d.next(MainActivity.class);
        d.until("push id bound", () -> field(u, "pushId") != null);
        assertEquals(u.token, SPUtils.getInstance().getString("app_token", ""));
        assertEquals(u.userCode, SPUtils.getInstance().getString("user_code", ""));
        assertFalse(SPUtils.getInstance().getBoolean("first_use_app", true));
    }

    private void assertToastAfterClick(View button, String toast) {
        // Without a reset, an older toast would end the wait and the check would compare the wrong
        // text.
        ShadowToast.reset();
        d.click(button);
        d.until("toast " + toast, () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    /**
     * Sets the text directly, with no key events.
     */
    private static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Searches depth-first and returns the first view whose text equals the string, or null when
     * none matches.
     */
    private static View withText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                View found = withText(((android.view.ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Reads, or sets when given a value, a field the backend keeps to itself (not sent to the app). */
    private static Object field(Object o, String name, Object... value) {
        try {
            java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            if (value.length > 0) f.set(o, value[0]);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
