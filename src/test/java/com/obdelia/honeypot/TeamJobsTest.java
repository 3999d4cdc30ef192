/*
 * Drives the invite, team, task, notice and super group-buy screens end to end: each test first
 * writes users, invite chains and super orders into the shared backend State s, then launches the
 * app through AppDriver and walks the screens. The checks read on-screen text, decoded QR bitmaps
 * and intents or backend fields the app changed. Because text loads asynchronously, helpers such
 * as see, row and qr poll with d.until before reading. Shares go through shareToWechat, which sets
 * a share profile that noShareApps clears after each test.
 */
package com.obdelia.honeypot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.obdelia.config.SaleTab;
import com.obdelia.honeypot.view.activity.*;
import com.obdelia.honeypot.view.fragment.ExtensionInstructionsFragment;
import com.obdelia.honeypot.view.fragment.MeFragment2;
import com.obdelia.honeypot.view.fragment.ShopFragment;
import com.obdelia.honeypot.view.fragment.TaskFragment;
import com.obdelia.honeypot.widget.AuthDialog;
import com.obdelia.honeypot.widget.TaskCompletionDialog;
import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Collections;

import backend.State;

/** Jobs T1-T5, K1, K2 and U1-U4: invite posters, team, tasks, notices and super group buys. */
@RunWith(RobolectricTestRunner.class)
public class TeamJobsTest {

    /**
     * One day in milliseconds (24 * 3,600,000 = 86,400,000), used to backdate regDate in invite.
     */
    private static final long DAY = 24 * 3600_000L;
    private final AppDriver d = new AppDriver();
    /**
     * Taken from the driver's backend, so users and orders added here are what the app reads once
     * it is launched.
     */
    private final State s = d.backend.state;

    @After
    public void noShareApps() {
        // The share profile is cleared as well, so one set by shareToWechat does not carry into
        // the next test.
        d.close();
        UMShareAPI.setProfile(null);
    }

    @Test
    public void invitePostersShareTheInviteQr() throws Exception {
        State.User u = user();
        MeFragment2 me = tab(3, MeFragment2.class);
        // Waiting for the user's code makes sure the profile has loaded before the invite row is
        // clicked.
        d.until("profile", () -> u.userCode.equals(text(me.getView(), R.id.code_tv)));
        d.click(me.getView().findViewById(R.id.friend_ll));
        InvitingFriendsActivity2 a = d.next(InvitingFriendsActivity2.class);
        assertEquals(u.inviteUrl, qr(a.findViewById(R.id.qr_code)));
        assertEquals(u.userCode, text(a.getWindow().getDecorView(), R.id.code_tv));
        assertEquals(u.nickName, text(a.getWindow().getDecorView(), R.id.tv_name));
        d.click(a.findViewById(R.id.share_tv));
        shareToWechat();
        // The poster goes out as an image built from a Bitmap, not as a link.
        assertTrue(((UMImage) lastShare().media.get(0)).source instanceof Bitmap);
        d.click(a.findViewById(R.id.right_iv));
        ExtensionInstructionsActivity e = d.next(ExtensionInstructionsActivity.class);
        assertEquals(e.getString(R.string.me_mash_extension_instructions), text(e.getWindow().getDecorView(), R.id.tv_title));
    }

    @Test
    public void olderInviteScreenSharesTheLinkAndShowsInstructions() throws Exception {
        user();
        InvitingFriendsActivity a = (InvitingFriendsActivity) d.open(new Intent(d.app, InvitingFriendsActivity.class));
        assertEquals("http://www.app-share.example/graph-download/", qr(a.findViewById(R.id.iv_inviting_qr)));
        d.click(a.findViewById(R.id.iv_qq));
        assertEquals(SHARE_MEDIA.QQ, lastShare().platform);
        assertEquals("http://www.app-share.example/graph-download/", ((UMWeb) lastShare().media.get(1)).url);
        d.click(a.findViewById(R.id.right_iv));
        d.until("instructions", () -> AppDriver.fragment(a, ExtensionInstructionsFragment.class) != null);
    }

