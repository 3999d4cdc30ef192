// Stand-in for PictureSelector (com.luck.picture.lib): one picked image as local files, only the members this app calls.
package com.luck.picture.lib.entity;

public class LocalMedia {
    private final String cutPath, compressPath;

    public LocalMedia(String cutPath, String compressPath) {
        this.cutPath = cutPath;
        this.compressPath = compressPath;
    }

    public String getCutPath() {
        return cutPath;
    }

    public String getCompressPath() {
        return compressPath;
    }
}
