// Stand-in for PictureSelector (com.luck.picture.lib): opens the system image picker and turns its result into local files, only the members this app calls.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v4.app.Fragment;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {
    static PictureSelectionModel last;
    private final Activity activity;
    private final Fragment fragment;

    private PictureSelector(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity, null);
    }

    public static PictureSelector create(Fragment fragment) {
        return new PictureSelector(fragment.getActivity(), fragment);
    }

    /**
     * The type is ignored and only images are offered, unlike PictureSelector, which filters by
     * it.
     */
    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(this);
    }

    void start(PictureSelectionModel model, int requestCode) {
        last = model;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, model.selectionMode == 2 && model.maxSelectNum > 1);
        if (fragment != null) fragment.startActivityForResult(intent, requestCode);
        else activity.startActivityForResult(intent, requestCode);
    }

    Context context() {
        return activity.getApplicationContext();
    }

    /**
     * Reads the options kept by the last start call, unlike PictureSelector, which reads the
     * selection from the intent's extras; items that fail to copy, crop or compress are dropped.
     */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        PictureSelectionModel m = last;
        List<LocalMedia> result = new ArrayList<>(m.selected);
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data == null ? null : data.getClipData();
        if (clip != null) for (int i = 0; i < clip.getItemCount(); i++) uris.add(clip.getItemAt(i).getUri());
        else if (data != null && data.getData() != null) uris.add(data.getData());
        Context ctx = m.selector.context();
        for (Uri uri : uris) {
            if (result.size() >= m.maxSelectNum) break;
            try {
                File file = new File(ctx.getCacheDir(), "picture_" + System.nanoTime() + m.format);
                try (InputStream in = ctx.getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
                }
                String cut = m.crop ? crop(file, m) : null;
                String source = cut != null ? cut : file.getPath();
                String compressed = !m.compress ? null : new File(source).length() <= m.minCompressKb * 1024L ? source : write(BitmapFactory.decodeFile(source), 80);
                result.add(new LocalMedia(cut, compressed));
            } catch (Exception ignored) {
            }
        }
        return result;
    }

    /**
     * Cuts a centred region directly, with no crop screen as in PictureSelector.
     */
    private static String crop(File file, PictureSelectionModel m) throws Exception {
        Bitmap src = BitmapFactory.decodeFile(file.getPath());
        int w = src.getWidth(), h = src.getHeight();
        if (m.aspectX > 0 && m.aspectY > 0) {
            if (w * m.aspectY > h * m.aspectX) w = h * m.aspectX / m.aspectY;
            else h = w * m.aspectY / m.aspectX;
        }
        Bitmap cut = Bitmap.createBitmap(src, (src.getWidth() - w) / 2, (src.getHeight() - h) / 2, w, h);
        if (m.cropW > 0 && m.cropH > 0) cut = Bitmap.createScaledBitmap(cut, m.cropW, m.cropH, true);
        return write(cut, 90);
    }

    private static String write(Bitmap bitmap, int quality) throws Exception {
        File out = new File(last.selector.context().getCacheDir(), "picture_" + System.nanoTime() + ".jpg");
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, os);
        }
        return out.getPath();
    }
}
