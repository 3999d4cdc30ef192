/*
 * Robolectric tests of the product screens. They cover the detail page and its prices, and buying:
 * on tmall after authorisation, on jd through a browser page. They also cover favourites, share
 * posters and copying, history and bundled web pages. Last is the clipboard check that opens a
 * copied product link or code when the app comes back to the foreground. Tests sign in through the
 * AppDriver, route by ARouter paths or the static openProduct and navigateTo calls, and wait with
 * d.until for the backend's answers. Trade pages and shares are read back from static lists on
 * AlibcTrade and ShareAction, which setUp empties together with the app's remembered copy and the
 * share profile.
 */
package com.obdelia.honeypot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.page.AlibcPage;
import com.obdelia.honeypot.adapter.MyCollectionAdapter;
import com.obdelia.honeypot.adapter.ShareImgAdapter;
import com.obdelia.honeypot.application.MyApplication;
import com.obdelia.honeypot.bean.UserInfoBean;
import com.obdelia.honeypot.view.activity.AuthActivity;
import com.obdelia.honeypot.view.activity.BrowserActivity;
import com.obdelia.honeypot.view.activity.MainActivity;
import com.obdelia.honeypot.view.activity.MyCollectionsActivity;
import com.obdelia.honeypot.view.activity.MyHistoryActivity;
import com.obdelia.honeypot.view.activity.ProductDetail2Activity;
import com.obdelia.honeypot.view.activity.ProductShareActivity;
import com.obdelia.honeypot.view.activity.ShareActivity2;
import com.obdelia.honeypot.widget.AuthCancelDialog;
import com.obdelia.honeypot.widget.AuthDialog;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import backend.State;

@RunWith(RobolectricTestRunner.class)
public class ProductJobsTest {

    AppDriver d;
    /**
     * Activities that leaveAndReturn has already stopped, so a later call doesn't pause or stop
     * them twice.
     */
    final Set<Activity> stopped = new HashSet<>();

    @Before
    public void setUp() {
        d = new AppDriver();
        // These statics outlive a test. defaultValue holds what the app itself copied, and SHOWN
        // and SHARED are read by index, so leftovers would shift those asserts.
        MyApplication.defaultValue = null;
        AlibcTrade.SHOWN.clear();
        ShareAction.SHARED.clear();
        UMShareAPI.setProfile(null);
    }

    @After
    public void close() {
        d.close();
    }

    /** Signs in as a fresh user and starts the app on its main screen. */
    State.User start(String phone) {
        State.User u = d.signedIn(phone);
        // The user is signed in before launch, so the first screen expected is MainActivity.
        d.launch();
        d.next(MainActivity.class);
        return u;
    }

    ProductDetail2Activity detail(long id, String platform) {
        ARouter.getInstance().build("/product/detail").withLong("product_id", id).withString("platform", platform).navigation();
        ProductDetail2Activity a = d.next(ProductDetail2Activity.class);
        // Waits for user info as well as the title, since buying checks the auth status held in
        // userInfo.
        d.until("product and user info", () -> text(a, R.id.title_tv).length() > 0 && field(a, "userInfo") != null);
        return a;
    }

