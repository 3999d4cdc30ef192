// Stand-in for MPAndroidChart (com.github.mikephil.charting): a line's points and looks, as the chart reads them.
package com.github.mikephil.charting.interfaces.datasets;

import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IFillFormatter;

public interface ILineDataSet {
    int getEntryCount();

    Entry getEntryForIndex(int index);

    int getColor();

    float getLineWidth();

    boolean isDrawCirclesEnabled();

    int getCircleColor();

    float getCircleRadius();

    boolean isDrawCircleHoleEnabled();

    int getCircleHoleColor();

    boolean isDrawFilledEnabled();

    int getFillColor();

    Drawable getFillDrawable();

    IFillFormatter getFillFormatter();

    boolean isDrawValuesEnabled();

    int getValueTextColor();

    float getValueTextSize();
}
