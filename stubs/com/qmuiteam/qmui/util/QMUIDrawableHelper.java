// Stand-in for QMUI Android 1.x (com.qmuiteam.qmui): QMUIDrawableHelper, only the members this app calls.
package com.qmuiteam.qmui.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

public class QMUIDrawableHelper {
    /** Draws the laid-out view, at its current size, into a new bitmap. */
    public static Bitmap createBitmapFromView(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