    static String text(Activity a, int id) {
        // Reads a single TextView only; a cast error means the id names another view type.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static Object field(Object o, String name) {
        try {
            java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            // Checked reflection exceptions are wrapped so this can run inside d.until lambdas.
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    ActivityController<? extends Activity> controller(Activity a) {
        // The activity must have been opened through the driver, or get() throws.
        return d.opened.stream().filter(c -> c.get() == a).findFirst().get();
    }

    String clipboard() {
        // Text of the first item of the primary clip; this throws when the clipboard is empty.
        return ((ClipboardManager) d.app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
    }

    void copy(String text) {
        ((ClipboardManager) d.app.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText(null, text));
    }

    /** The user leaves the app and comes back to the activity. */
    void leaveAndReturn(Activity a) {
        // Acts as if the app went to the background. Finishing activities not yet destroyed are
        // destroyed, and live ones are paused and stopped once; then only the given activity is
        // restarted and resumed.
        for (ActivityController<? extends Activity> c : d.opened) {
            if (c.get().isFinishing() && !c.get().isDestroyed()) c.pause().stop().destroy();
            else if (!stopped.contains(c.get()) && !c.get().isDestroyed()) c.pause().stop();
            // Every visited activity is marked, including destroyed ones, so later calls skip
            // them.
            stopped.add(c.get());
        }
        controller(a).restart().resume();
        // The resumed activity counts as running again, so the next call stops it.
        stopped.remove(a);
    }

    @Test
    public void listTapOpensDetailWithImagesPricesAndFavouriteState() {
        start("13900000701");
        MainActivity.openProduct("", "tmall", 1001);
        ProductDetail2Activity a = d.next(ProductDetail2Activity.class);
        d.until("product", () -> text(a, R.id.title_tv).length() > 0);
        assertEquals("碎花连衣裙", text(a, R.id.title_tv));
        assertEquals("碎花旗舰店", text(a, R.id.shop_name_tv));
        assertEquals("19.90", text(a, R.id.money_tv));
        assertEquals("3.00", text(a, R.id.coupon_tv));
        assertEquals("1.99", text(a, R.id.discount_tv));
        assertEquals("27.90", text(a, R.id.realprice_tv));
        // The banner's index text "1/2" means two images, with the first one showing.
        assertEquals(Collections.singletonList("1/2"), AppDriver.texts(a.findViewById(R.id.vp_index_banner)));
        assertFalse(a.findViewById(R.id.collection_iv).isSelected());
    }

    @Test
    public void buyingOnTmallNeedsTaobaoAuthorisationFirst() throws Exception {
        State.User u = start("13900000702");
        ProductDetail2Activity a = detail(1001, "tmall");
        // Waits for the promotion link so the later buy has a URL to open.
        d.until("promotion link", () -> field(a, "taobaoUrl") != null);
        // Without authorisation, buying shows AuthDialog and opens no trade page.
        d.click(a.findViewById(R.id.order_tv));
        assertTrue(AlibcTrade.SHOWN.isEmpty());
        assertTrue(ShadowDialog.getLatestDialog() instanceof AuthDialog);
        d.click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_auth));

        AuthActivity auth = d.next(AuthActivity.class);
        WebView web = auth.findViewById(R.id.webview);
        assertEquals("https://auth.example/taobao/auth?userId=" + u.id, shadowOf(web).getLastLoadedUrl());
        // Back asks whether to cancel; continuing keeps the auth page open.
        d.click(auth.findViewById(R.id.btn_back));
        assertTrue(ShadowDialog.getLatestDialog() instanceof AuthCancelDialog);
        d.click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_continue));
        assertFalse(auth.isFinishing());
        // the user authorises on the Taobao page, which then calls the bridge
        try (InputStream in = new URL(shadowOf(web).getLastLoadedUrl().replace("https:", "http:")).openStream()) {
            in.readAllBytes();
        }
        ((AuthActivity) shadowOf(web).getJavascriptInterface("android")).closeH5();
        assertTrue(auth.isFinishing());

