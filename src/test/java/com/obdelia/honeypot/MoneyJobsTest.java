package com.obdelia.honeypot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.obdelia.honeypot.view.activity.MainActivity;
import com.obdelia.honeypot.view.fragment.MeFragment2;
import com.obdelia.honeypot.view.fragment.ShopFragment;
import com.qmuiteam.qmui.widget.QMUITabSegment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.State;

@RunWith(RobolectricTestRunner.class)
public class MoneyJobsTest {

    final AppDriver d = new AppDriver();
    State s = d.backend.state;

    /** Launches signed in and opens the Me tab. */
    MeFragment2 meTab(MainActivity[] main) {
        d.launch();
        main[0] = d.next(MainActivity.class);
        d.until("shop", () -> AppDriver.fragment(main[0], ShopFragment.class) != null);
        QMUITabSegment tabs = AppDriver.fragment(main[0], ShopFragment.class).getView().findViewById(R.id.tabs);
        tabs.selectTab(3);
        d.until("me tab", () -> AppDriver.fragment(main[0], MeFragment2.class) != null);
        return AppDriver.fragment(main[0], MeFragment2.class);
    }

    String text(View root, int id) {
        return String.join("|", AppDriver.texts(root.findViewById(id)));
    }

    @Test
    public void meTabShowsProfileTotalsAndCopiesCode() {
        State.User u = d.signedIn("13800000101");
        u.nickName = "小蜜";
        s.credit(u, 12345, 1, 1, System.currentTimeMillis(), u);
        MainActivity[] main = new MainActivity[1];
        MeFragment2 me = meTab(main);
        View v = me.getView();
        d.until("profile", () -> text(v, R.id.name_tv).equals("小蜜") && text(v, R.id.sum_money_tv).equals("123.45"));
        assertEquals(u.userCode, text(v, R.id.code_tv));
        assertEquals("123.45", text(v, R.id.withdraw_money_tv));
        assertEquals(9, ((RecyclerView) v.findViewById(R.id.rv)).getAdapter().getItemCount());
        d.click(v.findViewById(R.id.copy_tv));
        ClipboardManager cm = (ClipboardManager) d.app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(u.userCode, cm.getText().toString());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("邀请码已复制成功"));
    }
}
