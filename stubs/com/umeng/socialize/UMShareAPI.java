// Stand-in for UMeng Share (com.umeng.socialize): no WeChat/QQ here; sign-in answers with the profile a test sets, only the members this app calls.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();
    private static Map<String, String> profile;

    /** Test hook: the profile sign-in answers with; null (default) means the client app is not installed. */
    public static void setProfile(Map<String, String> map) {
        profile = map;
    }

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        return profile != null;
    }

    public void setShareConfig(UMShareConfig config) {
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        if (profile != null) listener.onComplete(platform, 2, new HashMap<>(profile));
        else listener.onError(platform, 2, new Throwable("没有安装应用"));
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void release() {
    }
}