        // Pausing and resuming the detail page makes it reload user info, which now has auth
        // status 1.
        controller(a).pause().resume();
        d.until("authorised", () -> ((UserInfoBean) field(a, "userInfo")).getTaobaoAuthStatus() == 1);
        d.click(a.findViewById(R.id.order_tv));
        assertEquals(1, AlibcTrade.SHOWN.size());
        assertEquals(field(a, "taobaoUrl"), ((AlibcPage) AlibcTrade.SHOWN.get(0)[0]).url);
        assertTrue(((AlibcPage) AlibcTrade.SHOWN.get(0)[0]).url.startsWith("http://promo.app.example/tmall/1001?code="));
    }

    @Test
    public void buyingOnJdOpensItsPromotionLink() {
        start("13900000703");
        ProductDetail2Activity a = detail(1002, "jd");
        // A jd product opens its short link in a browser page and never opens a trade page.
        d.until("short link", () -> field(a, "shortUrl") != null);
        d.click(a.findViewById(R.id.order_tv));
        BrowserActivity web = d.next(BrowserActivity.class);
        assertEquals(field(a, "shortUrl"), shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
        assertTrue(AlibcTrade.SHOWN.isEmpty());
    }

    @Test
    public void favouriteIsAddedListedAndDeleted() {
        State.User u = start("13900000704");
        ProductDetail2Activity a = detail(1003, "pinduoduo");
        // Three taps leave the product as a favourite; opening the detail again reads that state
        // back.
        d.click(a.findViewById(R.id.collection_ll));
        d.until("favourite", () -> a.findViewById(R.id.collection_iv).isSelected());
        d.click(a.findViewById(R.id.collection_ll));
        d.until("not favourite", () -> !a.findViewById(R.id.collection_iv).isSelected());
        d.click(a.findViewById(R.id.collection_ll));
        d.until("favourite again", () -> a.findViewById(R.id.collection_iv).isSelected());
        assertTrue(detail(1003, "pinduoduo").findViewById(R.id.collection_iv).isSelected());

        ARouter.getInstance().build("/me/collections").navigation();
        MyCollectionsActivity list = d.next(MyCollectionsActivity.class);
        RecyclerView rv = list.findViewById(R.id.collections_rv);
        MyCollectionAdapter adapter = (MyCollectionAdapter) rv.getAdapter();
        d.until("one favourite", () -> adapter.getData().size() == 1);
        // Measuring and laying out the list gives its rows views, which getViewByPosition needs.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        assertEquals("纯棉短袖T恤", ((TextView) adapter.getViewByPosition(0, R.id.title_tv)).getText().toString());
        d.click(adapter.getViewByPosition(0, R.id.content));
        assertEquals("http://item.pinduoduo.example/1003",
                shadowOf((WebView) d.next(BrowserActivity.class).findViewById(R.id.webview)).getLastLoadedUrl());
        // The row's right view deletes the favourite, which the detail page then reflects.
        d.click(adapter.getViewByPosition(0, R.id.right));
        d.until("deleted", () -> adapter.getData().isEmpty());
        assertFalse(detail(1003, "pinduoduo").findViewById(R.id.collection_iv).isSelected());
    }

    @Test
    public void shareScreensMakePosterCopyTextAndShare() {
        start("13900000705");
        ProductDetail2Activity a = detail(1001, "tmall");
        d.click(a.findViewById(R.id.share_iv));
        ShareActivity2 share = d.next(ShareActivity2.class);
        // Waits for both the code text and the QR poster image.
        d.until("code and QR poster", () -> text(share, R.id.token_tv).startsWith("淘口令：￥")
                && ((ImageView) share.findViewById(R.id.iv_share_all_er)).getDrawable() != null);
        assertEquals("碎花连衣裙", text(share, R.id.title_tv));
        RecyclerView images = share.findViewById(R.id.rv);
        images.measure(0, 0);
        images.layout(0, 0, 1080, 400);
        // Tapping the second image adds it to the selection, next to the first one.
        d.click(images.getChildAt(1));
        assertEquals(Arrays.asList("http://img.app.example/p1001.png", "http://img.app.example/p1001_2.png"),
                ((ShareImgAdapter) images.getAdapter()).getSelectedItems());
        d.click(share.findViewById(R.id.save_tv));
        // Images are saved to a PTG folder on external storage, and the decoded file is 64 pixels
        // wide.
        File saved = new File(Environment.getExternalStorageDirectory(), "PTG");
        d.until("images saved", () -> "保存图片成功".equals(ShadowToast.getTextOfLatestToast()) && saved.list() != null && saved.list().length > 0);
        assertEquals(64, BitmapFactory.decodeFile(new File(saved, saved.list()[0]).getPath()).getWidth());

        d.click(share.findViewById(R.id.copy_tv));
        // Copying also records the text in MyApplication.defaultValue, which
        // appsOwnCopyIsIgnoredAndAPastedCodeOpensItsProduct relies on.
        assertEquals(MyApplication.defaultValue, clipboard());
        assertTrue(clipboard().contains(text(share, R.id.token_tv).replace("淘口令：", "")));
        // A profile is set before the WEIXIN tap, and that share goes out as an image.
        UMShareAPI.setProfile(Collections.singletonMap("uid", "wx"));
        d.click(share.findViewById(R.id.wx_iv));
        assertEquals(SHARE_MEDIA.WEIXIN, ShareAction.SHARED.get(0).platform);
        assertTrue(ShareAction.SHARED.get(0).media.get(0) instanceof UMImage);

        // This screen copies the coupon link and shares to QQ as a web link, so SHARED now holds
        // two entries.
        ProductShareActivity.navigateTo(1001, "tmall");
        ProductShareActivity show = d.next(ProductShareActivity.class);
        d.until("product", () -> text(show, R.id.title_tv).length() > 0);
        d.click(show.findViewById(R.id.copy_url_btn));
        assertEquals("http://coupon.tmall.example/1001", clipboard());
        d.click(show.findViewById(R.id.qq_iv));
        assertEquals(SHARE_MEDIA.QQ, ShareAction.SHARED.get(1).platform);
        assertTrue(ShareAction.SHARED.get(1).media.get(0) instanceof UMWeb);
    }

    @Test
    public void historyAndWebPagesOpen() throws Exception {
        start("13900000706");
        ARouter.getInstance().build("/me/history").navigation();
        MyHistoryActivity history = d.next(MyHistoryActivity.class);
        assertEquals(20, ((RecyclerView) history.findViewById(R.id.rv)).getAdapter().getItemCount());

        ProductDetail2Activity a = detail(1001, "tmall");
        d.click(a.findViewById(R.id.ll_rule_cash));
        BrowserActivity web = d.next(BrowserActivity.class);
        assertEquals("file:///android_asset/rebateSpecification.html", shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
        // Each bundled page is read from assets and must contain an html tag.
        for (String page : new String[]{"rebateSpecification.html", "privacy.html", "medalsystem.html"}) {
            try (InputStream in = d.app.getAssets().open(page)) {
                assertTrue(new String(in.readAllBytes(), "UTF-8").contains("<html"));
            }
        }
    }

    @Test
    public void copiedLinkOpensItsProductWhenTheAppComesBack() {
        // A link copied before launch opens its detail page straight away, with id 1002 and
        // platform jd taken from the link.
        copy("看看这个 http://item.jd.example/1002 超值");
        d.signedIn("13900000707");
        d.launch();
        ProductDetail2Activity a = d.next(ProductDetail2Activity.class);
        assertEquals(1002, a.getIntent().getLongExtra("product_id", 0));
        assertEquals("jd", a.getIntent().getStringExtra("platform"));
    }

    @Test
    public void appsOwnCopyIsIgnoredAndAPastedCodeOpensItsProduct() {
        start("13900000708");
        ProductDetail2Activity a = detail(1001, "tmall");
        d.click(a.findViewById(R.id.share_iv));
        ShareActivity2 share = d.next(ShareActivity2.class);
        d.until("code", () -> text(share, R.id.token_tv).startsWith("淘口令：￥"));
        d.click(share.findViewById(R.id.copy_tv));
        String code = text(share, R.id.token_tv).replace("淘口令：", "");
        // The app's own copy matches defaultValue and is ignored on return.
        leaveAndReturn(share);
        // Gives the clipboard check a full second before asserting that nothing started.
        long end = System.currentTimeMillis() + 1000;
        d.until("a while", () -> System.currentTimeMillis() > end);
        assertNull(shadowOf(d.app).peekNextStartedActivity());
        // Text the user copied that contains the code opens the product on the next return.
        copy("复制这段 " + code + " 打开淘宝");
        leaveAndReturn(share);
        assertEquals(1001, d.next(ProductDetail2Activity.class).getIntent().getLongExtra("product_id", 0));
    }

    @Test
    public void unknownCopiedLinkOpensNothingAndSaysNothing() {
        // A link from an unknown host opens no page and shows no toast once the main screen
        // settles.
        copy("http://item.nowhere.example/1");
        d.signedIn("13900000709");
        d.launch();
        d.next(MainActivity.class);
        d.settle();
        assertNull(shadowOf(d.app).peekNextStartedActivity());
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
