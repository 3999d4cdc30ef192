// Stand-in for UMeng Analytics (com.umeng.analytics): records events in EVENTS instead of sending them, only the members this app calls.
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MobclickAgent {
    public static final List<String> EVENTS = new ArrayList<>();

    public static void onEvent(Context context, String eventId) {
        EVENTS.add(eventId);
    }

    public static void onEvent(Context context, String eventId, String label) {
        EVENTS.add(eventId + "|" + label);
    }

    public static void onEvent(Context context, String eventId, Map<String, String> attributes) {
        EVENTS.add(eventId + "|" + attributes);
    }

    public static void onPageStart(String page) {
        EVENTS.add("page_start|" + page);
    }

    public static void onPageEnd(String page) {
        EVENTS.add("page_end|" + page);
    }
}
