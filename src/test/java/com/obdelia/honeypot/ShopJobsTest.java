/*
 * Robolectric tests for the shop side: the home feed and banners, a platform channel, the red
 * packet event dialogs, search with history and hot words, and the category drill-down. The tests
 * share one phone number and one backend state, changing its banners, the red packet flag and the
 * user's auth status; restoreBackend puts those back after each test. Helpers wait on d.until for
 * fragments, rows and dialogs. started() consumes intents from the application shadow, so product
 * and browser launches are checked without opening them. Sorting and paging are checked through
 * the adapter's bound data rather than the drawn rows.
 */
package com.obdelia.honeypot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.page.AlibcPage;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obdelia.honeypot.bean.SearchResultBean;
import com.obdelia.honeypot.utils.SPUtils;
import com.obdelia.honeypot.view.activity.MainActivity;
import com.obdelia.honeypot.view.fragment.CategoryDetailFragment;
import com.obdelia.honeypot.view.fragment.CategoryFragment2;
import com.obdelia.honeypot.view.fragment.IndexFragment;
import com.obdelia.honeypot.view.fragment.RebateFragment;
import com.obdelia.honeypot.view.fragment.SearchFragment;
import com.obdelia.honeypot.view.fragment.SearchResultFragment;
import com.obdelia.honeypot.view.fragment.ShopFragment;
import com.obdelia.honeypot.view.fragment.SortDetailFragment;
import com.obdelia.honeypot.widget.AuthDialog;
import com.obdelia.honeypot.widget.SuperRedDialog;
import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talvalia.loopviewpagers.LoopViewPager;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import backend.State;

@RunWith(RobolectricTestRunner.class)
public class ShopJobsTest {

    /**
     * Driver giving the backend state, the application, and the launch, click and wait calls.
     */
    final AppDriver d = new AppDriver();
    /**
     * Set by main(); it stays null when a test never calls main(), which restoreBackend checks
     * before resetting auth.
     */
    State.User user;

    /** The shared backend as the data file has it: both banners, no red packet event, the user not authorised. */
    @After
    public void restoreBackend() {
        d.close();
        // The first banner is expired in homeFeedShowsBannersProductsAndRefreshes; writing endDate
        // 0 here undoes that.
        d.backend.state.array("banners").get(0).getAsJsonObject().addProperty("endDate", 0);
        redPacketEvent(0);
        if (user != null) user.taobaoAuthStatus = 0;
    }

    /**
     * Writes active into the backend's superHb object; with 1, the SuperRedDialog appears after
     * launch, which the red packet tests rely on.
     */
    void redPacketEvent(int active) {
        d.backend.state.data.getAsJsonObject("superHb").addProperty("active", active);
    }

    /**
     * Always the same phone; superRedPacketOpensInTaobaoOrIsShared sets the auth status before
     * calling this and relies on signedIn returning that same record.
     */
    MainActivity main() {
        user = d.signedIn("13800000008");
        d.launch();
        return d.next(MainActivity.class);
    }

    <T extends Fragment> T shown(MainActivity main, Class<T> cls) {
        // Waits for both the fragment and its view, since callers look views up right away.
        d.until(cls.getSimpleName(), () -> AppDriver.fragment(main, cls) != null && AppDriver.fragment(main, cls).getView() != null);
        return AppDriver.fragment(main, cls);
    }