    @Test
    public void teamOverviewCountsTheChainAndSearchOpensAMember() {
        // Builds the chain u → a (registered now) → b (registered three days ago), so u has one
        // direct member and one second-level member, two in all.
        State.User u = user(), a = invite(u, 0), b = invite(a, 3 * DAY);
        MyTeamActivity t = myTeam();
        see(t, R.id.tv_all_number, "2");
        assertEquals("1", text(t, R.id.directly_tv));
        assertEquals("1", text(t, R.id.tv_team_5));
        assertEquals("+1", text(t, R.id.sum_people_tv));
        assertEquals("+2", text(t, R.id.tv_team_4));
        assertEquals("邀请码:" + a.userCode, text(row(t.findViewById(R.id.rv), 0), R.id.id_tv));
        SmartRefreshLayout more = t.findViewById(R.id.refreshLayout);
        // Two load-more rounds are run; the list stays at one row because a is the only direct
        // invitee.
        assertTrue(more.autoLoadMore());
        d.settle();
        assertEquals(1, ((BaseQuickAdapter<?, ?>) ((RecyclerView) t.findViewById(R.id.rv)).getAdapter()).getData().size());
        assertTrue(more.autoLoadMore());
        d.settle();
        // Searching by the second-level member's code opens that member's TeamLevelActivity.
        search(t, b.userCode);
        TeamLevelActivity m = d.next(TeamLevelActivity.class);
        see(m, R.id.my_id, "邀请码：" + b.userCode);
        assertEquals("(二级用户)", text(m, R.id.my_level));
    }

    @Test
    public void memberDrillDownAndMemberCard() {
        State.User u = user(), a = invite(u, 2 * DAY), b = invite(a, DAY);
        a.wechatId = "wx_a";
        a.inService = 1;
        // The wechat id, service flag and one order on item 7 for a are what the member card later
        // shows as wx_a and "1次".
        s.superOrders.add(new State.SuperOrder(7, a.id, System.currentTimeMillis()));
        MyTeamActivity t = myTeam();
        d.click(row(t.findViewById(R.id.rv), 0));
        TeamLevelActivity la = d.next(TeamLevelActivity.class);
        see(la, R.id.my_level, "(一级用户)");
        assertEquals("+1", text(la, R.id.buy_num_tv));
        assertEquals("+1", text(la, R.id.personl_num));
        see(la, R.id.personal_num, "排名(1人)");
        RecyclerView members = la.findViewById(R.id.rv);
        // Scrolling to position 1 brings the list's last child into view; its buy_num_tv text is
        // checked.
        members.scrollToPosition(1);
        d.settle();
        assertTrue(text(members.getChildAt(members.getChildCount() - 1), R.id.buy_num_tv).contains("正式绑定"));
        d.click(row(la.findViewById(R.id.rv), 0));
        TeamLevelActivity lb = d.next(TeamLevelActivity.class);
        see(lb, R.id.my_level, "(二级用户)");
        assertEquals("邀请码：" + b.userCode, text(lb, R.id.my_id));
        // The team list t is still alive under the two opened levels, so its first row can be
        // clicked again to open the member card through the avatar.
        d.click(row(t.findViewById(R.id.rv), 0).findViewById(R.id.head_iv));
        MermberInformationActivity card = d.next(MermberInformationActivity.class);
        see(card, R.id.account_tv, a.userCode);
        assertEquals("一级", text(card, R.id.level_tv));
        assertEquals(u.userCode, text(card, R.id.referrer_tv));
        assertEquals("1次", text(card, R.id.buy_num_tv));
        assertEquals("wx_a", text(card, R.id.wx_id));
    }

