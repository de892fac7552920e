// Stand-in for MPAndroidChart (not served by any registry reachable here): written from the app's
// callers, with only the members the app calls.
package com.github.mikephil.charting.data;

import java.util.List;

/** Drawn in list order, so later sets paint over earlier ones. */
public class ScatterData extends ChartData<ScatterDataSet> {
    public ScatterData(List<ScatterDataSet> dataSets) {
        super(dataSets);
    }
}
