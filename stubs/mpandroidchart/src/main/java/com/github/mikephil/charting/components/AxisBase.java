// Stand-in for MPAndroidChart (not served by any registry reachable here): written from the app's
// callers, with only the members the app calls.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

/**
 * An axis: its line, grid lines and labels. Labels: labelCount of them evenly spread over the range
 * when forced, else at most labelCount at a round step no smaller than the granularity.
 */
public abstract class AxisBase extends ComponentBase {
    private boolean drawAxisLine = true;
    private boolean drawGridLines = true;
    private boolean drawLabels = true;
    private int labelCount = 6;
    private boolean forceLabels;
    private float granularity = 1f;
    private boolean granularityEnabled;
    private ValueFormatter valueFormatter;
    private float[] gridDash;
    private int gridColor = 0xFFA0A0A0;
    private int axisLineColor = 0xFF808080;

    public void setDrawAxisLine(boolean enabled) { drawAxisLine = enabled; }
    public boolean isDrawAxisLineEnabled() { return drawAxisLine; }
    public void setDrawGridLines(boolean enabled) { drawGridLines = enabled; }
    public boolean isDrawGridLinesEnabled() { return drawGridLines; }
    public void setDrawLabels(boolean enabled) { drawLabels = enabled; }
    public boolean isDrawLabelsEnabled() { return drawLabels; }

    public void setLabelCount(int count, boolean force) {
        labelCount = Math.max(2, Math.min(25, count));
        forceLabels = force;
    }
    public int getLabelCount() { return labelCount; }
    public boolean isForceLabelsEnabled() { return forceLabels; }

    public float getGranularity() { return granularity; }
    public void setGranularity(float granularity) {
        this.granularity = granularity;
        granularityEnabled = true;
    }
    public void setGranularityEnabled(boolean enabled) { granularityEnabled = enabled; }
    public boolean isGranularityEnabled() { return granularityEnabled; }

    public ValueFormatter getValueFormatter() { return valueFormatter; }
    public void setValueFormatter(ValueFormatter valueFormatter) { this.valueFormatter = valueFormatter; }

    /** Dashed grid lines, lineLength on and spaceLength off; a zero length draws them solid. */
    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
        gridDash = lineLength > 0 && spaceLength > 0 ? new float[] {lineLength, spaceLength, phase} : null;
    }
    public float[] getGridDash() { return gridDash; }
    public int getGridColor() { return gridColor; }
    public void setGridColor(int gridColor) { this.gridColor = gridColor; }
    public int getAxisLineColor() { return axisLineColor; }
    public void setAxisLineColor(int axisLineColor) { this.axisLineColor = axisLineColor; }

    /** The label text for value: the formatter's, else the number itself. */
    public String label(float value) {
        if (valueFormatter != null) {
            String s = valueFormatter.getAxisLabel(value, this);
            return s == null ? "" : s;
        }
        // Without a formatter, MPAndroidChart prints a fixed number of decimals; here whole values
        // print with none and other values print as Float text.
        return value == (long) value ? String.valueOf((long) value) : String.valueOf(value);
    }

    /** The values to label between min and max. */
    public float[] labelValues(float min, float max) {
        if (!(max > min)) return new float[] {min};
        if (forceLabels) {
            float[] out = new float[labelCount];
            for (int i = 0; i < labelCount; i++) out[i] = min + (max - min) * i / (labelCount - 1);
            return out;
        }
        // MPAndroidChart divides the range by labelCount and rounds the step to one significant
        // digit. Here the step is range / (labelCount - 1), snapped to 1, 2, 5 or 10 times a power
        // of ten. So 0 to 12 with 6 labels gives a raw 2.4, a step of 5 and labels 0, 5, 10, where
        // MPAndroidChart gives a step of 2.
        double raw = (max - min) / (double) (labelCount - 1);
        double mag = Math.pow(10, Math.floor(Math.log10(raw)));
        double step = raw / mag <= 1 ? mag : raw / mag <= 2 ? 2 * mag : raw / mag <= 5 ? 5 * mag : 10 * mag;
        if (granularityEnabled && step < granularity) step = granularity;
        double first = Math.ceil(min / step) * step;
        int n = (int) Math.floor((max - first) / step + 1e-6) + 1;
        n = Math.max(0, Math.min(n, 50));
        float[] out = new float[n];
        for (int i = 0; i < n; i++) out[i] = (float) (first + i * step);
        return out;
    }
}
