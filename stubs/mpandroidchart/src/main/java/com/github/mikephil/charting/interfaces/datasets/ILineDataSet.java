// Stand-in for MPAndroidChart (not served by any registry reachable here): written from the app's
// callers, with only the members the app calls.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

/** What LineData holds; LineDataSet is the one kind. */
public interface ILineDataSet {
    int getEntryCount();

    Entry getEntryForIndex(int index);
}