    @Test
    public void growthListsShowTodaysMembersAndRecentInviters() {
        // a was registered 20 days ago, p two days ago and today just now; the today list has only
        // today, and the inviter list has a with one recent invite (p).
        State.User u = user(), a = invite(u, 20 * DAY), p = invite(a, 2 * DAY), today = invite(u, 0);
        MyTeamActivity t = myTeam();
        see(t, R.id.tv_team_4, "+2");
        d.click(t.findViewById(R.id.ll_team_add_today));
        MyTeamAddActivity add = d.next(MyTeamAddActivity.class);
        see(add, R.id.tv_add_number, "+1人");
        assertEquals(today.nickName, text(row(add.findViewById(R.id.rv), 0), R.id.name_tv));
        d.click(t.findViewById(R.id.ll_team_add_week));
        MyTeamAdd15Activity add15 = d.next(MyTeamAdd15Activity.class);
        assertEquals("+2位", text(add15, R.id.tv_add_number));
        View inviter = row(add15.findViewById(R.id.rv), 0);
        assertEquals("邀请码:" + a.userCode, text(inviter, R.id.tv_invite_code));
        assertEquals("1", text(inviter, R.id.tv_invited_number));
        // The right part of the inviter row opens the list of people that inviter brought in.
        d.click(inviter.findViewById(R.id.ll_team_add_15_right));
        MyTeamInviterActivity invites = d.next(MyTeamInviterActivity.class);
        assertEquals(a.nickName, text(invites, R.id.tv_add_number));
        assertTrue(AppDriver.texts(row(invites.findViewById(R.id.rv), 0)).contains(p.nickName));
    }

    @Test
    public void medalMembersByMedal() {
        State.User u = user(), a = invite(u, DAY);
        // Only a gets medal type 2, and a's one invitee is what person_num_tv reports as 1.
        a.medalType = 2;
        invite(a, DAY);
        MyTeamActivity t = myTeam();
        d.click(t.findViewById(R.id.iv_team_medal_member));
        MyTeamMedalActivity m = d.next(MyTeamMedalActivity.class);
        see(m, R.id.tv_team_medal_2, "1人");
        d.click(m.findViewById(R.id.ll_team_medal_2));
        MyTeamMedalMemberActivity mm = d.next(MyTeamMedalMemberActivity.class);
        see(mm, R.id.tv_add_number, "1位");
        assertEquals("邀请码:" + a.userCode, text(row(mm.findViewById(R.id.rv), 0), R.id.id_tv));
        assertEquals("1", text(row(mm.findViewById(R.id.rv), 0), R.id.person_num_tv));
    }

