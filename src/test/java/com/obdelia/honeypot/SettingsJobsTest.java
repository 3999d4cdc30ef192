/*
 * Drives the app's account-settings, help, feedback, customer-service, update-check and message
 * screens in Robolectric against an in-process backend held by an AppDriver. Each test signs a
 * phone number in and launches MainActivity. It reaches a screen through the shop screen's tab bar
 * and the Me tab, acts on views, and then checks what is displayed and what the backend recorded,
 * such as the user, sent feedback and update checks. Waits go through d.until with a label, so
 * asynchronous loads are polled rather than assumed done. Each test uses its own phone number.
 */
package com.obdelia.honeypot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.obdelia.honeypot.bean.MessageBean;
import com.obdelia.honeypot.dao.DataBaseUtils;
import com.obdelia.honeypot.view.activity.AccountSettingActivity;
import com.obdelia.honeypot.view.activity.BrowserActivity;
import com.obdelia.honeypot.view.activity.CommonQuestionActivity;
import com.obdelia.honeypot.view.activity.EditNicknameACtivity;
import com.obdelia.honeypot.view.activity.MainActivity;
import com.obdelia.honeypot.view.activity.Message2Activity;
import com.obdelia.honeypot.view.activity.MessageActivity;
import com.obdelia.honeypot.view.activity.QuestionDetailActivity;
import com.obdelia.honeypot.view.activity.SetWxActivity;
import com.obdelia.honeypot.view.activity.WXServiceActivity;
import com.obdelia.honeypot.view.fragment.AboutFragment;
import com.obdelia.honeypot.view.fragment.ChangeTelephoneFragment;
import com.obdelia.honeypot.view.fragment.FeedbackFragment;
import com.obdelia.honeypot.view.fragment.HelpFragment;
import com.obdelia.honeypot.view.fragment.MeFragment2;
import com.obdelia.honeypot.view.fragment.ShopFragment;
import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.qmuiteam.qmui.widget.grouplist.QMUICommonListItemView;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import backend.State;

