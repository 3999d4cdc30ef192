/*
 * Static wrappers that forward an event id, optionally with a label or an attribute map, to
 * MobclickAgent.onEvent with the given context.
 */
package com.obdelia.honeypot.utils;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.Map;

public class UMengLog {
    //事件(一项功能)
    public static final void onEvent(Context ctx, String id) {
        MobclickAgent.onEvent(ctx, id);
    }

    //事件(一项功能)
    public static final void onEventWithLabel(Context ctx, String id, String lable) {
        MobclickAgent.onEvent(ctx, id,lable);
    }

    //事件(一项功能),加了一层属性描述
    public static final void onEventWithAttributes(Context ctx, String id, Map<String,String> lable) {
        MobclickAgent.onEvent(ctx, id, lable);
    }

}
