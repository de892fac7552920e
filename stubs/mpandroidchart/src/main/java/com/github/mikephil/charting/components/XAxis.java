// Stand-in for MPAndroidChart (not served by any registry reachable here): written from the app's
// callers, with only the members the app calls.
package com.github.mikephil.charting.components;

/** The horizontal axis. */
public class XAxis extends AxisBase {
    /**
     * MPAndroidChart also has BOTH_SIDED, TOP_INSIDE and BOTTOM_INSIDE.
     */
    public enum XAxisPosition { TOP, BOTTOM }

    private XAxisPosition position = XAxisPosition.TOP;
    private boolean avoidFirstLastClipping;

    public XAxisPosition getPosition() { return position; }
    public void setPosition(XAxisPosition position) { this.position = position; }
    /** Keeps the first and last labels inside the chart instead of centring them on their value. */
    public void setAvoidFirstLastClipping(boolean enabled) { avoidFirstLastClipping = enabled; }
    public boolean isAvoidFirstLastClippingEnabled() { return avoidFirstLastClipping; }
}