    @Test
    public void taskCentreCompletesTasksSharesAndUnlocksTheMedal() {
        State.User u = user();
        invite(u, DAY);
        // One order for u fills the self-purchase task (1/1) and the invite made just before fills
        // the invite task.
        s.superOrders.add(new State.SuperOrder(7, u.id, System.currentTimeMillis()));
        View v = tab(1, TaskFragment.class).getView();
        see(v, R.id.tv_charge1, "自购1单");
        assertEquals("1/1", text(v, R.id.tv_progress1));
        assertEquals("邀请1位好友", text(v, R.id.tv_charge2));
        assertEquals("达人冲锋", text(v, R.id.tv_charge_title));
        // Claiming the first task both lowers the locked points shown and pops a
        // TaskCompletionDialog whose button leads into the share sheet.
        d.click(v.findViewById(R.id.iv_progress1));
        see(v, R.id.tv_unbind_integral, "（待解锁99950积分）");
        Dialog done = ShadowDialog.getLatestDialog();
        assertTrue(done instanceof TaskCompletionDialog);
        assertEquals("完成自购1单任务", text(done.getWindow().getDecorView(), R.id.shop_name_tv1));
        d.click(done.findViewById(R.id.ll_get_btn));
        shareToWechat();
        d.click(v.findViewById(R.id.iv_progress2));
        see(v, R.id.tv_unbind_integral, "（待解锁99900积分）");
        d.click(v.findViewById(R.id.rl_unlock_task));
        see(v, R.id.tv_charge_title, "银牌冲锋");
        // The unlock request is checked on the backend side too: the app must have raised
        // u.medalType to 1.
        assertEquals(1, u.medalType);
        assertEquals("升级达人勋章", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.shop_name_tv));
        assertEquals(v.getContext().getString(R.string.team_medal_1), text(v, R.id.tv_nike_medal));
        assertEquals("1/5", text(v, R.id.tv_invite_progress));
        d.click(v.findViewById(R.id.iv_invite));
        d.next(InvitingFriendsActivity2.class);
    }

    @Test
    public void noticesOnTheTaskTabAndTheirListOpenThePage() {
        user();
        View v = tab(1, TaskFragment.class).getView();
        see(v, R.id.tv_blackboard_title1, "超级团上线   每期限量秒杀，排名前五分奖金");
        d.click(v.findViewById(R.id.ll_task_blackboard));
        NoticeListActivity n = d.next(NoticeListActivity.class);
        RecyclerView rv = n.findViewById(R.id.rv);
        assertEquals("任务中心改版", text(row(rv, 1), R.id.tv_notice_name));
        // The notice list holds three entries; clicking the second passes its page address to
        // BrowserActivity in the "url" extra.
        assertEquals(3, rv.getAdapter().getItemCount());
        d.click(row(rv, 1));
        BrowserActivity page = d.next(BrowserActivity.class);
        assertEquals("http://service.app.example/notice/2.html", page.getIntent().getStringExtra("url"));
    }

    @Test
    public void superGroupListPagesAndOpensAnItem() {
        user();
        SuperRebateActivity a = superList();
        RecyclerView rv = a.findViewById(R.id.rv);
        // The first page has ten rows; after loading more, the count is every product plus one end
        // row.
        assertEquals(10, rv.getAdapter().getItemCount());
        ((SmartRefreshLayout) a.findViewById(R.id.refreshLayout)).autoLoadMore();
        d.until("second page and the end row", () -> rv.getAdapter().getItemCount() == s.array("products").size() + 1);
        assertEquals("碎花连衣裙", text(row(rv, 0), R.id.tv_super_big_tittle));
        d.click(row(rv, 0).findViewById(R.id.ll_super_item_big));
        SuperRebateMyActivity my = d.next(SuperRebateMyActivity.class);
        see(my, R.id.tv_super_pri, "19.90");
        assertEquals("领券3.00元", text(my, R.id.tv_super_receive_pri));
    }

    @Test
    public void superItemRanksBuyersAndBuysAfterTaobaoAuth() {
        // x is a second user who is never signed in; x has two orders on item 10 and u has one,
        // placed between them.
        State.User u = user(), x = s.newUser(phone());
        long now = System.currentTimeMillis();
        s.superOrders.addAll(java.util.Arrays.asList(new State.SuperOrder(10, x.id, now - 3000), new State.SuperOrder(10, u.id, now - 2000),
                new State.SuperOrder(10, x.id, now - 1000)));
        SuperRebateMyActivity my = superItem(10, 2);
        see(my, R.id.tv_super_rebate_order, "1件");
        RecyclerView rank = my.findViewById(R.id.rv_super_my);
        // The ranking puts x first with two items, an intro row second and u third.
        assertEquals(x.nickName, text(row(rank, 0), R.id.tv_super_my_ni));
        assertEquals("2件", text(row(rank, 0), R.id.tv_super_my_num));
        assertTrue(text(row(rank, 1), R.id.tv_item_my_intro).startsWith("独享超级奖金"));
        assertEquals(u.nickName, text(row(rank, 2), R.id.tv_super_my_ni));
        // The buy click reads the activity's private userInfo, so the test waits until reflection
        // sees it filled.
        d.until("profile", () -> field(my, "userInfo") != null);
        d.click(my.findViewById(R.id.tv_super_rebate_buy));
        Dialog auth = ShadowDialog.getLatestDialog();
        assertTrue(auth instanceof AuthDialog && auth.isShowing());
        d.click(auth.findViewById(R.id.btn_auth));
        d.next(AuthActivity.class);
        // Once the backend marks u as authorised, reopening the same item makes the buy button go
        // straight to the product page.
        u.taobaoAuthStatus = 1;
        SuperRebateMyActivity again = superItem(10, 2);
        d.until("profile", () -> field(again, "userInfo") != null);
        d.click(again.findViewById(R.id.tv_super_rebate_buy));
        ProductDetail2Activity product = d.next(ProductDetail2Activity.class);
        assertEquals(1010L, product.getIntent().getLongExtra("product_id", 0));
        assertEquals("taobao", product.getIntent().getStringExtra("platform"));
    }

    @Test
    public void superEarningsListProfitsAndPriorPeriods() {
        State.User u = user(), a = invite(u, DAY);
        long now = System.currentTimeMillis();
        // u and direct invitee a each buy item 3, giving earnings of 5.98 + 1.99 + 0.39 = 8.36.
        s.superOrders.add(new State.SuperOrder(3, u.id, now - 2000));
        s.superOrders.add(new State.SuperOrder(3, a.id, now - 1000));
        SuperRebateMyActivity my = superItem(3, 4);
        see(my, R.id.tv_super_rebate_money, "8.36元");
        assertEquals("2件", text(my, R.id.tv_super_rebate_order));
        // At show status 4 the bottom buy bar is hidden.
        assertEquals(View.GONE, my.findViewById(R.id.ll_super_rebate_bottom).getVisibility());
        d.click(my.findViewById(R.id.btn_look_detail));
        SuperRebateDetailActivity detail = d.next(SuperRebateDetailActivity.class);
        see(detail, R.id.tv_super_detail_money, "8.36元");
        assertEquals("5.98", text(detail, R.id.super_money_tv1));
        assertEquals("1.99", text(detail, R.id.super_money_tv2));
        assertEquals("0.39", text(detail, R.id.super_money_tv3));
        RecyclerView rows = detail.findViewById(R.id.rv);
        assertEquals("自购返   ¥5.98", text(row(rows, 0), R.id.tv_register_time));
        assertEquals("排名奖   ¥0.39", text(row(rows, 2), R.id.tv_register_time));
        d.click(detail.findViewById(R.id.ll_super_detail_money));
        SuperRebatePriorDetailActivity prior = d.next(SuperRebatePriorDetailActivity.class);
        View period = row(prior.findViewById(R.id.rv), 0);
        assertEquals("纯棉短袖T恤", text(period, R.id.num_tv));
        assertEquals("8.36", text(period, R.id.tv_super_detail_money));
        // Reflection reads the prior-periods header field, which must show the same 8.36 total.
        assertEquals("8.36", ((TextView) field(prior, "tv_super_detail_money")).getText().toString());
    }

    @Test
    public void superShareMakesAPosterWithTheShareQr() throws Exception {
        State.User u = user();
        SuperRebateMyActivity my = superItem(4, 2);
        see(my, R.id.tv_super_pri, "49.90");
        d.click(my.findViewById(R.id.tv_super_rebate_share));
        SuperShareActivity share = d.next(SuperShareActivity.class);
        see(share, R.id.title_tv, "印花宽松T恤");
        // The share QR is u's invite URL with "&superId=4" appended for this item.
        assertEquals(u.inviteUrl + "&superId=4", qr(share.findViewById(R.id.iv_share_all_er)));
        d.click(share.findViewById(R.id.copy_tv));
        String copied = ((ClipboardManager) d.app.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString();
        // The copied text starts with the item title and embeds the item id 4 with u's code
        // between the ￥ marks.
        assertTrue(copied.startsWith("印花宽松T恤") && copied.contains("￥SB4" + u.userCode + "￥"));
        d.click(share.findViewById(R.id.tv_super_share));
        shareToWechat();
    }

    @Test
    public void countdownShowsNotStartedRunningAndEnded() {
        user();
        RecyclerView rv = superList().findViewById(R.id.rv);
        // Row 0 is running (countdown to end, hours of two or more digits), row 1 has not started,
        // and row 2 has ended, with its countdown hidden.
        assertTrue(text(row(rv, 0), R.id.tv_super_big_count_down).matches("距结束：\\d{2,}:\\d\\d:\\d\\d"));
        assertTrue(text(row(rv, 1), R.id.tv_super_big_count_down).startsWith("距开始："));
        assertEquals(View.GONE, row(rv, 2).findViewById(R.id.tv_super_big_count_down).getVisibility());
        assertEquals("已结束", text(row(rv, 2), R.id.tv_super_small_stop));
        d.click(row(rv, 1).findViewById(R.id.ll_super_item_big));
        SuperRebateMyActivity waiting = d.next(SuperRebateMyActivity.class);
        // Only the hour field is polled; it must reach a value from 00 to 23.
        d.until("hours to the start", () -> text(waiting, R.id.tv_super_count_down_hour).matches("2[0-3]|[01]\\d"));
        assertEquals(View.VISIBLE, waiting.findViewById(R.id.tv_super_start).getVisibility());
        SuperRebateMyActivity running = superItem(1, 2);
        d.until("hours to the end", () -> text(running, R.id.tv_count_down_hour1).matches("\\d\\d"));
        assertEquals(View.VISIBLE, running.findViewById(R.id.ll_price_count_down).getVisibility());
    }

    @Test
    public void fifteenDayInvitersTakeTheInviterScreensTwoWeeks() {
        State.User u = user(), a = invite(u, 20 * DAY);
        invite(a, 13 * DAY);
        // This member is dated one hour after midnight fifteen days ago, just outside the two-week
        // window, so only the 13-day invite counts and a shows 1.
        invite(a, 0).regDate = LocalDate.now().minusDays(15).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli() + 3600_000;
        MyTeamActivity t = myTeam();
        see(t, R.id.tv_all_number, "3");
        d.click(t.findViewById(R.id.ll_team_add_week));
        MyTeamAdd15Activity add15 = d.next(MyTeamAdd15Activity.class);
        assertEquals("1", text(row(add15.findViewById(R.id.rv), 0), R.id.tv_invited_number));
        assertEquals(1, ((RecyclerView) add15.findViewById(R.id.rv)).getAdapter().getItemCount());
    }

    private String phone() {
        // Built from the current user count; for example, with two users it is 17711000002.
        // Numbers differ only if every created user is added to s.users.
        return String.valueOf(17711000000L + s.users.size());
    }

    private State.User user() {
        return d.signedIn(phone());
    }

    private State.User invite(State.User inviter, long ago) {
        // superiorCode ties the new member to the inviter, and regDate is moved back by ago
        // milliseconds.
        State.User m = s.newUser(phone());
        m.superiorCode = inviter.userCode;
        m.regDate = System.currentTimeMillis() - ago;
        return m;
    }

    private MainActivity main() {
        // Each call launches the app again and waits for ShopFragment, which holds the tab bar
        // that tab() clicks.
        d.launch();
        MainActivity main = d.next(MainActivity.class);
        d.until("shop screen", () -> AppDriver.fragment(main, ShopFragment.class) != null);
        return main;
    }

    private <T extends Fragment> T tab(int index, Class<T> cls) {
        MainActivity main = main();
        QMUITabSegment tabs = AppDriver.fragment(main, ShopFragment.class).getView().findViewById(R.id.tabs);
        d.click(tabs.getChildAt(index));
        // The wait covers both the fragment being attached and its view being created, since the
        // callers read the view right away.
        d.until(cls.getSimpleName(), () -> AppDriver.fragment(main, cls) != null && AppDriver.fragment(main, cls).getView() != null);
        return AppDriver.fragment(main, cls);
    }

    private MyTeamActivity myTeam() {
        MeFragment2 me = tab(3, MeFragment2.class);
        d.click(me.getView().findViewById(R.id.team_ll));
        return d.next(MyTeamActivity.class);
    }

    private SuperRebateActivity superList() {
        // The super list is opened the way the app does it, by a local broadcast carrying
        // SaleTab.SUPER; the test then waits for the first page.
        LocalBroadcastManager.getInstance(main()).sendBroadcast(new Intent("jump_rebate").putExtra("rebate_come", SaleTab.SUPER));
        SuperRebateActivity a = d.next(SuperRebateActivity.class);
        d.until("first page", () -> ((RecyclerView) a.findViewById(R.id.rv)).getAdapter().getItemCount() > 0);
        return a;
    }

    /** The item page as the home ONEPIC row and the list open it. */
    private SuperRebateMyActivity superItem(long id, int status) {
        // Navigates by route with superId and showStatus, starting from the application context.
        ARouter.getInstance().build("/super/main/my").withLong("superId", id).withInt("showStatus", status).navigation(d.app);
        return d.next(SuperRebateMyActivity.class);
    }

    private void search(MyTeamActivity t, String code) {
        EditText box = t.findViewById(R.id.et_team_search);
        box.setText(code);
        // Sending IME_ACTION_SEARCH acts like pressing search on the keyboard, which is what
        // starts the lookup.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    private void shareToWechat() {
        // The profile is set before the click; noShareApps clears it after the test.
        UMShareAPI.setProfile(Collections.singletonMap("name", "微信用户"));
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof QMUIBottomSheet);
        int shared = ShareAction.SHARED.size();
        // The view tagged 0 in the bottom sheet must add exactly one entry to ShareAction.SHARED,
        // with platform WEIXIN.
        d.click(sheet.getWindow().getDecorView().findViewWithTag(0));
        assertEquals(shared + 1, ShareAction.SHARED.size());
        assertEquals(SHARE_MEDIA.WEIXIN, lastShare().platform);
    }

    private static ShareAction lastShare() {
        // This throws if nothing has been shared yet.
        return ShareAction.SHARED.get(ShareAction.SHARED.size() - 1);
    }

    private String qr(ImageView v) throws Exception {
        // Each poll asks for a new layout pass and waits until the ImageView holds a
        // BitmapDrawable.
        d.until("QR code", () -> {
            v.getRootView().requestLayout(); // as a device lays the screen out again once the portraits load
            return v.getDrawable() instanceof BitmapDrawable;
        });
        Bitmap b = ((BitmapDrawable) v.getDrawable()).getBitmap();
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        // The ARGB pixels are binarised and decoded with ZXing; the decode throws if no QR code is
        // found, which is why the method declares Exception.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(b.getWidth(), b.getHeight(), px)))).getText();
    }

    private View row(RecyclerView rv, int position) {
        // For a BaseQuickAdapter the wait also needs the data to reach past position; then it
        // scrolls there and waits until the view holder is bound.
        d.until("row " + position, () -> {
            if (rv.getAdapter() instanceof BaseQuickAdapter && ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size() <= position) return false;
            rv.scrollToPosition(position);
            return rv.findViewHolderForAdapterPosition(position) != null;
        });
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private void see(Activity a, int id, String expected) {
        see(a.getWindow().getDecorView(), id, expected);
    }

    private void see(View root, int id, String expected) {
        try {
            // If the wait fails, assertEquals runs again so the failure shows both the expected
            // and the actual text.
            d.until(expected, () -> expected.equals(text(root, id)));
        } catch (AssertionError e) {
            assertEquals(expected, text(root, id));
        }
    }

    private static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        // The view must exist and be a TextView, otherwise this throws.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static Object field(Object o, String name) {
        try {
            // getDeclaredField looks only at the runtime class itself, so inherited fields are not
            // found and the lookup fails as an IllegalStateException.
            java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
