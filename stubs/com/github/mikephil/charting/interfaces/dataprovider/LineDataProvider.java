// Stand-in for MPAndroidChart (com.github.mikephil.charting): a chart that holds line data, only the members this app calls.
package com.github.mikephil.charting.interfaces.dataprovider;

public interface LineDataProvider {
}
