// Stand-in for MPAndroidChart's IDataSet (com.github.mikephil.charting), which no registry here
// serves: a series of entries and its bounds.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

public interface IDataSet<T extends Entry> {

    int getEntryCount();

    T getEntryForIndex(int index);

    float getXMin();

    float getXMax();

    float getYMin();

    float getYMax();
}
