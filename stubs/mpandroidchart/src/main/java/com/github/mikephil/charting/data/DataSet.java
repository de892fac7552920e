// Stand-in for MPAndroidChart (not served by any registry reachable here): written from the app's
// callers, with only the members the app calls.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The entries of one series, its label and its colours (entry i uses colour i modulo the count). */
public abstract class DataSet<T extends Entry> {
    private List<T> values;
    private final String label;
    private List<Integer> colors = new ArrayList<>(Collections.singletonList(0xFF8CEAFF));
    private boolean drawValues = true;

    protected DataSet(List<T> values, String label) {
        this.values = values == null ? new ArrayList<>() : values;
        this.label = label;
    }

    public List<T> getValues() {
        return values;
    }

    public void setValues(List<T> values) {
        this.values = values == null ? new ArrayList<>() : values;
    }

    public int getEntryCount() {
        return values.size();
    }

    public T getEntryForIndex(int index) {
        return values.get(index);
    }

    public String getLabel() {
        return label;
    }

    public List<Integer> getColors() {
        return colors;
    }

    public void setColors(List<Integer> colors) {
        // MPAndroidChart keeps a null or empty list as given; this stub puts the default colour in
        // its place.
        this.colors = colors == null || colors.isEmpty() ? new ArrayList<>(Collections.singletonList(0xFF8CEAFF)) : colors;
    }

    public int getColor() {
        return colors.get(0);
    }

    public void setColor(int color) {
        colors = new ArrayList<>(Collections.singletonList(color));
    }

    public void setColor(int color, int alpha) {
        setColor((color & 0x00FFFFFF) | ((alpha & 0xFF) << 24));
    }

    public int colorAt(int index) {
        return colors.get(Math.floorMod(index, colors.size()));
    }

    public void setDrawValues(boolean drawValues) {
        this.drawValues = drawValues;
    }

    public boolean isDrawValuesEnabled() {
        return drawValues;
    }
}
