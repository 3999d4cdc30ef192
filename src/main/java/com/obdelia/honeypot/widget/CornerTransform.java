/*
 * Glide bitmap transformation that rounds image corners. transform center-crops to the requested
 * size and draws the crop into a pooled ARGB_8888 bitmap through a clamped BitmapShader as one
 * rounded rectangle. It then paints plain squares over any corners flagged by setCorners to make
 * them square again. key joins the class name, the radius and the four flags into one string.
 * updateDiskCacheKey, equals and hashCode all derive from that key, so Glide's caches treat
 * transforms with equal settings as the same. setCorners must be called before the transform is
 * handed to Glide, because the flags feed the cache key.
 */
package com.obdelia.honeypot.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Center-crops to the target size and rounds the corners by radius px.
 */
public class CornerTransform extends BitmapTransformation {
    private final float radius;
    private boolean squareLeftTop, squareRightTop, squareLeftBottom, squareRightBottom;

    public CornerTransform(Context context, float radius) {
        this.radius = radius;
    }

    public CornerTransform(Context context, int radius) {
        this(context, (float) radius);
    }

    /**
     * A true flag keeps that corner square.
     */
    public void setCorners(boolean leftTop, boolean rightTop, boolean leftBottom, boolean rightBottom) {
        squareLeftTop = leftTop;
        squareRightTop = rightTop;
        squareLeftBottom = leftBottom;
        squareRightBottom = rightBottom;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap source = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        int w = source.getWidth(), h = source.getHeight();
        Bitmap result = pool.get(w, h, Bitmap.Config.ARGB_8888);
        // Marks the bitmap as having alpha so the pixels left undrawn outside the rounded corners
        // count as transparent.
        result.setHasAlpha(true);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        Canvas canvas = new Canvas(result);
        canvas.drawRoundRect(new RectF(0, 0, w, h), radius, radius, paint);
        // Each square is radius by radius, the area the rounding cut away; e.g. radius 12 fills x
        // and y from 0 to 12 at the top left, re-drawn from the same shader.
        if (squareLeftTop) canvas.drawRect(0, 0, radius, radius, paint);
        if (squareRightTop) canvas.drawRect(w - radius, 0, w, radius, paint);
        if (squareLeftBottom) canvas.drawRect(0, h - radius, radius, h, paint);
        if (squareRightBottom) canvas.drawRect(w - radius, h - radius, w, h, paint);
        return result;
    }

    private String key() {
        return "com.obdelia.honeypot.widget.CornerTransform" + radius + squareLeftTop + squareRightTop + squareLeftBottom + squareRightBottom;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(key().getBytes(Charset.forName("UTF-8")));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CornerTransform && ((CornerTransform) o).key().equals(key());
    }

    @Override
    public int hashCode() {
        return key().hashCode();
    }
}
