// Stand-in for MPAndroidChart (not served by any registry reachable here): written from the app's
// callers, with only the members the app calls.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

/** Turns axis values into label text; callers override one of the two. */
public abstract class ValueFormatter {
    public String getFormattedValue(float value) {
        // Whole values drop ".0" here; MPAndroidChart's default keeps it ("3.0").
        return value == (long) value ? String.valueOf((long) value) : String.valueOf(value);
    }

    public String getAxisLabel(float value, AxisBase axis) {
        return getFormattedValue(value);
    }
}
