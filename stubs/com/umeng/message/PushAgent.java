// Stand-in for UMeng Push (com.umeng.message): a device registration id kept on this install and the message handler, only the members this app calls.
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;

import com.umeng.message.entity.UMessage;

import java.util.UUID;

public class PushAgent {
    private static UmengMessageHandler handler;
    private final Context context;
    private final SharedPreferences prefs;

    private PushAgent(Context context) {
        this.context = context.getApplicationContext();
        prefs = context.getApplicationContext().getSharedPreferences("umeng_push", Context.MODE_PRIVATE);
    }

    public static PushAgent getInstance(Context context) {
        return new PushAgent(context);
    }

    public String getRegistrationId() {
        String id = prefs.getString("registration_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("registration_id", id).apply();
        }
        return id;
    }

    public void setMessageHandler(UmengMessageHandler messageHandler) {
        handler = messageHandler;
    }

    /** A message arriving from the push service (a test delivers one this way). */
    public void deliver(UMessage msg) {
        if (handler != null) handler.dealWithNotificationMessage(context, msg);
    }
}
