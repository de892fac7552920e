// Stand-in for MPAndroidChart (not served by any registry reachable here): written from the app's
// callers, with only the members the app calls.
package com.github.mikephil.charting.components;

/** What every part of a chart has: whether it is shown, and its text colour. */
public abstract class ComponentBase {
    private boolean enabled = true;
    private int textColor = 0xFF000000;

    public boolean isEnabled() { return enabled; }
    public void setEnabled(boolean enabled) { this.enabled = enabled; }
    public int getTextColor() { return textColor; }
    public void setTextColor(int textColor) { this.textColor = textColor; }
}
