// Stand-in for MPAndroidChart (not served by any registry reachable here): written from the app's
// callers, with only the members the app calls.
package com.github.mikephil.charting.data;

import java.util.List;

/** Slices; sliceSpace (dp) is the gap between slices, selectionShift (dp) how far a highlighted one moves out. */
public class PieDataSet extends DataSet<PieEntry> {
    private float sliceSpace;
    private float selectionShift = 18f;

    public PieDataSet(List<PieEntry> values, String label) {
        super(values, label);
    }

    public float getSliceSpace() { return sliceSpace; }
    /**
     * MPAndroidChart clamps this to 0-20 dp; here there is no clamp.
     */
    public void setSliceSpace(float sliceSpace) { this.sliceSpace = sliceSpace; }
    public float getSelectionShift() { return selectionShift; }
    public void setSelectionShift(float selectionShift) { this.selectionShift = selectionShift; }
}