    /** The row at the position, scrolled into view. */
    View row(RecyclerView rv, int position) {
        // Scrolls first because only laid-out rows have view holders.
        rv.scrollToPosition(position);
        d.until("row " + position, () -> rv.findViewHolderForAdapterPosition(position) != null);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    void rows(RecyclerView rv, int count) {
        // Counts the adapter's bound data, not the drawn children, so 0 is a valid target for an
        // empty result; the adapter must be a BaseQuickAdapter or the cast throws.
        d.until(count + " rows", () -> rv.getAdapter() != null && ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size() == count);
    }

    /** The product titles shown on the first rows. */
    List<String> titles(RecyclerView rv, int count) {
        List<String> out = new ArrayList<>();
        // Scrolls to each row in turn through row, so count may exceed the rows on screen.
        for (int i = 0; i < count; i++) out.add(((TextView) row(rv, i).findViewById(R.id.tv_search_result_title)).getText().toString());
        return out;
    }

    /** Whether the list said it has no more data to load. */
    static boolean ended(SmartRefreshLayout srl) throws ReflectiveOperationException {
        // Reads the private noMoreData field of SmartRefreshLayout by reflection; if the field is
        // renamed, this throws NoSuchFieldException.
        java.lang.reflect.Field f = SmartRefreshLayout.class.getDeclaredField("noMoreData");
        f.setAccessible(true);
        return f.getBoolean(srl);
    }

    void loadToEnd(SmartRefreshLayout srl) {
        // One load-more request starts the loading; the wait ends when the layout flags that there
        // is no more data.
        srl.autoLoadMore();
        d.until("no more data", () -> {
            try {
                return ended(srl);
            } catch (ReflectiveOperationException e) {
                // The reflective exception is rethrown unchecked from the condition lambda.
                throw new IllegalStateException(e);
            }
        });
    }

    /** The prices shown in the list's bound data, in list order. */
    List<Long> prices(RecyclerView rv) {
        List<Long> out = new ArrayList<>();
        // Each bound item must be a SearchResultBean; for example, after an ascending price sort
        // the first value is 990.
        for (Object o : ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData()) out.add(((SearchResultBean) o).getZkFinalPrice());
        return out;
    }

    /** Clicks the filter tab with that name in a filter bar. */
    void filter(ViewGroup bar, String name) {
        // Clicks every child whose texts contain the name, so two tabs sharing the text are both
        // clicked.
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (AppDriver.texts(bar.getChildAt(i)).contains(name)) d.click(bar.getChildAt(i));
        }
    }

    /** The next activity the app started, without opening it. */
    Intent started() {
        // The array holder lets the lambda keep the intent it drained; each call consumes one
        // started intent from the application shadow, so an earlier unread start comes back before
        // a later one.
        Intent[] found = new Intent[1];
        d.until("an activity start", () -> (found[0] = shadowOf(d.app).getNextStartedActivity()) != null);
        return found[0];
    }

    void assertOpensProduct(long id, String platform) {
        Intent i = started();
        // Product starts are checked by class name and by the product_id and platform extras;
        // product_id reads 0 when it is missing.
        assertEquals("com.obdelia.honeypot.view.activity.ProductDetail2Activity", i.getComponent().getClassName());
        assertEquals(id, i.getLongExtra("product_id", 0));
        assertEquals(platform, i.getStringExtra("platform"));
    }

    <T extends Dialog> T dialog(Class<T> cls) {
        // Polls until the newest dialog is an instance of the class and is showing, then returns
        // it cast.
        d.until(cls.getSimpleName(), () -> cls.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing());
        return cls.cast(ShadowDialog.getLatestDialog());
    }

    @Test
    public void homeFeedShowsBannersProductsAndRefreshes() {
        MainActivity main = main();
        IndexFragment index = shown(main, IndexFragment.class);
        RecyclerView rv = index.getRecyclerView();
        // The feed's adapter reaches 15 items for the backend's data.
        d.until("feed", () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 15);
        LoopViewPager<?> banner = index.getBannerPager();
        d.until("banners", () -> banner.getAdapter() != null && banner.getChildCount() > 0);
        // With two banners the pager reports Integer.MAX_VALUE pages; after one banner expires,
        // the count drops to 1.
        assertEquals(Integer.MAX_VALUE, banner.getAdapter().getCount());

        assertTrue(AppDriver.texts(row(rv, 1)).contains("热销榜"));
        assertTrue(AppDriver.texts(row(rv, 2)).contains("薯片零食大礼包"));
        // Row 4 pairs two products; tapping the second half opens product 1002.
        View pair = row(rv, 4);
        assertEquals(Arrays.asList("碎花连衣裙", "雪纺长裙"), Arrays.asList(
                ((TextView) pair.findViewById(R.id.tv_nick1)).getText().toString(), ((TextView) pair.findViewById(R.id.tv_nick2)).getText().toString()));
        d.click(pair.findViewById(R.id.rl2));
        assertOpensProduct(1002, "jd");

        d.click(banner.getChildAt(0));
        assertOpensProduct(1001, "tmall");

        // endDate 1 expires the first banner, and restoreBackend writes 0 back afterwards.
        d.backend.state.array("banners").get(0).getAsJsonObject().addProperty("endDate", 1);
        index.getRefreshLayout().autoRefresh();
        d.until("one banner", () -> banner.getAdapter().getCount() == 1);
        d.click(banner.getChildAt(0));
        // The remaining banner opens the browser with its URL instead of a product.
        Intent web = started();
        assertEquals("com.obdelia.honeypot.view.activity.BrowserActivity", web.getComponent().getClassName());
        assertEquals("http://shop.example/activity/618.html", web.getStringExtra("url"));
    }

