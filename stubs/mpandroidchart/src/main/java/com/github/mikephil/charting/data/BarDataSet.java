// Stand-in for MPAndroidChart (not served by any registry reachable here): written from the app's
// callers, with only the members the app calls.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

/** Bars, bar i in colour i; a highlighted bar is overlaid with black at highLightAlpha (0-255). */
public class BarDataSet extends DataSet<BarEntry> implements IBarDataSet {
    private int highLightAlpha = 120;

    public BarDataSet(List<BarEntry> values, String label) {
        super(values, label);
    }

    public int getHighLightAlpha() { return highLightAlpha; }
    public void setHighLightAlpha(int highLightAlpha) { this.highLightAlpha = highLightAlpha; }
}
