// Stand-in for UMeng Push (com.umeng.message): the handler the app gives PushAgent for received messages, only the members this app calls.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengMessageHandler {
    public void dealWithNotificationMessage(Context context, UMessage msg) {
    }
}
