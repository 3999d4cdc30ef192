// Stand-in for UMeng Share (com.umeng.socialize): a shared web link, only the members this app calls.
package com.umeng.socialize.media;

public class UMWeb extends BaseMediaObject {
    public final String url;

    public UMWeb(String url) {
        this.url = url;
    }
}
