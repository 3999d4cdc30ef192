/*
 * Chart marker with no content of its own. refreshContent does nothing and both offsets are zero,
 * so draw receives the point itself and strokes a line from it to the canvas's bottom edge.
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
 * Vertical line from the selected point down to the bottom of the chart.
 */
public class PositionMarker implements IMarker {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PositionMarker(Context context) {
        paint.setColor(0xFFF55959);
        // The stroke width equals the display density, i.e. 1 dp; on a density-3 screen that is 3
        // px.
        paint.setStrokeWidth(context.getResources().getDisplayMetrics().density);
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
        canvas.drawLine(posX, posY, posX, canvas.getHeight(), paint);
    }
}
