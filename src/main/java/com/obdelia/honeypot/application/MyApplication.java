package com.obdelia.honeypot.application;

import android.app.Application;
import android.content.Context;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Root$$app;
import com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi;
import com.obdelia.honeypot.bean.MessageBean;
import com.obdelia.honeypot.dao.DataBaseUtils;
import com.obdelia.honeypot.http.HttpUtils;
import com.obdelia.honeypot.utils.SPUtils;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;

import java.util.HashMap;
import java.util.Map;

public class MyApplication extends Application {
    public static String defaultValue;

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.addLogAdapter(new AndroidLogAdapter());
        SPUtils.init(this);
        HttpUtils.Companion.saveToken(this);
        DataBaseUtils.getInstance().initDatabase(this);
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
        try {
            for (Map.Entry<String, Class<? extends IRouteGroup>> group : groups.entrySet()) {
                LogisticsCenter.addRouteGroupDynamic(group.getKey(), group.getValue().newInstance());
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        ARouter.init(this);
    }
}
