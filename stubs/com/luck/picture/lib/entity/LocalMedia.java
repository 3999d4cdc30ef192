// Stand-in for PictureSelector (com.luck.picture.lib): one picked image as local files, only the members this app calls.
package com.luck.picture.lib.entity;

public class LocalMedia {
    private final String path, cutPath, compressPath;

    public LocalMedia(String path, String cutPath, String compressPath) {
        this.path = path;
        this.cutPath = cutPath;
        this.compressPath = compressPath;
    }

    public String getPath() {
        return path;
    }

    public String getCutPath() {
        return cutPath;
    }

    public String getCompressPath() {
        return compressPath;
    }
}
