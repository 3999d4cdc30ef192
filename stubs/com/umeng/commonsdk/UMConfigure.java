// Stand-in for UMeng's common SDK (com.umeng.commonsdk): no UMeng servers here; init only marks the SDK ready, and analytics records events once it is.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    public static boolean initialized;

    public static void init(Context context, int deviceType, String pushSecret) {
        initialized = true;
    }
}
