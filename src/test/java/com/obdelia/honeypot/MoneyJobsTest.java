/*
 * Robolectric tests that drive the app's money screens against a backend whose State the tests
 * reach through d.backend. The screens covered are orders by platform and order claiming, the Me
 * tab totals, income charts and paged income lists, and wallet figures. They also cover withdrawal
 * with its password keypad, setting and resetting that password, withdrawal records, Alipay
 * binding and coupons. Tests seed State directly with users, credits, orders and passwords, then
 * open a screen through the AppDriver or ARouter. They wait with d.until for the asynchronous
 * answer, then check both the rendered text and the State that the app's requests changed. Amounts
 * are kept in cents and shown in yuan with two decimals, so a credit of 12345 appears as "123.45".
 */
package com.obdelia.honeypot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alipay.sdk.app.AuthTask;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.obdelia.honeypot.api.AccountApi;
import com.obdelia.honeypot.http.RetrofitFactory;
import com.obdelia.honeypot.utils.CipherUtils;
import com.obdelia.honeypot.view.activity.AccountSettingActivity;
import com.obdelia.honeypot.view.activity.FindOrderActivity;
import com.obdelia.honeypot.view.activity.GrapeCouponActivity;
import com.obdelia.honeypot.view.activity.IncomeDetailActivity;
import com.obdelia.honeypot.view.activity.IncomeFormActivity;
import com.obdelia.honeypot.view.activity.Incomes2Activity;
import com.obdelia.honeypot.view.activity.IncomesActivity;
import com.obdelia.honeypot.view.activity.MainActivity;
import com.obdelia.honeypot.view.activity.MoneyWithdrawActivity;
import com.obdelia.honeypot.view.activity.MyWalletActivity;
import com.obdelia.honeypot.view.activity.OrderFindSearchActivity;
import com.obdelia.honeypot.view.activity.PasswordPhoneActivity;
import com.obdelia.honeypot.view.activity.SetWithPassActivity;
import com.obdelia.honeypot.view.activity.WithDrawPasswordActivity;
import com.obdelia.honeypot.view.activity.WithdrawDetailActivity;
import com.obdelia.honeypot.view.fragment.ChangeTelephoneFragment;
import com.obdelia.honeypot.view.fragment.ForgetWithdrawPasswordFragment;
import com.obdelia.honeypot.view.fragment.MeFragment;
import com.obdelia.honeypot.view.fragment.MeFragment2;
import com.obdelia.honeypot.view.fragment.OrderFragment;
import com.obdelia.honeypot.view.fragment.ShopFragment;
import com.obdelia.honeypot.widget.MyLineChart;
import com.qmuiteam.qmui.widget.QMUITabSegment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.Backend;
import backend.State;

/**
 * Robolectric lets activities, fragments, toasts, dialogs and the clipboard run in the JVM. The o*
 * and w* tests follow whole user jobs, and the tests under "rules" each pin a single check.
 */
@RunWith(RobolectricTestRunner.class)
public class MoneyJobsTest {

    /**
     * 86,400,000 milliseconds, used to date credits whole days back, as in now - 3 * DAY.
     */
    static final long DAY = 24 * 3600 * 1000L;
    /**
     * JUnit builds a new instance for each test method, so every test gets its own driver and
     * backend.
     */
    final AppDriver d = new AppDriver();
    /**
     * The backend's State: tests write users, credits and orders into it and read back what the
     * app's requests changed.
     */
    final State s = d.backend.state;
    /**
     * Set by meTab(); w4 and w5 read it later to reach fragments inside the main screen.
     */
    MainActivity main;

    @After
    public void noAlipayConsent() {
        // The driver is closed before the statics are cleared.
        d.close();
        // AuthTask keeps these in static fields that outlive a test. With authCode back to null,
        // the next test starts on the cancelled-auth path that w8 and
        // withdrawChecksAlipayThenPhoneThenPassword expect.
        AuthTask.authCode = null;
        AuthTask.lastAuthInfo = null;
    }

    // ---- helpers ----

