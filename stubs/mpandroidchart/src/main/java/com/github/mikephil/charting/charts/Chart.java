// Stand-in for MPAndroidChart (not served by any registry reachable here): written from the app's
// callers, with only the members the app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

/**
 * A plain View that keeps the data it is given and draws it in onDraw: the data (subclasses), then
 * the description, the legend and, over the highlighted entry, the marker. Without entries it
 * shows the no-data text.
 */
public abstract class Chart<T extends ChartData<?>> extends View {
    private T data;
    private Description description = new Description();
    private final Legend legend = new Legend();
    private String noDataText = "No chart data available.";
    /**
     * The default is black here, while MPAndroidChart draws the no-data text in orange unless a
     * colour is set.
     */
    private int noDataTextColor = 0xFF000000;
    private boolean touchEnabled = true;
    private boolean dragDecelerationEnabled = true;
    private float dragDecelerationFrictionCoef = 0.9f;
    private boolean highlightPerTapEnabled = true;
    private MarkerView marker;
    protected Highlight[] highlights = new Highlight[0];
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Chart(Context context) {
        super(context);
        textPaint.setTextSize(dp(10));
    }

    public T getData() { return data; }

    public void setData(T data) {
        this.data = data;
        highlights = new Highlight[0];
        // The chart redraws at once here, and so does notifyDataSetChanged below. In
        // MPAndroidChart, setData and notifyDataSetChanged only recompute, and the change shows
        // only after invalidate() is called.
        invalidate();
    }

    /** Drops the data and the highlight. */
    public void clear() {
        data = null;
        highlights = new Highlight[0];
        invalidate();
    }

    public Description getDescription() { return description; }
    public void setDescription(Description description) { this.description = description; }
    public Legend getLegend() { return legend; }
    public void setNoDataText(String text) { noDataText = text; }
    public void setNoDataTextColor(int color) { noDataTextColor = color; }
    public void setTouchEnabled(boolean enabled) { touchEnabled = enabled; }
    public boolean isTouchEnabled() { return touchEnabled; }
    public boolean isDragDecelerationEnabled() { return dragDecelerationEnabled; }
    public void setDragDecelerationEnabled(boolean enabled) { dragDecelerationEnabled = enabled; }
    public float getDragDecelerationFrictionCoef() { return dragDecelerationFrictionCoef; }
    public void setDragDecelerationFrictionCoef(float coef) { dragDecelerationFrictionCoef = coef; }
    public boolean isHighlightPerTapEnabled() { return highlightPerTapEnabled; }
    public void setHighlightPerTapEnabled(boolean enabled) { highlightPerTapEnabled = enabled; }
    public MarkerView getMarker() { return marker; }
    public void setMarker(MarkerView marker) { this.marker = marker; }

    /** The stand-in does not animate: the data is drawn in full at once. */
    public void animateXY(int durationMillisX, int durationMillisY) {
        invalidate();
    }

    /** The data changed in place; it is read again at the next draw. */
    public void notifyDataSetChanged() {
        invalidate();
    }

    /** Highlights these entries (null or empty: none). */
    public void highlightValues(Highlight[] highs) {
        highlights = highs == null ? new Highlight[0] : highs;
        invalidate();
    }

    protected float dp(float v) {
        return v * getResources().getDisplayMetrics().density;
    }

    protected DataSet<?> dataSet(int index) {
        return data == null ? null : (DataSet<?>) data.getDataSetByIndex(index);
    }

    protected boolean hasEntries() {
        if (data == null) return false;
        for (int i = 0; i < data.getDataSetCount(); i++) {
            DataSet<?> set = dataSet(i);
            if (set != null && !set.getValues().isEmpty()) return true;
        }
        return false;
    }

    /** Height taken by the legend row at the bottom. */
    protected float legendHeight() {
        return legend.isEnabled() && data != null ? textPaint.getTextSize() + dp(8) : 0f;
    }

    protected abstract void drawChart(Canvas canvas);

    /** The entry a highlight points at, or null. */
    protected abstract Entry entryFor(Highlight h);

    /** Where on the view the marker for this highlight goes, or null. */
    protected abstract float[] pointFor(Highlight h);

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Data whose sets are all empty also shows the no-data text here. MPAndroidChart shows
        // that text only when the data is null and otherwise draws an empty chart.
        if (!hasEntries()) {
            textPaint.setColor(noDataTextColor);
            textPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, textPaint);
            return;
        }
        drawChart(canvas);
        textPaint.setTextAlign(Paint.Align.RIGHT);
        if (description.isEnabled() && description.getText() != null && !description.getText().isEmpty()) {
            textPaint.setColor(description.getTextColor());
            canvas.drawText(description.getText(), getWidth() - dp(4), getHeight() - legendHeight() - dp(4), textPaint);
        }
        if (legend.isEnabled()) {
            textPaint.setTextAlign(Paint.Align.LEFT);
            textPaint.setColor(legend.getTextColor());
            float x = dp(4);
            float base = getHeight() - dp(4);
            float box = textPaint.getTextSize() * 0.8f;
            for (int i = 0; i < data.getDataSetCount(); i++) {
                DataSet<?> set = dataSet(i);
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getColor());
                canvas.drawRect(x, base - box, x + box, base, paint);
                x += box + dp(4);
                String label = set.getLabel() == null ? "" : set.getLabel();
                canvas.drawText(label, x, base, textPaint);
                x += textPaint.measureText(label) + dp(10);
            }
        }
        // Only the first highlight gets a marker here, while MPAndroidChart draws one for each
        // highlighted entry.
        if (marker != null && highlights.length > 0 && highlights[0] != null) {
            Entry e = entryFor(highlights[0]);
            float[] p = pointFor(highlights[0]);
            if (e != null && p != null) {
                marker.refreshContent(e, highlights[0]);
                marker.draw(canvas, p[0], p[1]);
            }
        }
    }
}
