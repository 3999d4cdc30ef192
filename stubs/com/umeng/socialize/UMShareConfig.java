// Stand-in for UMeng Share (com.umeng.socialize): share/sign-in options, only the members this app calls.
package com.umeng.socialize;

public class UMShareConfig {
    public boolean needAuthOnGetUserInfo;

    public UMShareConfig isNeedAuthOnGetUserInfo(boolean need) {
        needAuthOnGetUserInfo = need;
        return this;
    }
}
