/*
 * Chart marker view inflated from marker_details. setTime supplies labels indexed by x. For each
 * highlighted entry, refreshContent fills the time text from that list, or leaves it blank when x
 * is out of range, and the income text from y with two decimals. It then lets MarkerView lay the
 * box out again. getOffset centres the box over the point and lifts it its own height plus 20 px
 * above it.
 */
package com.obdelia.honeypot.widget;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.obdelia.honeypot.R;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Box above the selected point: the time label of its x index and its income in yuan.
 */
public class DetailsMarkerView extends MarkerView {
    private final TextView timeTv;
    private final TextView incomeTv;
    private ArrayList<String> times = new ArrayList<>();

    public DetailsMarkerView(Context context) {
        super(context, R.layout.marker_details);
        timeTv = findViewById(R.id.tv_marker_time);
        incomeTv = findViewById(R.id.tv_marker_income);
    }

    public void setTime(ArrayList<String> times) {
        this.times = times;
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // x is truncated, so an entry at 2.9 uses label 2.
        int index = (int) e.getX();
        timeTv.setText(index >= 0 && index < times.size() ? times.get(index) : "");
        incomeTv.setText(String.format(Locale.CHINA, "收益：￥%.2f", e.getY()));
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        return new MPPointF(-getWidth() / 2f, -getHeight() - 20);
    }
}