    @Test
    public void platformChannelListsCategoryFiltersSortsAndPages() {
        MainActivity main = main();
        RecyclerView feed = shown(main, IndexFragment.class).getRecyclerView();
        d.until("feed", () -> feed.getAdapter() != null && feed.getAdapter().getItemCount() > 1);
        // The channel entry in feed row 0 opens RebateFragment.
        d.click(row(feed, 0).findViewById(R.id.index_mash_tao));
        RebateFragment rebate = shown(main, RebateFragment.class);
        TabLayout categories = rebate.getTabLayout();
        RecyclerView rv = rebate.getRecyclerView();
        rows(rv, 6);
        assertEquals(Arrays.asList("食品", "数码"), Arrays.asList(categories.getTabAt(0).getText(), categories.getTabAt(1).getText()));
        assertEquals(Arrays.asList("综合", "销量", "价格", "有券"), AppDriver.texts(rebate.getFilterLayout()));

        SmartRefreshLayout srl = rebate.getView().findViewById(R.id.srl_rebate);
        // Paging: one load-more goes from 6 to 8 rows, loadToEnd reaches the end flag, and a
        // refresh returns to the first 6.
        srl.autoLoadMore();
        rows(rv, 8);
        loadToEnd(srl);
        srl.autoRefresh();
        rows(rv, 6);

        // The price filter sorts ascending, with the cheapest, 990, first.
        filter(rebate.getFilterLayout(), "价格");
        d.until("cheapest first", () -> prices(rv).get(0) == 990L);
        assertEquals(Arrays.asList("麻辣零食辣条", "芒果干零食", "海苔零食脆片"), titles(rv, 3));

        // The second category tab holds a single product.
        categories.getTabAt(1).select();
        rows(rv, 1);
        assertEquals(Collections.singletonList("运动耳机"), titles(rv, 1));
        d.click(row(rv, 0));
        assertOpensProduct(1010, "taobao");
    }

    @Test
    public void superRedPacketAsksForAuthorisationFirst() {
        // Number of trade pages shown so far; it is unchanged at the end, so no trade page opened
        // for the unauthorised user.
        int trades = AlibcTrade.SHOWN.size();
        redPacketEvent(1);
        main();
        d.click(dialog(SuperRedDialog.class).findViewById(R.id.btn_super_receiver));
        d.click(dialog(AuthDialog.class).findViewById(R.id.btn_auth));
        Intent auth = started();
        assertEquals("com.obdelia.honeypot.view.activity.AuthActivity", auth.getComponent().getClassName());
        // The auth start carries the user id under the AppConfig key.
        assertEquals(user.id, auth.getIntExtra(com.obdelia.config.AppConfig.userIdKey, 0));
        assertEquals(trades, AlibcTrade.SHOWN.size());
    }

