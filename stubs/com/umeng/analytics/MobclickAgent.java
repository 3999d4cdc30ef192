// Stand-in for UMeng Analytics (com.umeng.analytics): records events in EVENTS instead of sending them, once UMConfigure is initialised, only the members this app calls.
package com.umeng.analytics;

import android.content.Context;

import com.umeng.commonsdk.UMConfigure;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MobclickAgent {
    public static final List<String> EVENTS = new ArrayList<>();

    private static void record(String event) {
        if (UMConfigure.initialized) EVENTS.add(event);
    }

    public static void onEvent(Context context, String eventId) {
        record(eventId);
    }

    public static void onEvent(Context context, String eventId, String label) {
        record(eventId + "|" + label);
    }

    public static void onEvent(Context context, String eventId, Map<String, String> attributes) {
        record(eventId + "|" + attributes);
    }

    public static void onPageStart(String page) {
        record("page_start|" + page);
    }

    public static void onPageEnd(String page) {
        record("page_end|" + page);
    }
}
