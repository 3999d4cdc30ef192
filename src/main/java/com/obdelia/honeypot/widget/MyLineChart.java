/*
 * LineChart whose drawMarkers replaces the library's single marker with up to three markers set
 * from outside. For every highlighted value that has a data entry, it asks the chart for the
 * marker position. It then refreshes and draws the position line, the ring and the details box at
 * that point, skipping any marker that is not set.
 */
package com.obdelia.honeypot.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

/**
 * Line chart that draws three markers at the selected point: a line down, a ring and the details box.
 */
public class MyLineChart extends LineChart {
    private DetailsMarkerView detailsMarkerView;
    private PositionMarker positionMarker;
    private RoundMarker roundMarker;

    public MyLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDetailsMarkerView(DetailsMarkerView detailsMarkerView) {
        this.detailsMarkerView = detailsMarkerView;
    }

    public void setPositionMarker(PositionMarker positionMarker) {
        this.positionMarker = positionMarker;
    }

    public void setRoundMarker(RoundMarker roundMarker) {
        this.roundMarker = roundMarker;
    }

    /**
     * True while none of the three markers is set.
     */
    public boolean isMarkerAllNull() {
        return detailsMarkerView == null && positionMarker == null && roundMarker == null;
    }

    @Override
    protected void drawMarkers(Canvas canvas) {
        if (!valuesToHighlight()) return;
        for (Highlight high : mIndicesToHighlight) {
            Entry e = mData.getEntryForHighlight(high);
            if (e == null) continue;
            float[] pos = getMarkerPosition(high);
            // The array order is the paint order: the ring covers the top end of the line, and the
            // box is painted over both.
            for (IMarker marker : new IMarker[]{positionMarker, roundMarker, detailsMarkerView}) {
                if (marker == null) continue;
                marker.refreshContent(e, high);
                marker.draw(canvas, pos[0], pos[1]);
            }
        }
    }
}
