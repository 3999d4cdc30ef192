/*
 * Checks which screen the app opens at start, by setting preferences in SPUtils before AppDriver
 * launches the app and then waiting for the expected activity and fragment.
 */
package com.obdelia.honeypot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obdelia.honeypot.utils.SPUtils;
import com.obdelia.honeypot.view.activity.AccountActivity;
import com.obdelia.honeypot.view.activity.MainActivity;
import com.obdelia.honeypot.view.fragment.LoginFragment;
import com.obdelia.honeypot.view.fragment.ShopFragment;
import com.qmuiteam.qmui.widget.QMUITabSegment;

import org.junit.After;
import org.junit.Test;

import java.util.Arrays;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * A new driver is made for each test instance and is closed in close() after every test.
     */
    private final AppDriver d = new AppDriver();

    @After
    public void close() {
        d.close();
    }

    @Test
    public void firstStartLandsOnLogin() {
        d.launch();
        AccountActivity account = d.next(AccountActivity.class);
        // The fragment manager fills in after the activity starts, so the test polls until a
        // LoginFragment is attached rather than checking once.
        d.until("login screen", () -> account.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof LoginFragment));
    }

    @Test
    public void laterStartLandsOnMainWithFourTabs() {
        // Setting first_use_app to false before launch makes the app start on MainActivity instead
        // of the account screen.
        SPUtils.getInstance().put("first_use_app", false);
        d.launch();
        MainActivity main = d.next(MainActivity.class);
        d.until("shop screen", () -> AppDriver.fragment(main, ShopFragment.class) != null);
        QMUITabSegment tabs = AppDriver.fragment(main, ShopFragment.class).getView().findViewById(R.id.tabs);
        assertEquals(Arrays.asList("首页", "任务", "搜索", "我的"), AppDriver.texts(tabs));
    }

    @Test
    public void expiredSessionOpensLogin() {
        SPUtils.getInstance().put("first_use_app", false);
        SPUtils.getInstance().put("app_token", "token-the-server-never-gave");
        // The token is stored both in preferences and in the HTTP layer, so the first request at
        // launch carries a token the backend does not know; the asserts then show the app wiped
        // app_token and reset first_use_app to true.
        com.obdelia.honeypot.http.HttpUtils.Companion.saveToken(d.app);
        d.launch();
        d.next(AccountActivity.class);
        assertEquals("", SPUtils.getInstance().getString("app_token", ""));
        assertTrue(SPUtils.getInstance().getBoolean("first_use_app", true));
    }

}