    /** Launches signed in and opens the Me tab (tab 3). */
    View meTab() {
        d.launch();
        main = d.next(MainActivity.class);
        // The shop fragment holds the tab bar, so its view must exist before tab 3 can be
        // selected.
        d.until("shop", () -> AppDriver.fragment(main, ShopFragment.class) != null);
        QMUITabSegment tabs = AppDriver.fragment(main, ShopFragment.class).getView().findViewById(R.id.tabs);
        tabs.selectTab(3);
        d.until("me tab", () -> AppDriver.fragment(main, MeFragment2.class) != null);
        View me = AppDriver.fragment(main, MeFragment2.class).getView();
        // An empty code_tv means the profile request hasn't returned yet; waiting keeps later
        // reads off placeholder text.
        d.until("profile", () -> !text(me, R.id.code_tv).isEmpty());
        return me;
    }

    /** Taps an entry of the Me tab's grid. */
    void grid(View me, int position) {
        // The position is an adapter position in the Me tab's grid; the tests use 0 for order
        // search, 4 for incomes, 5 for withdraw records and 6 for coupons.
        d.click(row(me.findViewById(R.id.rv), position));
    }

    /** The row of the list at the position, scrolled into view. */
    View row(RecyclerView rv, int position) {
        // Scrolling only asks for a layout, so the holder appears only after the driver lets it
        // run. Scrolling a load-more footer into view like this is also what requests the next
        // page in w3.
        rv.scrollToPosition(position);
        d.until("row " + position, () -> rv.findViewHolderForAdapterPosition(position) != null);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The income report, from the Me tab's total. */
    IncomeFormActivity form() {
        // Opened from the Me tab's total. A non-empty withdraw_money_tv shows that the wallet
        // figures have arrived.
        d.click(meTab().findViewById(R.id.ll_sum_money1));
        IncomeFormActivity form = d.next(IncomeFormActivity.class);
        d.until("wallet", () -> !text(form.getWindow().getDecorView(), R.id.withdraw_money_tv).isEmpty());
        return form;
    }

    static String text(View root, int id) {
        // Joins every text AppDriver.texts finds under the view with "|"; a lone TextView gives
        // just its own text.
        return String.join("|", AppDriver.texts(root.findViewById(id)));
    }

    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Sets the text without key events; a TextWatcher on the field still sees the change.
     */
    void type(Activity a, int id, String value) {
        ((EditText) a.findViewById(id)).setText(value);
    }

    /** Taps the nearest clickable view around the text. */
    void tap(View root, String label) {
        // The label must be on screen and some ancestor must have a click listener. Otherwise find
        // gives null or getParent runs out, and the walk throws.
        View v = find(root, label);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        d.click(v);
    }

    static View find(View v, String label) {
        // Depth-first search that returns the first TextView whose whole text equals the label.
        // Partial matches don't count.
        if (v instanceof TextView && label.contentEquals(((TextView) v).getText())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), label);
            if (found != null) return found;
        }
        // Null when nothing in the subtree matches, which lets callers wait for a label to appear
        // or vanish.
        return null;
    }

    /** Presses the digits on the withdraw password keypad. */
    void keys(Activity a, String digits) {
        // Indexed by digit, so ids[c - '0'] maps '7' to input7.
        int[] ids = {R.id.input0, R.id.input1, R.id.input2, R.id.input3, R.id.input4, R.id.input5, R.id.input6,
                R.id.input7, R.id.input8, R.id.input9};
        // Digits may hold only 0-9 and 'x', which presses the delete key.
        for (char c : digits.toCharArray()) d.click(a.findViewById(c == 'x' ? R.id.delete : ids[c - '0']));
    }

    /**
     * The order's own id is id + "-1" under parent id, with a pay price of 1990. Status 2 gets the
     * settled status name and any other status the pending one.
     */
    Map<String, Object> order(int userId, String type, String id, int status, String title) {
        Map<String, Object> o = new HashMap<>();
        o.put("userId", userId);
        o.put("type", type);
        o.put("orderId", id + "-1");
        o.put("parentOrderId", id);
        o.put("itemTitle", title);
        o.put("itemNum", 1);
        o.put("payPrice", 1990);
        o.put("status", status);
        o.put("statusName", status == 2 ? "已结算" : "待结算");
        o.put("sellerShopTitle", "蜜罐儿旗舰店");
        o.put("createTime", System.currentTimeMillis());
        o.put("earningTime", 0L);
        // Added under the State lock, as the other writes this file makes while the app is running
        // are.
        synchronized (s) {
            s.orders.add(o);
        }
        return o;
    }

    /** A user ready to withdraw: Alipay bound, phone, withdraw password, a balance. */
    State.User ready(String phone, int balance) throws Exception {
        // Seeds the three conditions the withdraw button checks before it opens the amount screen
        // (Alipay bound, phone, password); the sign-in supplies the phone.
        State.User u = d.signedIn(phone);
        s.credit(u, balance, 1, 1, System.currentTimeMillis(), u);
        u.alipayBound = 1;
        // For 13800000107, substring(7) is "0107", the suffix the withdraw screen shows after the
        // prefix.
        u.alipayNickname = "支付宝用户" + phone.substring(7);
        // 123456 is the password that the withdraw tests key in.
        setPwd(u, "123456");
        return u;
    }

    static void setPwd(State.User u, String pwd) throws Exception {
        // Writes the password into State and raises the flag the app reads, skipping the password
        // screens.
        withdrawPwd().set(u, pwd);
        u.hasWithdrawPwd = 1;
    }

    static String pwd(State.User u) {
        try {
            // Checked reflection exceptions are wrapped so this can be called inside d.until
            // lambdas.
            return (String) withdrawPwd().get(u);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The user's withdraw password as the backend keeps it (not sent to the app). */
    static java.lang.reflect.Field withdrawPwd() throws NoSuchFieldException {
        // getDeclaredField plus setAccessible reaches the field whatever its access modifier.
        java.lang.reflect.Field f = State.User.class.getDeclaredField("withdrawPwd");
        f.setAccessible(true);
        return f;
    }

    WithDrawPasswordActivity passwordScreen(int state, String money) {
        // Routes straight to the keypad screen. As the tests use it, state 0 starts a new password
        // and state 3 shows the screen with the reset button; drawMoney is the amount passed
        // along.
        ARouter.getInstance().build("/me/withdraw_password").withInt("state", state).withString("drawMoney", money).navigation();
        return d.next(WithDrawPasswordActivity.class);
    }

    // ---- jobs ----

    @Test
    public void o1OrdersByPlatformWithCounts() {
        // Three of the user's orders on three platforms and one belonging to someone else.
        State.User u = d.signedIn("13800000101");
        order(u.id, "taobao", "O1-A", 1, "碎花连衣裙");
        order(u.id, "tmall", "O1-B", 2, "蓝牙耳机");
        order(u.id, "jd", "O1-C", 1, "快充充电器");
        order(0, "taobao", "O1-D", 1, "别人的订单");
        // The page opened from taobao_ll counts the taobao and tmall orders: 2 in all, one pending
        // and one settled. The jd order and the other user's order are left out.
        d.click(meTab().findViewById(R.id.taobao_ll));
        d.until("order page", () -> AppDriver.fragment(main, OrderFragment.class) != null);
        View page = AppDriver.fragment(main, OrderFragment.class).getView();
        d.until("counts", () -> AppDriver.texts(page.findViewById(R.id.tl_order_tab))
                .equals(Arrays.asList("全部(2)", "待结算(1)", "已结算(1)", "无效")));
        ViewPager vp = page.findViewById(R.id.vp_order);
        // Pager child 0 is the all-orders list; one title is awaited before the rest are checked.
        d.until("all orders", () -> AppDriver.texts(vp.getChildAt(0)).contains("碎花连衣裙"));
        List<String> all = AppDriver.texts(vp.getChildAt(0));
        assertTrue(all.contains("蓝牙耳机"));
        assertFalse(all.contains("快充充电器") || all.contains("别人的订单"));
        assertTrue(page.findViewById(R.id.btn_menu).getVisibility() == View.VISIBLE);
    }

    @Test
    public void o2FindAndClaimOrder() {
        State.User u = d.signedIn("13800000102");
        // An order with userId 0, which the search should find by its parent id.
        Map<String, Object> o = order(0, "taobao", "O2-778899", 1, "找回的连衣裙");
        grid(meTab(), 0);
        FindOrderActivity find = d.next(FindOrderActivity.class);
        type(find, R.id.order_et, "O2-778899");
        d.click(find.findViewById(R.id.search_btn));
        OrderFindSearchActivity found = d.next(OrderFindSearchActivity.class);
        d.until("match", () -> AppDriver.texts(found.findViewById(R.id.rv_find_order)).contains("找回的连衣裙"));
        d.click(found.findViewById(R.id.find_btn));
        // The search screen finishes once the claim succeeds. The map in State is this same
        // object, so its rewritten userId is visible here.
        d.until("claimed", found::isFinishing);
        assertEquals(u.id, o.get("userId"));
    }

    @Test
    public void w1MeTabShowsProfileTotalsAndCopiesCode() {
        State.User u = d.signedIn("13800000103");
        u.nickName = "小蜜";
        // 12345 cents should show as "123.45" in both the sum and the withdrawable figure.
        s.credit(u, 12345, 1, 1, System.currentTimeMillis(), u);
        View me = meTab();
        d.until("totals", () -> text(me, R.id.sum_money_tv).equals("123.45"));
        assertEquals("小蜜", text(me, R.id.name_tv));
        assertEquals("123.45", text(me, R.id.withdraw_money_tv));
        assertEquals(9, ((RecyclerView) me.findViewById(R.id.rv)).getAdapter().getItemCount());
        // The copy button puts the user's code on the clipboard and toasts it with a fixed suffix.
        d.click(me.findViewById(R.id.copy_tv));
        ClipboardManager cm = (ClipboardManager) d.app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(u.userCode, cm.getText().toString());
        assertEquals(u.userCode + "  邀请码已复制成功", toast());
    }

    @Test
    public void w2IncomeChartByDayWeekMonthWithMarker() throws Exception {
        State.User u = d.signedIn("13800000104");
        long now = System.currentTimeMillis();
        // Credits of 5.00 today, 2.00 three days ago and 3.00 ten days ago.
        s.credit(u, 500, 1, 1, now, u);
        s.credit(u, 200, 1, 2, now - 3 * DAY, u);
        s.credit(u, 300, 1, 3, now - 10 * DAY, u);
        IncomeFormActivity form = form();
        MyLineChart chart = form.findViewById(R.id.lineChart);
        // The day view has 15 points ending today, so index 14 is today, 11 is three days back and
        // 4 is ten days back, each in yuan.
        d.until("day line", () -> points(chart).length == 15);
        assertEquals("￥5.00", text(form, R.id.day_2_tv));
        float[] day = points(chart);
        assertEquals(5f, day[14], 0.001);
        assertEquals(2f, day[11], 0.001);
        assertEquals(3f, day[4], 0.001);
        // Highlighting alone doesn't fill the marker. MPAndroidChart refreshes a marker's content
        // while drawing, so drawing into an off-screen 400x300 bitmap forces it.
        chart.highlightValue(new Highlight(14, 0), true);
        chart.draw(new Canvas(Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888)));
        // The marker view is held in an activity field, read by reflection.
        View marker = (View) field(form, "detailsMarkerView");
        assertEquals("收益：￥5.00", text(marker, R.id.tv_marker_income));
        ViewGroup toggle = form.findViewById(R.id.ts_search_tab);
        // Child 1 of the toggle is the week view: 8 points that still sum to the 10.00 total,
        // since all three credits fall inside it. Its left label reads seven weeks back.
        d.click(toggle.getChildAt(1));
        d.until("week line", () -> points(chart).length == 8);
        assertEquals(10f, sum(points(chart)), 0.001);
        assertEquals("7周前", text(form, R.id.tv_income_left));
        // Child 2 is the month view: 12 points with the same 10.00 total, and the right label
        // names the current month.
        d.click(toggle.getChildAt(2));
        d.until("month line", () -> points(chart).length == 12);
        assertEquals(10f, sum(points(chart)), 0.001);
        assertEquals("本月", text(form, R.id.tv_income_right));
    }

    static float[] points(MyLineChart chart) {
        LineData data = chart.getData();
        // With no data or no set the array is empty, so d.until can poll before the chart loads.
        ILineDataSet set = data == null ? null : data.getDataSetByIndex(0);
        float[] out = new float[set == null ? 0 : set.getEntryCount()];
        for (int i = 0; i < out.length; i++) out[i] = set.getEntryForIndex(i).getY();
        return out;
    }

    static float sum(float[] values) {
        float t = 0;
        for (float v : values) t += v;
        return t;
    }

    static Object field(Object o, String name) throws Exception {
        // getDeclaredField looks only at the object's own class, not its superclasses.
        java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    @Test
    public void w3IncomeDetailsPageAndLegacyScreens() {
        State.User u = d.signedIn("13800000105");
        State.User friend = s.newUser("13800000115");
        friend.nickName = "小蜂";
        long now = System.currentTimeMillis();
        // Eleven own credits of 100..110 cents plus 77 cents of type 2 from the friend make 1100 +
        // 55 + 77 = 1232, shown as "12.32". The friend's 0.77 is shown as the second figure.
        for (int i = 0; i < 11; i++) s.credit(u, 100 + i, 1, 1, now - i * 1000, u);
        s.credit(u, 77, 2, 1, now - 20000, friend);
        grid(meTab(), 4);
        Incomes2Activity incomes = d.next(Incomes2Activity.class);
        RecyclerView rv = incomes.findViewById(R.id.income_rv);
        // A page holds 10 rows; the count of 11 that follows is those rows plus the load-more
        // footer.
        d.until("first page", () -> ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size() == 10);
        assertEquals("12.32", text(incomes, R.id.sum_money_0));
        assertEquals("0.77", text(incomes, R.id.withdraw_money_2));
        d.until("more to load", () -> rv.getAdapter().getItemCount() == 11);
        // Bringing the footer into view loads page two. That adds the 11th own credit and the
        // friend's, 12 rows in all, with the friend's last because it is the oldest.
        row(rv, 10);
        d.until("next page", () -> ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size() == 12);
        assertTrue(AppDriver.texts(row(rv, 11)).contains("小蜂"));

        // Ten more friend credits make 11 type-2 rows, enough for a second page in
        // IncomesActivity.
        for (int i = 0; i < 10; i++) s.credit(u, 1, 2, 1, now - 30000 - i, friend);
        IncomesActivity team = (IncomesActivity) d.open(new Intent(d.app, IncomesActivity.class));
        ViewPager vp = team.findViewById(R.id.income_vp);
        d.until("team incomes", () -> AppDriver.texts(vp.getChildAt(0)).contains("0.77"));
        assertTrue(AppDriver.texts(vp.getChildAt(0)).contains("推广收益"));
        RecyclerView teamRv = vp.getChildAt(0).findViewById(R.id.income_rv);
        d.until("team first page", () -> ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) teamRv.getAdapter()).getData().size() == 10);
        String path = "api.example/api/user/myincomeDetail";
        Backend.Handler real = d.backend.route(path);
        // Answers the next page request once with a body that isn't JSON, then restores the real
        // handler, so only that one load fails.
        d.backend.on(path, req -> {
            d.backend.on(path, real);
            return "<html>".getBytes();
        });
        d.until("more to load", () -> teamRv.getAdapter().getItemCount() == 11);
        row(teamRv, 10);
        // Lets the failed load finish and show in the footer before it is tapped. The tap retries,
        // this time against the real handler, giving 11 rows.
        d.settle();
        d.click(row(teamRv, 10));
        d.until("failed page again", () -> ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) teamRv.getAdapter()).getData().size() == 11);
    }

    @Test
    public void w4WalletFromMeFragmentInYuan() {
        State.User u = d.signedIn("13800000106");
        // 123400 cents of own income plus 5 cents of type 2 from another user make 1234.00 + 0.05
        // = 1234.05.
        s.credit(u, 123400, 1, 1, System.currentTimeMillis(), u);
        s.credit(u, 5, 2, 2, System.currentTimeMillis(), s.newUser("13800000116"));
        meTab();
        // The test adds MeFragment to the main container itself; commitNow makes its view exist
        // before the next line reads it.
        main.getSupportFragmentManager().beginTransaction().add(R.id.cl_main_container, new MeFragment()).commitNow();
        View me = AppDriver.fragment(main, MeFragment.class).getView();
        d.until("me figures", () -> text(me, R.id.tv_return_money).equals("1234.05"));
        d.click(me.findViewById(R.id.ll_me_total_money));
        MyWalletActivity wallet = d.next(MyWalletActivity.class);
        d.until("wallet", () -> text(wallet, R.id.money_tv).equals("1234.05"));
        assertEquals("1234.00", text(wallet, R.id.my_money_tv));
        assertEquals("0.05", text(wallet, R.id.passive_money));
        // Nothing has been withdrawn yet, so the withdrawn figure is 0.00.
        assertEquals("0.00", text(wallet, R.id.withdraw_money_tv));
        assertEquals("1234.05", text(wallet, R.id.sum_money_tv));
        d.click(wallet.findViewById(R.id.income_detail_tv));
        IncomeDetailActivity detail = d.next(IncomeDetailActivity.class);
        ViewPager vp = detail.findViewById(R.id.income_vp);
        d.until("income rows", () -> AppDriver.texts(vp.getChildAt(0)).contains("1234.00"));
    }

    @Test
    public void w5WithdrawWithPassword() throws Exception {
        // 5000 cents is the 50.00 shown as available.
        State.User u = ready("13800000107", 5000);
        IncomeFormActivity form = form();
        d.click(form.findViewById(R.id.withdraw_tv));
        MoneyWithdrawActivity w = d.next(MoneyWithdrawActivity.class);
        d.until("balance", () -> text(w, R.id.lose_money).equals("50.00"));
        assertEquals("支付宝用户0107", text(w, R.id.account_phone_tv));
        // 2.10 yuan is 210 cents, leaving 4790.
        type(w, R.id.withdraw_money_tv, "2.10");
        d.click(w.findViewById(R.id.sure_withdraw_btn));
        WithDrawPasswordActivity p = d.next(WithDrawPasswordActivity.class);
        assertEquals("请输入提现密码", text(p, R.id.title));
        keys(p, "123456");
        d.until("withdrawn", p::isFinishing);
        assertEquals("提现成功", toast());
        assertEquals(4790, u.balance);
        // After success both the open report and the Me tab refetch and show 47.90.
        d.until("report reloaded", () -> text(form, R.id.withdraw_money_tv).equals("47.90"));
        View me = AppDriver.fragment(main, MeFragment2.class).getView();
        d.until("me tab reloaded", () -> text(me, R.id.withdraw_money_tv).equals("47.90"));
    }

    @Test
    public void w6SetWithdrawPasswordAfterPhoneCheck() throws Exception {
        State.User u = d.signedIn("13800000108");
        // Alipay is bound but no password is set, so the withdraw button leads to the phone check
        // first.
        u.alipayBound = 1;
        IncomeFormActivity form = form();
        d.click(form.findViewById(R.id.withdraw_tv));
        PasswordPhoneActivity phone = d.next(PasswordPhoneActivity.class);
        type(phone, R.id.et_change_phone, u.phone);
        d.click(phone.findViewById(R.id.btn_verification_code));
        // The code is read from State under the resetWithdrawPwd purpose.
        d.until("sms", () -> s.smsCode(u.phone, "resetWithdrawPwd") != null);
        type(phone, R.id.et_change_verification_code, s.smsCode(u.phone, "resetWithdrawPwd"));
        d.click(phone.findViewById(R.id.btn_submit));
        WithDrawPasswordActivity p = d.next(WithDrawPasswordActivity.class);
        assertEquals("请设置6位提现密码", text(p, R.id.title));
        // The keypad asks twice, and the password is stored only when both entries match.
        keys(p, "246801");
        assertEquals("请再次输入提现密码", text(p, R.id.title));
        keys(p, "246801");
        d.until("set", p::isFinishing);
        assertEquals("设置成功", toast());
        assertEquals(1, u.hasWithdrawPwd);
        assertEquals("246801", pwd(u));
    }

    @Test
    public void w6ResetWithdrawPasswordAndSetWithPassScreen() throws Exception {
        State.User u = ready("13800000109", 0);
        WithDrawPasswordActivity p = passwordScreen(3, "1");
        d.click(p.findViewById(R.id.btn_reset_withdraw_password));
        d.until("reset page", () -> AppDriver.fragment(p, ForgetWithdrawPasswordFragment.class) != null);
        View f = AppDriver.fragment(p, ForgetWithdrawPasswordFragment.class).getView();
        // The phone is masked, keeping the first 3 and last 4 digits.
        d.until("masked phone", () -> text(f, R.id.et_forget_phone).equals("138xxxx0109"));
        d.click(f.findViewById(R.id.btn_verification_code));
        d.until("sms", () -> s.smsCode(u.phone, "resetWithdrawPwd") != null);
        ((EditText) f.findViewById(R.id.et_forget_verification_code)).setText(s.smsCode(u.phone, "resetWithdrawPwd"));
        ((EditText) f.findViewById(R.id.et_forget_password)).setText("135790");
        ((EditText) f.findViewById(R.id.et_forget_password_again)).setText("135790");
        d.click(f.findViewById(R.id.btn_forget));
        // The reset shows up only in State, so that is what the test polls.
        d.until("reset", () -> "135790".equals(pwd(u)));

        SetWithPassActivity set = (SetWithPassActivity) d.open(new Intent(d.app, SetWithPassActivity.class));
        // The single-field screen refuses a 5-digit entry with a toast; 112233 then passes.
        type(set, R.id.withdraw_pass, "12345");
        d.click(set.findViewById(R.id.sure));
        assertEquals("提现密码为6位数字", toast());
        type(set, R.id.withdraw_pass, "112233");
        d.click(set.findViewById(R.id.sure));
        d.until("set", set::isFinishing);
        assertEquals("设置成功", toast());
        assertEquals("112233", pwd(u));
    }

    @Test
    public void w7WithdrawRecords() throws Exception {
        State.User u = ready("13800000110", 9000);
        AccountApi api = RetrofitFactory.createService(AccountApi.class);
        // Withdraws 20.00 of 90.00 through the API. The password is encrypted with the public key
        // the backend hands out, as the app would send it.
        String key = api.getPublicKey().blockingFirst().getData();
        assertTrue(api.requestWithdraw(2000, CipherUtils.encrypt("123456", key)).blockingFirst().isSuccess());
        View me = meTab();
        // The Me tab hands on the withdrawn total that its wallet request brings.
        d.until("wallet", () -> "70.00".equals(text(me, R.id.withdraw_money_tv)));
        grid(me, 5);
        WithdrawDetailActivity records = d.next(WithdrawDetailActivity.class);
        // The total withdrawn is 20.00, and the record names the bound account's nickname.
        d.until("total", () -> "￥20.00".equals(text(records, R.id.withdraw_tv)));
        d.until("record", () -> AppDriver.texts(records.findViewById(R.id.withdraw_detail_rv)).contains("20.00"));
        assertTrue(AppDriver.texts(records.findViewById(R.id.withdraw_detail_rv)).contains("提现到支付宝(支付宝用户0110)"));
    }

    @Test
    public void w8BindAndUnbindAlipay() {
        State.User u = d.signedIn("13800000111");
        d.click(meTab().findViewById(R.id.setting_fl));
        AccountSettingActivity settings = d.next(AccountSettingActivity.class);
        View root = settings.getWindow().getDecorView();
        d.until("settings", () -> find(root, "未绑定") != null);
        // With AuthTask.authCode still null, this first tap ends in the cancel toast and nothing
        // gets bound.
        tap(root, settings.getString(R.string.ali_account));
        d.until("cancelled", () -> "用户取消".equals(toast()));
        assertEquals(0, u.alipayBound);
        // A non-null auth code lets the next tap complete the binding.
        AuthTask.authCode = "2088";
        tap(root, settings.getString(R.string.ali_account));
        d.until("bound", () -> find(root, "解绑支付宝") != null);
        assertEquals(1, u.alipayBound);
        // The auth info given to AuthTask carries the user's id as target_id.
        assertTrue(AuthTask.lastAuthInfo.contains("target_id=" + u.id));
        // Tapping the bound entry asks for confirmation in a dialog before it unbinds.
        tap(root, settings.getString(R.string.ali_account));
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        d.until("unbound", () -> find(root, "未绑定") != null);
        assertEquals(0, u.alipayBound);
    }

    @Test
    public void w9CouponsInExpandableGroups() {
        State.User u = d.signedIn("13800000112");
        // Two users invited by this user's code: one has a settled order (status 2) and the other
        // has none, giving one active and one waiting coupon.
        State.User buyer = s.newUser("13800000122");
        buyer.nickName = "小蜂";
        buyer.superiorCode = u.userCode;
        State.User idle = s.newUser("13800000132");
        idle.nickName = "小蝶";
        idle.superiorCode = u.userCode;
        order(buyer.id, "taobao", "W9-A", 2, "零元购");
        grid(meTab(), 6);
        GrapeCouponActivity coupons = d.next(GrapeCouponActivity.class);
        RecyclerView rv = coupons.findViewById(R.id.withdraw_detail_rv);
        // Both groups start collapsed, so there are 2 rows.
        d.until("groups", () -> rv.getAdapter().getItemCount() == 2);
        // Expanding group 0 puts its child at 1 and pushes group 1 to 2, so group 1's child lands
        // at 3.
        d.click(row(rv, 0));
        String active = AppDriver.texts(row(rv, 1)).get(0);
        d.click(row(rv, 2));
        String waiting = AppDriver.texts(row(rv, 3)).get(0);
        assertTrue(active.contains("通过邀请用户【小蜂】获得此券") && active.contains("此券已激活"));
        assertTrue(waiting.contains("【小蝶】还未购买过零元商品"));
    }

    // ---- rules ----

    @Test
    public void withdrawalOverTheBalanceIsRefused() throws Exception {
        State.User u = ready("13800000113", 5000);
        // Routes straight to the amount screen, passing the nickname it shows.
        ARouter.getInstance().build("/me/withdraw").withString("alipayName", u.alipayNickname).navigation();
        MoneyWithdrawActivity w = d.next(MoneyWithdrawActivity.class);
        d.until("balance", () -> text(w, R.id.lose_money).equals("50.00"));
        // A lone dot isn't an amount.
        type(w, R.id.withdraw_money_tv, ".");
        d.click(w.findViewById(R.id.sure_withdraw_btn));
        assertEquals("请输入正确的金额", toast());
        // One cent over 50.00 is refused before the password screen, so no activity starts.
        type(w, R.id.withdraw_money_tv, "50.01");
        d.click(w.findViewById(R.id.sure_withdraw_btn));
        assertEquals("余额不足", toast());
        assertNull(shadowOf(w).getNextStartedActivity());
        type(w, R.id.withdraw_money_tv, "40");
        d.click(w.findViewById(R.id.sure_withdraw_btn));
        WithDrawPasswordActivity p = d.next(WithDrawPasswordActivity.class);
        // The balance drops after the app's own check has passed, so the backend must refuse the
        // withdrawal. The keypad stays open and the balance stays at 3000.
        synchronized (s) {
            u.balance = 3000;
        }
        keys(p, "123456");
        d.until("refused", () -> "余额不足".equals(toast()) && !p.isFinishing());
        assertEquals(3000, u.balance);
    }

    @Test
    public void mismatchedNewPasswordsStartOver() {
        State.User u = d.signedIn("13800000117");
        WithDrawPasswordActivity p = passwordScreen(0, "");
        // Two different entries send the screen back to the first prompt and store nothing.
        keys(p, "111111");
        keys(p, "222222");
        assertEquals("两次密码不一致,请重新设置", toast());
        assertEquals("请设置6位提现密码", text(p, R.id.title));
        assertEquals(0, u.hasWithdrawPwd);
    }

    @Test
    public void keypadTakesSixDigitsWithDelete() throws Exception {
        State.User u = d.signedIn("13800000118");
        WithDrawPasswordActivity p = passwordScreen(0, "");
        // Keys 1, 2, 3, 4 and 9, deletes the 9, then keys 5: five digits, so the first prompt
        // stays until the sixth.
        keys(p, "12349x5");
        assertEquals("请设置6位提现密码", text(p, R.id.title));
        keys(p, "6");
        assertEquals("请再次输入提现密码", text(p, R.id.title));
        // toggleView hides the keypad, and the second tap shows it again.
        d.click(p.findViewById(R.id.toggleView));
        assertEquals(View.GONE, p.findViewById(R.id.inputParent).getVisibility());
        d.click(p.findViewById(R.id.toggleView));
        keys(p, "123456");
        d.until("set", p::isFinishing);
        assertEquals("123456", pwd(u));
    }

    @Test
    public void withdrawChecksAlipayThenPhoneThenPassword() throws Exception {
        State.User u = d.signedIn("13800000119");
        IncomeFormActivity form = form();
        d.click(form.findViewById(R.id.withdraw_tv));
        // A new user has no Alipay binding, so the first tap asks for auth with the user's id.
        // With no auth code set, that auth is cancelled.
        d.until("alipay asked", () -> AuthTask.lastAuthInfo != null && AuthTask.lastAuthInfo.endsWith("target_id=" + u.id));
        d.until("cancelled", () -> "用户取消".equals(toast()));
        // Bound now, but an empty phone sends the user to the phone fragment.
        synchronized (s) {
            u.alipayBound = 1;
            u.phone = "";
        }
        d.click(form.findViewById(R.id.withdraw_tv));
        d.until("phone asked", () -> AppDriver.fragment(form, ChangeTelephoneFragment.class) != null);
        // Back leaves the fragment so the button can be tapped again.
        form.onBackPressed();
        synchronized (s) {
            u.phone = "13800000119";
        }
        // With a phone but no password, the phone-check screen opens.
        d.click(form.findViewById(R.id.withdraw_tv));
        d.next(PasswordPhoneActivity.class);
        // Only with all three conditions in place does the amount screen open.
        setPwd(u, "123456");
        d.click(form.findViewById(R.id.withdraw_tv));
        d.next(MoneyWithdrawActivity.class);
    }
}
