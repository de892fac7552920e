// Stand-in for MPAndroidChart (not served by any registry reachable here): written from the app's
// callers, with only the members the app calls.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

/** The data sets a chart shows. Ranges are read from the entries at each draw. */
public abstract class ChartData<S> {
    private final List<S> dataSets;

    protected ChartData(List<S> dataSets) {
        this.dataSets = dataSets == null ? new ArrayList<>() : dataSets;
    }

    public List<S> getDataSets() {
        return dataSets;
    }

    public int getDataSetCount() {
        return dataSets.size();
    }

    public S getDataSetByIndex(int index) {
        return index >= 0 && index < dataSets.size() ? dataSets.get(index) : null;
    }

    /** The entries were changed in place. Nothing is cached (ranges are read at each draw), so there is nothing to redo. */
    public void notifyDataChanged() {
    }

    public void setDrawValues(boolean drawValues) {
        for (S set : dataSets) ((DataSet<?>) set).setDrawValues(drawValues);
    }
}
