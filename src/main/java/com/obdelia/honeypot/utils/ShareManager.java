package com.obdelia.honeypot.utils;

import android.app.Activity;

public class ShareManager {
    private final Activity activity;

    public ShareManager(Activity activity) {
        this.activity = activity;
    }
}
