// Stand-in for MPAndroidChart (com.github.mikephil.charting): the line sets of a chart, only the members this app and the chart call.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LineData {
    private final List<ILineDataSet> mDataSets;

    public LineData(ILineDataSet... dataSets) {
        this(new ArrayList<>(Arrays.asList(dataSets)));
    }

    public LineData(List<ILineDataSet> dataSets) {
        mDataSets = dataSets;
    }

    public List<ILineDataSet> getDataSets() {
        return mDataSets;
    }

    public int getDataSetCount() {
        return mDataSets.size();
    }

    public ILineDataSet getDataSetByIndex(int index) {
        return index < 0 || index >= mDataSets.size() ? null : mDataSets.get(index);
    }

    /** The chart reads the sets when it draws, so there is nothing to recompute here. */
    public void notifyDataChanged() {
    }

    public Entry getEntryForHighlight(Highlight h) {
        ILineDataSet set = getDataSetByIndex(h.getDataSetIndex());
        for (int i = 0; set != null && i < set.getEntryCount(); i++)
            if (set.getEntryForIndex(i).getX() == h.getX()) return set.getEntryForIndex(i);
        return null;
    }
}
