// Stand-in for MPAndroidChart (com.github.mikephil.charting): axis range and options, only the members this app calls.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public abstract class AxisBase extends ComponentBase {
    protected boolean mDrawGridLines = true, mDrawAxisLine = true, mDrawLabels = true, mCustomAxisMin, mCustomAxisMax;
    public float mAxisMinimum, mAxisMaximum;

    /**
     * Ignores the formatter, unlike MPAndroidChart, which keeps it and uses it to produce the axis
     * labels.
     */
    public void setValueFormatter(IAxisValueFormatter f) {
    }

    public void setDrawGridLines(boolean enabled) {
        mDrawGridLines = enabled;
    }

    public void setDrawAxisLine(boolean enabled) {
        mDrawAxisLine = enabled;
    }

    public boolean isDrawAxisLineEnabled() {
        return mDrawAxisLine;
    }

    public void setDrawLabels(boolean enabled) {
        mDrawLabels = enabled;
    }

    /**
     * Ignores the granularity, unlike MPAndroidChart, which stores it and turns granularity on.
     */
    public void setGranularity(float granularity) {
    }

    public void setAxisMinimum(float min) {
        mCustomAxisMin = true;
        mAxisMinimum = min;
    }

    public void setAxisMaximum(float max) {
        mCustomAxisMax = true;
        mAxisMaximum = max;
    }

    public float getAxisMinimum() {
        return mAxisMinimum;
    }

    public void calculate(float dataMin, float dataMax, float space) {
        float range = Math.max(dataMax - dataMin, 1f);
        if (!mCustomAxisMin) mAxisMinimum = dataMin - range * space;
        if (!mCustomAxisMax) mAxisMaximum = dataMax + range * space;
        if (mAxisMaximum <= mAxisMinimum) mAxisMaximum = mAxisMinimum + 1f;
    }
}
