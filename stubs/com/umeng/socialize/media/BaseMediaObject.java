// Stand-in for UMeng Share (com.umeng.socialize): common part of shared media, only the members this app calls.
package com.umeng.socialize.media;

public abstract class BaseMediaObject {
    public String title, description;
    public UMImage thumb;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }
}
