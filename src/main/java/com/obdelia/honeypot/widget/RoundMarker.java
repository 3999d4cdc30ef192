/*
 * Chart marker with a fixed look. Both offsets are zero and refreshContent does nothing, so draw
 * centres on the point itself. It paints a white filled circle of radius 5 dp, then a coloured 2
 * dp stroke of the same radius over it. Under MyLineChart, the white fill covers the top end of
 * the position line.
 */
package com.obdelia.honeypot.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

/**
 * Ring drawn on the selected point.
 */
public class RoundMarker implements IMarker {
    private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ring = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;

    public RoundMarker(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        radius = 5 * density;
        fill.setColor(0xFFFFFFFF);
        ring.setColor(0xFFF55959);
        ring.setStyle(Paint.Style.STROKE);
        ring.setStrokeWidth(2 * density);
    }

    @Override
    public MPPointF getOffset() {
        return new MPPointF(0, 0);
    }

    @Override
    public MPPointF getOffsetForDrawingAtPoint(float posX, float posY) {
        return getOffset();
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
    }

    @Override
    public void draw(Canvas canvas, float posX, float posY) {
        // Fill goes before the stroke; in the other order the fill would cover the inner half of
        // the ring's width.
        canvas.drawCircle(posX, posY, radius, fill);
        canvas.drawCircle(posX, posY, radius, ring);
    }
}
