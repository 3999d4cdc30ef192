// Stand-in for PictureSelector (com.luck.picture.lib): the picker options chain, only the members this app calls.
package com.luck.picture.lib;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class PictureSelectionModel {
    final PictureSelector selector;
    int maxSelectNum = 9, selectionMode = 2, aspectX, aspectY, cropW, cropH, minCompressKb = 100;
    boolean crop, compress;
    String format = ".jpg";
    final List<LocalMedia> selected = new ArrayList<>();

    PictureSelectionModel(PictureSelector selector) {
        this.selector = selector;
    }

    public PictureSelectionModel maxSelectNum(int max) {
        maxSelectNum = max;
        return this;
    }

    public PictureSelectionModel selectionMode(int mode) {
        selectionMode = mode;
        return this;
    }

    /**
     * This option and the next three are ignored here, while PictureSelector uses them for image
     * preview, the zoom animation, the camera tile and dragging the crop frame.
     */
    public PictureSelectionModel previewImage(boolean enable) {
        return this;
    }

    public PictureSelectionModel isZoomAnim(boolean zoom) {
        return this;
    }

    public PictureSelectionModel isCamera(boolean camera) {
        return this;
    }

    public PictureSelectionModel isDragFrame(boolean drag) {
        return this;
    }

    public PictureSelectionModel imageFormat(String suffix) {
        format = suffix;
        return this;
    }

    public PictureSelectionModel enableCrop(boolean enable) {
        crop = enable;
        return this;
    }

    public PictureSelectionModel withAspectRatio(int x, int y) {
        aspectX = x;
        aspectY = y;
        return this;
    }

    public PictureSelectionModel cropWH(int width, int height) {
        cropW = width;
        cropH = height;
        return this;
    }

    public PictureSelectionModel compress(boolean enable) {
        compress = enable;
        return this;
    }

    public PictureSelectionModel minimumCompressSize(int kb) {
        minCompressKb = kb;
        return this;
    }

    public PictureSelectionModel selectionMedia(List<LocalMedia> media) {
        if (media != null) selected.addAll(media);
        return this;
    }

    public void forResult(int requestCode) {
        selector.start(this, requestCode);
    }
}
