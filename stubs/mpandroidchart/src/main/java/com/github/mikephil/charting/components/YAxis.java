// Stand-in for MPAndroidChart (not served by any registry reachable here): written from the app's
// callers, with only the members the app calls.
package com.github.mikephil.charting.components;

/** A vertical axis, left or right; a line data set is scaled to the axis it depends on. */
public class YAxis extends AxisBase {
    public enum AxisDependency { LEFT, RIGHT }

    private final AxisDependency axisDependency;
    private boolean drawZeroLine;
    /**
     * When unset, getAxisMinimum gives 0 here; MPAndroidChart gives the minimum computed from the
     * data.
     */
    private Float axisMinimum;

    public YAxis(AxisDependency axisDependency) {
        this.axisDependency = axisDependency;
    }

    public AxisDependency getAxisDependency() { return axisDependency; }
    public void setDrawZeroLine(boolean enabled) { drawZeroLine = enabled; }
    public boolean isDrawZeroLineEnabled() { return drawZeroLine; }
    /** A fixed lower end of the range (otherwise the smallest value). */
    public float getAxisMinimum() { return axisMinimum == null ? 0f : axisMinimum; }
    public void setAxisMinimum(float min) { axisMinimum = min; }
    public boolean hasAxisMinimum() { return axisMinimum != null; }
}
