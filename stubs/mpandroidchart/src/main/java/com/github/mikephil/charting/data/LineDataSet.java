// Stand-in for MPAndroidChart (not served by any registry reachable here): written from the app's
// callers, with only the members the app calls.
package com.github.mikephil.charting.data;

import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** A line through the entries; segment k (from point k to k+1) takes colour k. */
public class LineDataSet extends DataSet<Entry> implements ILineDataSet {
    /** How the line runs between points; the stand-in draws every mode as straight segments. */
    public enum Mode { LINEAR, CUBIC_BEZIER }

    private YAxis.AxisDependency axisDependency = YAxis.AxisDependency.LEFT;
    private List<Integer> circleColors = new ArrayList<>(Collections.singletonList(0xFF8CEAFF));
    /**
     * MPAndroidChart defaults the width to 2.5 and caps it at 10; there is no limit here.
     */
    private float lineWidth = 1f;
    /**
     * MPAndroidChart defaults to 8.
     */
    private float circleRadius = 4f;
    private boolean drawCircles = true;
    private float highlightLineWidth = 0.5f;
    private float[] highlightDash;
    private boolean highlightEnabled = true;
    /**
     * MPAndroidChart defaults the highlight colour to rgb(255, 187, 115), not black.
     */
    private int highLightColor = 0xFF000000;
    /**
     * MPAndroidChart defaults to 17.
     */
    private float valueTextSize = 9f;
    private int fillColor = 0xFF8CEAFF;
    private Drawable fillDrawable;
    private boolean drawFilled;
    private Mode mode = Mode.LINEAR;
    private float cubicIntensity = 0.2f;

    public LineDataSet(List<Entry> values, String label) {
        super(values, label);
    }

    public YAxis.AxisDependency getAxisDependency() { return axisDependency; }
    public void setAxisDependency(YAxis.AxisDependency axisDependency) { this.axisDependency = axisDependency; }
    public List<Integer> getCircleColors() { return circleColors; }
    public void setCircleColors(List<Integer> circleColors) {
        // MPAndroidChart keeps the list as given; this stub falls back to the line colour.
        this.circleColors = circleColors == null || circleColors.isEmpty() ? new ArrayList<>(Collections.singletonList(getColor())) : circleColors;
    }
    public float getLineWidth() { return lineWidth; }
    public void setLineWidth(float lineWidth) { this.lineWidth = lineWidth; }
    public float getCircleRadius() { return circleRadius; }
    public void setCircleRadius(float circleRadius) { this.circleRadius = circleRadius; }
    public void setDrawCircles(boolean drawCircles) { this.drawCircles = drawCircles; }
    public boolean isDrawCirclesEnabled() { return drawCircles; }
    public float getHighlightLineWidth() { return highlightLineWidth; }
    public void setHighlightLineWidth(float highlightLineWidth) { this.highlightLineWidth = highlightLineWidth; }
    /** Dashes of the highlight line: lineLength on, spaceLength off, starting at phase. */
    public void enableDashedHighlightLine(float lineLength, float spaceLength, float phase) {
        highlightDash = new float[] {lineLength, spaceLength, phase};
    }
    public float[] getHighlightDash() { return highlightDash; }
    public void setHighlightEnabled(boolean highlightEnabled) { this.highlightEnabled = highlightEnabled; }
    public boolean isHighlightEnabled() { return highlightEnabled; }
    public int getHighLightColor() { return highLightColor; }
    public void setHighLightColor(int highLightColor) { this.highLightColor = highLightColor; }
    public float getValueTextSize() { return valueTextSize; }
    public void setValueTextSize(float valueTextSize) { this.valueTextSize = valueTextSize; }
    public int getFillColor() { return fillColor; }
    public void setFillColor(int fillColor) { this.fillColor = fillColor; }
    public Drawable getFillDrawable() { return fillDrawable; }
    public void setFillDrawable(Drawable fillDrawable) { this.fillDrawable = fillDrawable; }
    public void setDrawFilled(boolean drawFilled) { this.drawFilled = drawFilled; }
    public boolean isDrawFilledEnabled() { return drawFilled; }
    public Mode getMode() { return mode; }
    public void setMode(Mode mode) { this.mode = mode; }
    public float getCubicIntensity() { return cubicIntensity; }
    /**
     * MPAndroidChart clamps the intensity to 0.05-1; here it is stored as given.
     */
    public void setCubicIntensity(float cubicIntensity) { this.cubicIntensity = cubicIntensity; }
}
