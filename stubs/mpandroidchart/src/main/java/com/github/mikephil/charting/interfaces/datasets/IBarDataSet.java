// Stand-in for MPAndroidChart (not served by any registry reachable here): written from the app's
// callers, with only the members the app calls.
package com.github.mikephil.charting.interfaces.datasets;

/** What BarData holds; BarDataSet is the one kind. */
public interface IBarDataSet {
}
