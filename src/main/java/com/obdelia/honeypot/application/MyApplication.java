package com.obdelia.honeypot.application;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obdelia.honeypot.dao.DataBaseUtils;
import com.obdelia.honeypot.http.HttpUtils;
import com.obdelia.honeypot.utils.SPUtils;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;

public class MyApplication extends Application {
    public static String defaultValue;

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.addLogAdapter(new AndroidLogAdapter());
        SPUtils.init(this);
        HttpUtils.Companion.saveToken(this);
        DataBaseUtils.getInstance().initDatabase(this);
        ARouter.init(this);
    }
}
