package com.obdelia.honeypot.utils;

import android.app.Activity;

/**
 * Held by the share screens, which create it with their activity and call nothing on it.
 */
public class ShareManager {

    public ShareManager(Activity activity) {
    }
}