    @Test
    public void superRedPacketOpensInTaobaoOrIsShared() {
        // The user is authorised before launch, so receiving opens the trade page directly, with
        // the user id in its URL.
        d.signedIn("13800000008").taobaoAuthStatus = 1;
        redPacketEvent(1);
        MainActivity main = main();
        d.click(dialog(SuperRedDialog.class).findViewById(R.id.btn_super_receiver));
        Object[] trade = AlibcTrade.SHOWN.get(AlibcTrade.SHOWN.size() - 1);
        assertEquals("https://s.click.taobao.example/superhb?userId=" + user.id, ((AlibcPage) trade[0]).url);
        assertEquals("taobao_scheme", ((AlibcShowParams) trade[1]).clientType);

        RecyclerView feed = shown(main, IndexFragment.class).getRecyclerView();
        // Another feed entry brings the red packet dialog back, this time for sharing.
        d.click(row(feed, 0).findViewById(R.id.index_mash_xiecheng));
        d.click(dialog(SuperRedDialog.class).findViewById(R.id.btn_super_share));
        // A profile with a uid is set only while the share sheet is used and is cleared in
        // finally, so it does not carry over into other tests.
        UMShareAPI.setProfile(Map.of("uid", "wx"));
        try {
            QMUIBottomSheet sheet = dialog(QMUIBottomSheet.class);
            // Tag 0 picks the first share target in the sheet.
            d.click(sheet.getWindow().getDecorView().findViewWithTag(0));
        } finally {
            UMShareAPI.setProfile(null);
        }
        // The link built from the user code is both shared and copied to the clipboard.
        String link = "https://m.tb.example/hb?code=" + user.userCode;
        assertEquals(link, ShareAction.SHARED.get(ShareAction.SHARED.size() - 1).text);
        assertEquals(link, ((ClipboardManager) d.app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText());
    }

    SearchFragment searchTab(MainActivity main) {
        // Child 2 of the shop tab segment is the search tab.
        QMUITabSegment tabs = shown(main, ShopFragment.class).getView().findViewById(R.id.tabs);
        d.click(tabs.getChildAt(2));
        return shown(main, SearchFragment.class);
    }

    void search(SearchFragment f, String keyword) {
        // Sets the keyword and presses search; each press adds the keyword to the history tag
        // group.
        f.getSearchInput().setText(keyword);
        d.click(f.getView().findViewById(R.id.btn_search_ticket));
    }

    @Test
    public void searchByPlatformKeepsHistoryAndShowsHotWords() {
        MainActivity main = main();
        SearchFragment f = searchTab(main);
        ViewGroup platforms = f.getView().findViewById(R.id.ts_search_tab);
        // Platform tab 3 limits the search; its result filter bar has three tabs and no sales tab,
        // unlike the channel's four.
        d.click(platforms.getChildAt(3));
        search(f, "降噪");
        SearchResultFragment result = shown(main, SearchResultFragment.class);
        rows(result.getRecyclerView(), 1);
        assertEquals(Collections.singletonList("蓝牙降噪耳机"), titles(result.getRecyclerView(), 1));
        assertEquals(Arrays.asList("综合", "价格", "有券"), AppDriver.texts(result.getFilterLayout()));
        main.onBackPressed();
        search(f, "零食");
        // Searching the same word twice keeps one history entry, placed ahead of the earlier word.
        search(f, "零食");
        assertEquals(Arrays.asList("零食", "降噪"), Arrays.asList(f.getHistoryTagGroup().getTags()));

        main.showSearchFragment();
        d.until("hot words", () -> {
            SearchFragment again = (SearchFragment) main.getSupportFragmentManager().findFragmentByTag(MainActivity.SEARCH_TAG);
            List<String> hot = again == null || again.getView() == null ? new ArrayList<>() : Arrays.asList(again.getHotTagGroup().getTags());
            // indexOf returns -1 for a missing word, so the order check passes whenever the first
            // word is absent or is listed before the second.
            return hot.contains("降噪") && hot.indexOf("零食") < hot.indexOf("降噪");
        });
    }

    @Test
    public void searchResultsFromExtrasSortPageAndSwitchPlatform() {
        d.signedIn("13800000008");
        // The search and searchPlatForm extras make MainActivity open the result fragment
        // directly, with the keyword filled in.
        Intent intent = new Intent(d.app, MainActivity.class).putExtra("search", "零食").putExtra("searchPlatForm", "taobao");
        MainActivity main = (MainActivity) d.open(intent);
        SearchResultFragment f = shown(main, SearchResultFragment.class);
        RecyclerView rv = f.getRecyclerView();
        rows(rv, 6);
        assertEquals("零食", ((EditText) f.getView().findViewById(R.id.tv_search_content)).getText().toString());

        filter(f.getFilterLayout(), "价格");
        d.until("ascending", () -> prices(rv).get(0) == 990L);
        // A second tap on price reverses the order: first 990 leads, then 5990.
        filter(f.getFilterLayout(), "价格");
        d.until("descending", () -> prices(rv).get(0) == 5990L);
        assertEquals(Arrays.asList(5990L, 4590L, 3290L, 2790L, 2290L, 1590L), prices(rv));
        assertEquals("坚果大礼包", titles(rv, 1).get(0));

        SmartRefreshLayout srl = f.getView().findViewById(R.id.srl_search);
        // The next page adds 1290 and 990 at positions 6 and 7, continuing the descending order.
        srl.autoLoadMore();
        rows(rv, 8);
        assertEquals(Arrays.asList(1290L, 990L), prices(rv).subList(6, 8));
        loadToEnd(srl);

        d.click(row(rv, 7));
        assertOpensProduct(1013, "taobao");

        QMUITabSegment platforms = f.getView().findViewById(R.id.segment);
        // Switching to platform tab 2 empties the list and shows only the la_empty text.
        d.click(platforms.getChildAt(2));
        rows(rv, 0);
        d.until("empty result", () -> AppDriver.texts(rv).equals(Collections.singletonList(d.app.getString(R.string.la_empty))));
    }

    @Test
    public void searchHistoryKeepsNewestThirtyAndClears() {
        List<Map<String, Object>> old = new ArrayList<>();
        // Thirty entries stored in the history preference as JSON.
        for (int i = 1; i <= 30; i++) old.add(Map.of("id", 0, "name", "词" + i));
        SPUtils.getInstance().put("history", new com.google.gson.Gson().toJson(old));
        MainActivity main = main();
        SearchFragment f = searchTab(main);
        search(f, "耳机");
        String[] tags = f.getHistoryTagGroup().getTags();
        // A new word keeps the limit of 30: for 词1..词30 plus 耳机, the new word goes first and 词30
        // drops off, leaving 词29 last.
        assertEquals(30, tags.length);
        assertEquals("耳机", tags[0]);
        assertEquals("词29", tags[29]);
        // A word already stored moves to the front without growing the list, so the count stays
        // 30.
        search(f, "词5");
        tags = f.getHistoryTagGroup().getTags();
        assertEquals(Arrays.asList("词5", "耳机", "词1"), Arrays.asList(tags).subList(0, 3));
        assertEquals(30, tags.length);

        d.click(f.getView().findViewById(R.id.btn_delete));
        // Delete empties the tag group and stores an empty string under history.
        assertEquals(0, f.getHistoryTagGroup().getTags().length);
        assertEquals("", SPUtils.getInstance().getString("history", null));
    }

    @Test
    public void categoriesLeadToSubCategoryProducts() {
        MainActivity main = main();
        // CategoryFragment2 is added to the main container by hand, since no tap in this test
        // opens it.
        main.getSupportFragmentManager().beginTransaction().add(R.id.cl_main_container, new CategoryFragment2()).commit();
        CategoryFragment2 categories = shown(main, CategoryFragment2.class);
        RecyclerView left = categories.getView().findViewById(R.id.rv_sort);
        d.until("categories", () -> left.getAdapter() != null && left.getAdapter().getItemCount() == 2);
        assertEquals(Collections.singletonList("女装"), AppDriver.texts(row(left, 0)));
        assertEquals(Collections.singletonList("食品"), AppDriver.texts(row(left, 1)));
        d.click(row(left, 1));
        // The tapped left row is selected, and SortDetailFragment appears with its six sub
        // categories.
        assertTrue(row(left, 1).isSelected());
        SortDetailFragment detail = shown(main, SortDetailFragment.class);
        RecyclerView right = detail.getView().findViewById(R.id.rv);
        d.until("sub categories", () -> right.getAdapter() != null && right.getAdapter().getItemCount() == 6);
        View tshirts = row(right, 2);
        assertEquals(Collections.singletonList("T恤"), AppDriver.texts(tshirts));
        // A sub category opens CategoryDetailFragment with its product list.
        d.click(tshirts);

        CategoryDetailFragment products = shown(main, CategoryDetailFragment.class);
        RecyclerView rv = products.getRecyclerView();
        rows(rv, 1);
        assertEquals(Collections.singletonList("纯棉短袖T恤"), titles(rv, 1));
        d.click(row(rv, 0));
        assertOpensProduct(1003, "pinduoduo");
    }
}
