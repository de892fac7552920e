// Stand-in for MPAndroidChart (not served by any registry reachable here): written from the app's
// callers, with only the members the app calls.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.charts.ScatterChart;

import java.util.List;

/** Points drawn as shapes of scatterShapeSize pixels. */
public class ScatterDataSet extends DataSet<Entry> {
    /**
     * MPAndroidChart's default shape is SQUARE.
     */
    private ScatterChart.ScatterShape scatterShape = ScatterChart.ScatterShape.CIRCLE;
    private float scatterShapeSize = 15f;
    private boolean drawHighlightIndicators = true;

    public ScatterDataSet(List<Entry> values, String label) {
        super(values, label);
    }

    public ScatterChart.ScatterShape getScatterShape() { return scatterShape; }
    public void setScatterShape(ScatterChart.ScatterShape scatterShape) { this.scatterShape = scatterShape; }
    public float getScatterShapeSize() { return scatterShapeSize; }
    public void setScatterShapeSize(float scatterShapeSize) { this.scatterShapeSize = scatterShapeSize; }
    public void setDrawHighlightIndicators(boolean enabled) { this.drawHighlightIndicators = enabled; }
    public boolean isDrawHighlightIndicatorsEnabled() { return drawHighlightIndicators; }
}
