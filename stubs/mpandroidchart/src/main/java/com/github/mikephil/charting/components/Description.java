// Stand-in for MPAndroidChart (not served by any registry reachable here): written from the app's
// callers, with only the members the app calls.
package com.github.mikephil.charting.components;

/** Text drawn at the chart's bottom right. */
public class Description extends ComponentBase {
    private String text = "Description Label";

    public String getText() { return text; }
    public void setText(String text) { this.text = text; }
}
