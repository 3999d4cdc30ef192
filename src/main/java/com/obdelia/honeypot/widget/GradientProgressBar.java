/*
 * Custom view drawn entirely in onDraw. It paints a light grey pill across the full width, then,
 * when progress is above 0, a second pill of the same height filled with a gradient stretched over
 * the filled part only. setMyProgress clamps the value and redraws.
 */
package com.obdelia.honeypot.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

/**
 * Rounded bar whose filled part is a red gradient; progress is a percent, 0 to 100.
 */
public class GradientProgressBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int progress;

    public GradientProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMyProgress(int percent) {
        progress = Math.max(0, Math.min(100, percent));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight(), r = h / 2;
        rect.set(0, 0, getWidth(), h);
        // The shader is cleared first so the grey track is not painted with the previous draw's
        // gradient.
        paint.setShader(null);
        paint.setColor(0xFFF2F2F2);
        canvas.drawRoundRect(rect, r, r, paint);
        if (progress == 0) return;
        // E.g. width 300 and progress 40 puts the right edge at 120.
        rect.right = getWidth() * progress / 100f;
        paint.setShader(new LinearGradient(0, 0, rect.right, 0, 0xFFFFA07A, 0xFFF55959, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(rect, r, r, paint);
    }
}
