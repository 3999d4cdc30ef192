/*
 * Sets the process up once at start: logging, preferences, the saved token, the database, the
 * Umeng SDK with its push agent, the trading SDK, then the route tables and the router. Each push
 * notification is also stored as an unread message. A counter of started activities notices when
 * the app comes to the foreground and then checks the clipboard. New text goes to the server
 * either as a token check or as a general parse, and a product that comes back opens the product
 * detail route.
 */
package com.obdelia.honeypot.application;

import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Root$$app;
import com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi;
import com.alibaba.baichuan.trade.biz.AlibcTradeSDK;
import com.obdelia.honeypot.BuildConfig;
import com.obdelia.honeypot.api.OrderApi;
import com.obdelia.honeypot.bean.MessageBean;
import com.obdelia.honeypot.bean.ProductDetailBean;
import com.obdelia.honeypot.dao.DataBaseUtils;
import com.obdelia.honeypot.http.BaseObserver;
import com.obdelia.honeypot.http.HttpUtils;
import com.obdelia.honeypot.http.RetrofitFactory;
import com.obdelia.honeypot.utils.SPUtils;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MyApplication extends Application {
    /**
     * Last clipboard text already handled. Because it is static it lasts for the whole process, so
     * text that stays unchanged on the clipboard is not sent again on later returns to the
     * foreground.
     */
    public static String defaultValue;

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.addLogAdapter(new AndroidLogAdapter());
        SPUtils.init(this);
        HttpUtils.Companion.saveToken(this);
        DataBaseUtils.getInstance().initDatabase(this);
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, null);
        AlibcTradeSDK.asyncInit(this);
        // Each notification is first handled by the default handler, then saved as a MessageBean:
        // msg_id as id, title as category, type 0, text as content, the url, the arrival time from
        // currentTimeMillis, and is_read false.
        PushAgent.getInstance(this).setMessageHandler(new UmengMessageHandler() {
            @Override
            public void dealWithNotificationMessage(Context context, UMessage msg) {
                super.dealWithNotificationMessage(context, msg);
                DataBaseUtils.getInstance().getDatabase().messageDao()
                        .insert(new MessageBean(msg.msg_id, msg.title, 0, msg.text, msg.url, System.currentTimeMillis(), false));
            }
        });
        // Off a device ARouter finds no route tables by itself (it scans the APK's dex), so they are joined here.
        Map<String, Class<? extends IRouteGroup>> groups = new HashMap<>();
        new ARouter$$Root$$app().loadInto(groups);
        new ARouter$$Root$$arouterapi().loadInto(groups);
        // Each group class is created by reflection; any reflective failure is rethrown as
        // IllegalStateException, so the app does not start.
        try {
            for (Map.Entry<String, Class<? extends IRouteGroup>> group : groups.entrySet()) {
                LogisticsCenter.addRouteGroupDynamic(group.getKey(), group.getValue().newInstance());
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        ARouter.init(this);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            // Counts activities between onStart and onStop. Moving between the app's own screens
            // keeps it above zero, because the next activity starts before the previous one stops.
            // It drops to zero only when no activity is visible.
            int started;

            public void onActivityStarted(Activity activity) {
                // The comparison reads the count before incrementing: from 0 the clipboard check
                // runs and the count becomes 1; from 1 it just becomes 2.
                if (started++ == 0) checkClipboard();
            }

            public void onActivityStopped(Activity activity) {
                started--;
            }

            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

            public void onActivityResumed(Activity activity) {}

            public void onActivityPaused(Activity activity) {}

            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

            public void onActivityDestroyed(Activity activity) {}
        });
    }

    /**
     * Reads the clipboard and, for text not yet handled, asks the server for a matching product;
     * results are delivered on the main thread.
     */
    private void checkClipboard() {
        ClipData clip = ((ClipboardManager) getSystemService(CLIPBOARD_SERVICE)).getPrimaryClip();
        // A missing clip, or a first item with no text, leaves text null, and the isEmpty check
        // below treats null the same as an empty string.
        CharSequence text = clip == null ? null : clip.getItemAt(0).getText();
        if (TextUtils.isEmpty(text) || text.toString().equals(defaultValue)) return;
        // The text is recorded before the request is made, so if the request fails the same text
        // is not tried again while it stays on the clipboard.
        defaultValue = text.toString();
        // Matches a run of ASCII letters, digits or underscores between two ￥ signs. For example,
        // "buy ￥Ab12￥ now" yields the group "￥Ab12￥" with both signs included.
        Matcher tpwd = Pattern.compile("￥\\w+￥").matcher(defaultValue);
        // With a match only the matched token goes to checkTpwd; otherwise the whole text and the
        // app's version code go to parseClipboard. Either way the request runs on io and the
        // result arrives on the main thread.
        OrderApi api = RetrofitFactory.createService(OrderApi.class);
        (tpwd.find() ? api.checkTpwd(tpwd.group()) : api.parseClipboard(defaultValue, BuildConfig.VERSION_CODE))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ProductDetailBean>() {
                    // Opens /product/detail with the product's id and platform as extras.
                    @Override
                    protected void onSuccess(ProductDetailBean product, String message) {
                        ARouter.getInstance().build("/product/detail").withLong("product_id", product.getId())
                                .withString("platform", product.getPlatform()).navigation();
                    }

                    // Failures are ignored; no message is shown.
                    @Override
                    protected void onRequestFailed(int code, String message) {
                    }
                });
    }
}
