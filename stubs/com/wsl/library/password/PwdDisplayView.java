// Stand-in for the PwdDisplayView library (com.wsl.library.password): six password boxes fed by the app's keypad, only the members this app calls.
package com.wsl.library.password;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class PwdDisplayView extends View {
    private static final int LENGTH = 6;
    private final String[] password = new String[LENGTH];
    private int count;
    private final Paint border = new Paint(Paint.ANTI_ALIAS_FLAG), dot = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PwdDisplayView(Context context) {
        this(context, null);
    }

    public PwdDisplayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        border.setStyle(Paint.Style.STROKE);
        border.setColor(Color.LTGRAY);
        border.setStrokeWidth(2);
        dot.setColor(Color.BLACK);
    }

    public void addPassword(String digit) {
        if (count < LENGTH) {
            password[count++] = digit;
            invalidate();
        }
    }

    public void deletePassword() {
        if (count > 0) {
            password[--count] = null;
            invalidate();
        }
    }

    public void resetPassword() {
        java.util.Arrays.fill(password, null);
        count = 0;
        invalidate();
    }

    public boolean hasFullPassword() {
        return count == LENGTH;
    }

    public String[] getPassword() {
        return java.util.Arrays.copyOf(password, count);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = (float) getWidth() / LENGTH, h = getHeight();
        for (int i = 0; i < LENGTH; i++) {
            canvas.drawRect(i * w + 1, 1, (i + 1) * w - 1, h - 1, border);
            if (i < count) canvas.drawCircle(i * w + w / 2, h / 2, Math.min(w, h) / 8, dot);
        }
    }
}
