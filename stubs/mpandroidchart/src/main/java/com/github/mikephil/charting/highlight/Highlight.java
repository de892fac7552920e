// Stand-in for MPAndroidChart (not served by any registry reachable here): written from the app's
// callers, with only the members the app calls.
package com.github.mikephil.charting.highlight;

/** A selected entry: its x in data set dataSetIndex (for a pie chart x is the slice index). */
public class Highlight {
    private final float x;
    private final int dataSetIndex;
    private final int stackIndex;

    public Highlight(float x, int dataSetIndex, int stackIndex) {
        this.x = x;
        this.dataSetIndex = dataSetIndex;
        this.stackIndex = stackIndex;
    }

    public float getX() { return x; }
    public int getDataSetIndex() { return dataSetIndex; }
    public int getStackIndex() { return stackIndex; }
}