@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {

    /**
     * Driver used by every helper here; it supplies the backend state, the application context,
     * and the launch, click, next-screen and wait calls.
     */
    private final AppDriver d = new AppDriver();
    /**
     * Backend record of the signed-in user; start replaces it, and tests read it after UI actions
     * to see what the app sent to the backend.
     */
    private State.User user;

    /** LocalBroadcastManager outlives the test, so the opened screens are closed and stop receiving. */
    @After
    public void close() {
        d.close();
    }

    /**
     * Signs the phone in before launching so MainActivity opens signed in, then waits for
     * ShopFragment because the Me tab is reached through its tab bar.
     */
    private MainActivity start(String phone) {
        user = d.signedIn(phone);
        d.launch();
        MainActivity main = d.next(MainActivity.class);
        d.until("shop screen", () -> AppDriver.fragment(main, ShopFragment.class) != null);
        return main;
    }

    private MeFragment2 meTab(MainActivity main) {
        // Child 3 of the tab segment is the Me tab; the fragment is returned only once it is
        // attached.
        QMUITabSegment tabs = AppDriver.fragment(main, ShopFragment.class).getView().findViewById(R.id.tabs);
        d.click(tabs.getChildAt(3));
        d.until("me tab", () -> AppDriver.fragment(main, MeFragment2.class) != null);
        return AppDriver.fragment(main, MeFragment2.class);
    }

    /** Taps the Me grid entry at the position. */
    private void meGrid(MainActivity main, int position) {
        RecyclerView rv = meTab(main).getView().findViewById(R.id.rv);
        // Measures at an exact 1080 px width with unbounded height and lays out at that height, so
        // the grid's rows, including the one at position, get view holders; without this,
        // findViewHolderForAdapterPosition can return null and the click throws.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        d.click(rv.findViewHolderForAdapterPosition(position).itemView);
    }

    /**
     * Opens settings from the Me tab's setting entry and waits until the member-number row shows
     * more than its label, which means the user info has arrived.
     */
    private AccountSettingActivity settings(String phone) {
        MainActivity main = start(phone);
        d.click(meTab(main).getView().findViewById(R.id.setting_fl));
        AccountSettingActivity s = d.next(AccountSettingActivity.class);
        d.until("user info", () -> AppDriver.texts(row(s, R.string.member_num)).size() > 1);
        return s;
    }

    /**
     * Finds the list item inside group_lv whose texts include the label string; the result is null
     * when no such row exists.
     */
    private static QMUICommonListItemView row(Activity a, int label) {
        return find(a.findViewById(R.id.group_lv), QMUICommonListItemView.class, a.getString(label));
    }

    /**
     * Returns the second text of the row, the value beside the label, or an empty string when the
     * row shows only its label.
     */
    private static String detail(Activity a, int label) {
        List<String> t = AppDriver.texts(row(a, label));
        return t.size() > 1 ? t.get(1) : "";
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View v, Class<T> cls, String text) {
        if (cls.isInstance(v) && AppDriver.texts(v).contains(text)) return (T) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), cls, text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private void clickDialog(String action) {
        // Uses the most recently created dialog, so that dialog must be the one holding the
        // button; the button is found by its visible text.
        Dialog dialog = ShadowDialog.getLatestDialog();
        d.click(find(dialog.getWindow().getDecorView(), TextView.class, action));
    }

    private String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Writes 4096 zero bytes to photo.jpg in the app files dir, replacing any earlier file, and
     * returns it for use as a picked image.
     */
    private File picture(Context c) throws IOException {
        File f = new File(c.getFilesDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[4096]);
        }
        return f;
    }

    /** Answers the picker the activity started with the picture. */
    private void pick(Activity a) throws IOException {
        // Takes the next intent the activity started, which must be a content picker, and replies
        // RESULT_OK with a file URI of the test picture as if the user chose it.
        Intent picker = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture(a))));
    }

    private String clipboard() {
        // Reads the clipboard through the application context, so copies made from any screen are
        // seen; toString fails with a NullPointerException when nothing was copied.
        return ((ClipboardManager) d.app.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString();
    }

    @Test
    public void accountSettingsShowTheUser() {
        // The referrer is created first and made the superior of the test user, so the referrer
        // row shows the referrer's user code.
        State.User referrer = d.backend.state.newUser("13800000010");
        user = d.signedIn("13800000011");
        user.superiorCode = referrer.userCode;
        // settings signs the same phone in again and replaces user; the assertions below read
        // user.userCode and user.nickName from that field.
        AccountSettingActivity s = settings("13800000011");
        assertEquals("(点我复制)" + user.userCode, detail(s, R.string.member_num));
        assertEquals(referrer.userCode, detail(s, R.string.referrer_account));
        // The phone is shown masked, keeping the first three and last four digits: 13800000011
        // becomes 138****0011.
        assertEquals("138****0011", detail(s, R.string.phone_num));
        assertEquals(user.nickName, detail(s, R.string.nick_name));
        assertEquals(s.getString(R.string.unbind), detail(s, R.string.ali_account));
        assertEquals("v1.0.0", detail(s, R.string.version_code));
        // Tapping the member row copies the bare user code, without the prefix shown in the row.
        d.click(row(s, R.string.member_num));
        assertEquals(user.userCode, clipboard());
    }

    @Test
    public void avatarAndNicknameChange() throws IOException {
        AccountSettingActivity s = settings("13800000021");
        // The avatar tap starts the content picker; pick answers it, and the upload shows up as a
        // non-empty portrait on the backend user.
        d.click(s.findViewById(R.id.head_iv));
        pick(s);
        d.until("portrait stored", () -> !user.portrait.isEmpty());
        d.click(row(s, R.string.nick_name));
        EditNicknameACtivity edit = d.next(EditNicknameACtivity.class);
        ((EditText) edit.findViewById(R.id.et_nickname)).setText("小蜜");
        d.click(edit.findViewById(R.id.btn_save));
        d.until("nickname saved", edit::isFinishing);
        assertEquals("小蜜", user.nickName);
        // Delivers the editor's result code and data back to the settings screen through its
        // shadow; the nickname row is checked only after this delivery.
        shadowOf(s).receiveResult(new Intent(s, EditNicknameACtivity.class), shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        assertEquals("小蜜", detail(s, R.string.nick_name));
    }

    @Test
    public void changePhoneNeedsTheCodeOfTheNewPhone() {
        AccountSettingActivity s = settings("13800000031");
        d.click(row(s, R.string.phone_num));
        ChangeTelephoneFragment f = AppDriver.fragment(s, ChangeTelephoneFragment.class);
        EditText phone = f.getView().findViewById(R.id.et_change_phone);
        EditText code = f.getView().findViewById(R.id.et_change_verification_code);
        // A code is requested for this number, but later submissions use a different number.
        phone.setText("13913913900");
        d.click(f.getView().findViewById(R.id.btn_verification_code));
        // The hint shows the number with xxxx in the middle: 13913913900 becomes 139xxxx3900.
        d.until("code sent", () -> ((TextView) f.getView().findViewById(R.id.tv_verification_hint)).getText().toString().contains("139xxxx3900"));
        // Ten digits are rejected locally with the format toast, which is checked right after the
        // click without waiting.
        phone.setText("1390000003");
        code.setText("123456");
        d.click(f.getView().findViewById(R.id.btn_submit));
        assertEquals(s.getString(R.string.phone_format_error), toast());
        phone.setText("13900000032");
        d.click(f.getView().findViewById(R.id.btn_submit));
        // The 11-digit number passes the format check, but 123456 is not a code issued for it, so
        // the backend answers with the error toast.
        d.until("wrong code refused", () -> "验证码错误".equals(toast()));
        // issueSms yields a valid code for this phone under the changePhone purpose; the change
        // then goes through and the row shows 139****0032.
        code.setText(d.backend.state.issueSms("13900000032", "changePhone"));
        d.click(f.getView().findViewById(R.id.btn_submit));
        d.until("phone shown", () -> "139****0032".equals(detail(s, R.string.phone_num)));
        assertEquals("13900000032", user.phone);
    }

    @Test
    public void ownWechatIdSetAndCleared() {
        AccountSettingActivity s = settings("13800000041");
        d.click(s.findViewById(R.id.set_wx_tv));
        SetWxActivity set = d.next(SetWxActivity.class);
        EditText id = set.findViewById(R.id.wx_et);
        // 9wx is refused without a request, which the test checks as the latest dialog not
        // showing.
        id.setText("9wx");
        d.click(set.findViewById(R.id.set_wx));
        assertFalse("nothing sent", ShadowDialog.getLatestDialog().isShowing());
        id.setText("honey_wx01");
        d.click(set.findViewById(R.id.set_wx));
        d.until("id saved", set::isFinishing);
        assertEquals("honey_wx01", user.wechatId);
        // Waits until the latest dialog is hidden again, labelled as the settings reload, before
        // opening the editor a second time.
        d.until("settings reloaded", () -> !ShadowDialog.getLatestDialog().isShowing());
        d.click(s.findViewById(R.id.wx_service_ll));
        // The second editor, reached from the service row, is prefilled with the saved id, and
        // submitting from it leaves the backend id empty.
        SetWxActivity clear = d.next(SetWxActivity.class);
        assertEquals("honey_wx01", ((EditText) clear.findViewById(R.id.wx_et)).getText().toString());
        d.click(clear.findViewById(R.id.set_wx));
        d.until("id cleared", clear::isFinishing);
        assertEquals("", user.wechatId);
    }

    @Test
    public void cacheAboutAndPrivacy() throws IOException {
        MainActivity main = start("13800000051");
        // A 2048-byte file in the cache dir shows as 2.00K, that is 2048 / 1024 with two decimals,
        // so the dir must hold nothing else when settings open.
        try (FileOutputStream out = new FileOutputStream(new File(main.getCacheDir(), "img.cache"))) {
            out.write(new byte[2048]);
        }
        d.click(meTab(main).getView().findViewById(R.id.setting_fl));
        AccountSettingActivity s = d.next(AccountSettingActivity.class);
        assertEquals("2.00K", detail(s, R.string.clear_memory));
        d.click(row(s, R.string.clear_memory));
        // Confirming the dialog empties the cache dir, and the row then reads 0K.
        clickDialog("确定");
        assertEquals("0K", detail(s, R.string.clear_memory));
        assertEquals(0, main.getCacheDir().list().length);
        d.click(row(s, R.string.about_us));
        AboutFragment about = AppDriver.fragment(s, AboutFragment.class);
        assertEquals("v1.0.0", ((TextView) about.getView().findViewById(R.id.tv_about_version)).getText().toString());
        // About and feedback open as fragments inside the settings activity; back removes each one
        // before the next row is tapped.
        s.onBackPressed();
        d.click(row(s, R.string.suggestion));
        assertNotNull(AppDriver.fragment(s, FeedbackFragment.class));
        s.onBackPressed();
        d.click(row(s, R.string.privacy));
        BrowserActivity browser = d.next(BrowserActivity.class);
        // Privacy opens the browser with a bundled asset URL in the url extra.
        assertEquals("file:///android_asset/privacy.html", browser.getIntent().getStringExtra("url"));
    }

    @Test
    public void feedbackWithTextAndPhoto() throws IOException {
        MainActivity main = start("13800000061");
        // Grid position 8 opens feedback inside MainActivity.
        meGrid(main, 8);
        FeedbackFragment f = AppDriver.fragment(main, FeedbackFragment.class);
        // Empty content is refused with a toast before anything is sent.
        d.click(f.getView().findViewById(R.id.btn_feedback_submit));
        assertEquals(main.getString(R.string.please_input_feedback_content), toast());
        RecyclerView photos = f.getView().findViewById(R.id.rv_feedback_phone);
        // Position 0 of the photo list starts the picker; after pick the list holds two items,
        // while the sent feedback carries one image.
        d.click(photos.findViewHolderForAdapterPosition(0).itemView);
        pick(main);
        d.until("photo shown", () -> photos.getAdapter().getItemCount() == 2);
        ((EditText) f.getView().findViewById(R.id.et_content)).setText("返利到账太慢");
        d.click(f.getView().findViewById(R.id.btn_feedback_submit));
        // The fragment is removed once the backend accepts the feedback, and the last feedback
        // entry is the one sent here.
        d.until("feedback sent", () -> AppDriver.fragment(main, FeedbackFragment.class) == null);
        Map<String, Object> sent = d.backend.state.feedback.get(d.backend.state.feedback.size() - 1);
        assertEquals("返利到账太慢", sent.get("content"));
        assertEquals(1, ((List<?>) sent.get("images")).size());
    }

    @Test
    public void helpAndCommonQuestions() {
        MainActivity main = start("13800000071");
        // Grid position 1 opens the help text; position 3 opens the question types.
        meGrid(main, 1);
        HelpFragment help = AppDriver.fragment(main, HelpFragment.class);
        assertTrue(((TextView) help.getView().findViewById(R.id.tv_help)).getText().toString().startsWith("1.如何使用蜜罐儿领劵"));
        main.onBackPressed();
        meGrid(main, 3);
        CommonQuestionActivity types = d.next(CommonQuestionActivity.class);
        RecyclerView rv = types.findViewById(R.id.rv);
        // Type row 3 leads to the order questions, whose title count equals the length of the
        // question_order_title array.
        d.click(rv.findViewHolderForAdapterPosition(3).itemView);
        QuestionDetailActivity detail = d.next(QuestionDetailActivity.class);
        assertEquals("关于订单", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView qa = detail.findViewById(R.id.rv);
        int titles = qa.getAdapter().getItemCount();
        assertEquals(detail.getResources().getStringArray(R.array.question_order_title).length, titles);
        // Tapping the first question adds one item, so the count grows from titles to titles + 1.
        d.click(qa.findViewHolderForAdapterPosition(0).itemView);
        assertEquals(titles + 1, qa.getAdapter().getItemCount());
    }

    @Test
    public void customerServiceShowsTheManager() {
        // The manager, made superior of the signed-in user, supplies the name and wechatId shown
        // on the service screen.
        State.User manager = d.backend.state.newUser("13800000080");
        manager.nickName = "客服小王";
        manager.wechatId = "service_wang";
        d.signedIn("13800000081").superiorCode = manager.userCode;
        MainActivity main = start("13800000081");
        meGrid(main, 7);
        WXServiceActivity service = d.next(WXServiceActivity.class);
        d.until("manager shown", () -> ((TextView) service.findViewById(R.id.wx_tv)).getText().length() > 0);
        assertEquals("客服小王", ((TextView) service.findViewById(R.id.name_tv)).getText().toString());
        assertEquals("service_wang", ((TextView) service.findViewById(R.id.wx_tv)).getText().toString());
        // The copy button puts the manager's wechatId on the clipboard.
        d.click(service.findViewById(R.id.copy_wx));
        assertEquals("service_wang", clipboard());
    }

    /**
     * Overrides the versionCode of the app's own package info in the shadow package manager; the
     * update check sends this value, as updateCheckComparesVersions asserts.
     */
    private void installedVersion(int verCode) {
        shadowOf(d.app.getPackageManager()).getInternalMutablePackageInfo(d.app.getPackageName()).versionCode = verCode;
    }

    /**
     * Waits for any alert dialog; updateCheckComparesVersions resets the shadow between dialogs so
     * that an earlier, dismissed one is not returned.
     */
    private AlertDialog updateDialog() {
        d.until("update dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void updateCheckComparesVersions() {
        installedVersion(100);
        // Counts the checks already recorded so the one from this settings screen is found at
        // index asked.
        int asked = d.backend.state.updateChecks.size();
        AccountSettingActivity s = settings("13800000091");
        d.until("check answered", () -> d.backend.state.updateChecks.size() > asked);
        // The backend received the installed code, 100.
        assertEquals(100L, (long) d.backend.state.updateChecks.get(asked));
        // Waits 500 ms of wall time so that a late dialog would already be showing before
        // asserting there is none.
        long settle = System.currentTimeMillis() + 500;
        d.until("settled", () -> System.currentTimeMillis() > settle);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // From the results: installed 100 brings no dialog, 99 brings a cancelable dialog titled
        // for 1.0.0, and 98 brings a non-cancelable one.
        installedVersion(99);
        d.click(row(s, R.string.version_code));
        AlertDialog newer = updateDialog();
        assertEquals("发现新版本 1.0.0", shadowOf(newer).getTitle().toString());
        assertTrue(shadowOf(newer).isCancelable());
        newer.dismiss();
        // Clears the latest alert dialog so updateDialog waits for the one from the next tap.
        ShadowAlertDialog.reset();
        installedVersion(98);
        d.click(row(s, R.string.version_code));
        assertFalse(shadowOf(updateDialog()).isCancelable());
    }

    @Test
    public void forcedUpdateInstallNeedsThePermission() {
        // Installed 98 yields the forced dialog right at launch, without opening settings.
        installedVersion(98);
        MainActivity main = start("13800000101");
        AlertDialog forced = updateDialog();
        d.click(forced.getButton(AlertDialog.BUTTON_POSITIVE));
        // The one-element array lets the wait condition keep the intent it found.
        Intent[] asked = new Intent[1];
        d.until("install permission asked", () -> (asked[0] = shadowOf(main).getNextStartedActivity()) != null
                && Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES.equals(asked[0].getAction()));
        // Denying the unknown-sources grant shows a toast and finishes MainActivity.
        shadowOf(main).receiveResult(asked[0], Activity.RESULT_CANCELED, null);
        assertEquals("请去授予权限！", toast());
        assertTrue(main.isFinishing());
    }

    /**
     * Builds a push with the given id, title and text and delivers it through the push agent;
     * stored() later reads the results from the message database.
     */
    private void push(String id, String title, String text) {
        UMessage m = new UMessage();
        m.msg_id = id;
        m.title = title;
        m.text = text;
        PushAgent.getInstance(d.app).deliver(m);
        // Spins at least 5 ms so consecutive pushes are delivered at distinct wall-clock times;
        // the message tests expect the last pushed first.
        long next = System.currentTimeMillis() + 5;
        while (System.currentTimeMillis() < next) Thread.yield();
    }

    private List<MessageBean> stored() {
        // Reads every stored message straight from the database, bypassing the screen.
        return DataBaseUtils.getInstance().getDatabase().messageDao().getAllMessages();
    }

    @Test
    public void messagesListNewestFirstAndDelete() {
        MainActivity main = start("13800000111");
        push("m1", "返利到账", "您的返利已到账");
        push("m2", "系统通知", "新版本上线");
        push("m3", "活动", "双十一");
        d.click(meTab(main).getView().findViewById(R.id.message_fl));
        Message2Activity inbox = d.next(Message2Activity.class);
        RecyclerView rv = inbox.findViewById(R.id.rv_message);
        d.until("messages listed", () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 3);
        // Child 0 is the latest push, m3, with its title and text first among the row's texts;
        // child 2 is m1.
        assertEquals(Arrays.asList("活动", "双十一"), AppDriver.texts(rv.getChildAt(0)).subList(0, 2));
        assertEquals("返利到账", AppDriver.texts(rv.getChildAt(2)).get(0));
        // The right view of a row deletes that message, leaving 2 in the database.
        d.click(rv.getChildAt(1).findViewById(R.id.right));
        assertEquals(2, stored().size());
        d.click(inbox.findViewById(R.id.btn_menu));
        assertEquals(View.VISIBLE, inbox.findViewById(R.id.fl_message_menu).getVisibility());
        // Select-all followed by delete empties the database and hides the menu button.
        d.click(inbox.findViewById(R.id.cb_message_all));
        d.click(inbox.findViewById(R.id.btn_message_delete));
        assertTrue(stored().isEmpty());
        assertEquals(View.GONE, inbox.findViewById(R.id.btn_menu).getVisibility());
    }

    @Test
    public void legacyMessageListSelectsAll() {
        start("13800000121");
        push("m1", "返利到账", "您的返利已到账");
        push("m2", "系统通知", "新版本上线");
        // Opened directly by intent rather than through the Me tab.
        MessageActivity list = (MessageActivity) d.open(new Intent(d.app, MessageActivity.class));
        RecyclerView rv = list.findViewById(R.id.rv_message);
        d.until("listed", () -> rv.getChildCount() == 2);
        // Newest first here too: m2 comes before m1.
        assertEquals("系统通知", AppDriver.texts(rv.getChildAt(0)).get(0));
        d.click(list.findViewById(R.id.btn_menu));
        // Select-all marks the selection image of each row.
        d.click(list.findViewById(R.id.cb_message_all));
        assertTrue(rv.getChildAt(0).findViewById(R.id.sel_iv).isSelected());
        assertTrue(rv.getChildAt(1).findViewById(R.id.sel_iv).isSelected());
    }
}
