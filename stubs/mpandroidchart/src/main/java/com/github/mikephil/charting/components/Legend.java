// Stand-in for MPAndroidChart (not served by any registry reachable here): written from the app's
// callers, with only the members the app calls.
package com.github.mikephil.charting.components;

/** A row under the chart with each data set's colour and label. */
public class Legend extends ComponentBase {
}
