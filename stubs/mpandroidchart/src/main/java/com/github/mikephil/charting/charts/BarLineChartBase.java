// Stand-in for MPAndroidChart (not served by any registry reachable here): written from the app's
// callers, with only the members the app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;

/**
 * A chart on x/y axes. The whole x range of the entries is shown (no zoom or scroll); each y axis
 * spans the entries that depend on it. A touch highlights the entry nearest in x.
 */
public abstract class BarLineChartBase<T extends ChartData<?>> extends Chart<T> {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis axisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private boolean drawGridBackground;
    private boolean drawBorders;
    private float borderWidth = 1f;
    private int borderColor = 0xFF000000;
    private boolean dragEnabled = true;
    private boolean scaleXEnabled = true;
    private boolean scaleYEnabled = true;
    private boolean pinchZoom;
    private boolean doubleTapToZoomEnabled = true;
    private boolean highlightPerDragEnabled = true;
    private float[] viewPortOffsets;

    protected final RectF content = new RectF();
    protected float xMin, xMax;
    private final float[][] yRanges = new float[2][];

    public BarLineChartBase(Context context) {
        super(context);
    }

    public XAxis getXAxis() { return xAxis; }
    public YAxis getAxisLeft() { return axisLeft; }
    public YAxis getAxisRight() { return axisRight; }
    public void setDrawGridBackground(boolean enabled) { drawGridBackground = enabled; }
    public void setDrawBorders(boolean enabled) { drawBorders = enabled; }
    public float getBorderWidth() { return borderWidth; }
    public void setBorderWidth(float width) { borderWidth = width; }
    public int getBorderColor() { return borderColor; }
    public void setBorderColor(int color) { borderColor = color; }
    public boolean isDragEnabled() { return dragEnabled; }
    public void setDragEnabled(boolean enabled) { dragEnabled = enabled; }
    /** Kept for the callers; the stand-in neither zooms nor scrolls. */
    public void setScaleEnabled(boolean enabled) { scaleXEnabled = enabled; scaleYEnabled = enabled; }
    public boolean isScaleXEnabled() { return scaleXEnabled; }
    public void setScaleXEnabled(boolean enabled) { scaleXEnabled = enabled; }
    public boolean isScaleYEnabled() { return scaleYEnabled; }
    public void setScaleYEnabled(boolean enabled) { scaleYEnabled = enabled; }
    public void setPinchZoom(boolean enabled) { pinchZoom = enabled; }
    public void setDoubleTapToZoomEnabled(boolean enabled) { doubleTapToZoomEnabled = enabled; }
    public boolean isHighlightPerDragEnabled() { return highlightPerDragEnabled; }
    public void setHighlightPerDragEnabled(boolean enabled) { highlightPerDragEnabled = enabled; }

    /** Fixed margins (px) around the plotting area instead of room for the labels. */
    public void setViewPortOffsets(float left, float top, float right, float bottom) {
        viewPortOffsets = new float[] {left, top, right, bottom};
    }

    protected YAxis.AxisDependency dependency(DataSet<?> set) {
        return set instanceof LineDataSet ? ((LineDataSet) set).getAxisDependency() : YAxis.AxisDependency.LEFT;
    }

    /** How far past its x an entry reaches (half a bar for bars). */
    protected float xPadding() {
        return 0f;
    }

    /** Whether the y range must take in 0 (bars grow from 0). */
    protected boolean includesZero() {
        return false;
    }

    protected abstract void drawData(Canvas canvas);

    private void computeRanges() {
        xMin = Float.MAX_VALUE;
        xMax = -Float.MAX_VALUE;
        float[][] y = {{Float.MAX_VALUE, -Float.MAX_VALUE}, {Float.MAX_VALUE, -Float.MAX_VALUE}};
        for (int i = 0; i < getData().getDataSetCount(); i++) {
            DataSet<?> set = dataSet(i);
            float[] r = y[dependency(set).ordinal()];
            for (Entry e : set.getValues()) {
                xMin = Math.min(xMin, e.getX());
                xMax = Math.max(xMax, e.getX());
                r[0] = Math.min(r[0], e.getY());
                r[1] = Math.max(r[1], e.getY());
            }
        }
        xMin -= xPadding();
        xMax += xPadding();
        if (xMin == xMax) { xMin -= 1; xMax += 1; }
        YAxis[] axes = {axisLeft, axisRight};
        for (int a = 0; a < 2; a++) {
            float[] r = y[a][0] <= y[a][1] ? y[a] : y[1 - a];
            float min = r[0], max = r[1];
            // No headroom is added above or below the entries, so the highest and lowest values
            // sit on the edges of the plotting area. MPAndroidChart's y axis by default adds 10%
            // of the range at each end.
            if (includesZero()) { min = Math.min(min, 0); max = Math.max(max, 0); }
            if (axes[a].hasAxisMinimum()) { min = axes[a].getAxisMinimum(); max = Math.max(max, min); }
            if (min == max) {
                // A flat range widens by a tenth of its value, or by 1 when the value is 0, and
                // only upward when a minimum is set. MPAndroidChart widens a flat range by 1 on
                // each side.
                float pad = min == 0 ? 1 : Math.abs(min) * 0.1f;
                if (!axes[a].hasAxisMinimum()) min -= pad;
                max += pad;
            }
            yRanges[a] = new float[] {min, max};
        }
    }

    private float labelWidth(YAxis axis) {
        if (!axis.isEnabled() || !axis.isDrawLabelsEnabled()) return dp(6);
        float[] r = yRanges[axis.getAxisDependency().ordinal()];
        float w = 0;
        for (float v : axis.labelValues(r[0], r[1])) w = Math.max(w, textPaint.measureText(axis.label(v)));
        return w + dp(8);
    }

    protected float px(float x) {
        return content.left + (x - xMin) / (xMax - xMin) * content.width();
    }

    protected float py(float y, YAxis.AxisDependency dep) {
        float[] r = yRanges[dep.ordinal()];
        return content.bottom - (y - r[0]) / (r[1] - r[0]) * content.height();
    }

    @Override
    protected void drawChart(Canvas canvas) {
        computeRanges();
        float xLabels = xAxis.isEnabled() && xAxis.isDrawLabelsEnabled() ? textPaint.getTextSize() + dp(6) : dp(6);
        boolean bottom = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        if (viewPortOffsets != null) {
            content.set(viewPortOffsets[0], viewPortOffsets[1], getWidth() - viewPortOffsets[2], getHeight() - viewPortOffsets[3]);
        } else {
            content.set(labelWidth(axisLeft), bottom ? dp(6) : xLabels, getWidth() - labelWidth(axisRight),
                    getHeight() - legendHeight() - (bottom ? xLabels : dp(6)));
        }
        if (drawGridBackground) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(0xFFF0F0F0);
            canvas.drawRect(content, paint);
        }
        drawYAxis(canvas, axisLeft, content.left, Paint.Align.RIGHT, -dp(4));
        drawYAxis(canvas, axisRight, content.right, Paint.Align.LEFT, dp(4));
        drawXAxis(canvas, bottom);
        drawData(canvas);
        if (drawBorders) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(dp(borderWidth));
            paint.setColor(borderColor);
            canvas.drawRect(content, paint);
        }
    }

    private void gridPaint(AxisBase axis) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dp(0.5f));
        paint.setColor(axis.getGridColor());
        float[] d = axis.getGridDash();
        paint.setPathEffect(d == null ? null : new DashPathEffect(new float[] {d[0], d[1]}, d[2]));
    }

    private void drawYAxis(Canvas canvas, YAxis axis, float edge, Paint.Align align, float textOffset) {
        if (!axis.isEnabled()) return;
        YAxis.AxisDependency dep = axis.getAxisDependency();
        float[] r = yRanges[dep.ordinal()];
        textPaint.setColor(axis.getTextColor());
        textPaint.setTextAlign(align);
        for (float v : axis.labelValues(r[0], r[1])) {
            float y = py(v, dep);
            if (axis.isDrawGridLinesEnabled()) {
                gridPaint(axis);
                canvas.drawLine(content.left, y, content.right, y, paint);
            }
            if (axis.isDrawLabelsEnabled()) {
                canvas.drawText(axis.label(v), edge + textOffset, y + textPaint.getTextSize() / 3, textPaint);
            }
        }
        paint.setPathEffect(null);
        if (axis.isDrawZeroLineEnabled() && r[0] < 0 && r[1] > 0) {
            paint.setColor(axis.getAxisLineColor());
            canvas.drawLine(content.left, py(0, dep), content.right, py(0, dep), paint);
        }
        if (axis.isDrawAxisLineEnabled()) {
            paint.setColor(axis.getAxisLineColor());
            canvas.drawLine(edge, content.top, edge, content.bottom, paint);
        }
    }

    private void drawXAxis(Canvas canvas, boolean bottom) {
        if (!xAxis.isEnabled()) return;
        textPaint.setColor(xAxis.getTextColor());
        textPaint.setTextAlign(Paint.Align.CENTER);
        float edge = bottom ? content.bottom : content.top;
        for (float v : xAxis.labelValues(xMin, xMax)) {
            float x = px(v);
            if (xAxis.isDrawGridLinesEnabled()) {
                gridPaint(xAxis);
                canvas.drawLine(x, content.top, x, content.bottom, paint);
            }
            if (xAxis.isDrawLabelsEnabled()) {
                String label = xAxis.label(v);
                float half = textPaint.measureText(label) / 2;
                float lo = xAxis.isAvoidFirstLastClippingEnabled() ? content.left : 0;
                float hi = xAxis.isAvoidFirstLastClippingEnabled() ? content.right : getWidth();
                float cx = Math.max(lo + half, Math.min(x, hi - half));
                canvas.drawText(label, cx, bottom ? edge + textPaint.getTextSize() + dp(2) : edge - dp(4), textPaint);
            }
        }
        paint.setPathEffect(null);
        if (xAxis.isDrawAxisLineEnabled()) {
            paint.setColor(xAxis.getAxisLineColor());
            canvas.drawLine(content.left, edge, content.right, edge, paint);
        }
    }

    /** The entry of the data set nearest in x to x. */
    protected static Entry nearest(DataSet<?> set, float x) {
        Entry best = null;
        for (Entry e : set.getValues()) {
            if (best == null || Math.abs(e.getX() - x) < Math.abs(best.getX() - x)) best = e;
        }
        return best;
    }

    @Override
    protected Entry entryFor(Highlight h) {
        DataSet<?> set = dataSet(h.getDataSetIndex());
        return set == null ? null : nearest(set, h.getX());
    }

    @Override
    protected float[] pointFor(Highlight h) {
        Entry e = entryFor(h);
        return e == null ? null : new float[] {px(e.getX()), py(e.getY(), dependency(dataSet(h.getDataSetIndex())))};
    }

    /** Highlights the entry whose x is drawn nearest to the touched pixel. */
    private void highlightAt(float touchX) {
        // The touch's y is ignored, and on a tie the earlier data set wins because the comparison
        // is strict. When several sets share that x, MPAndroidChart picks the one whose value lies
        // nearest the touch.
        Highlight best = null;
        float bestDist = Float.MAX_VALUE;
        for (int i = 0; i < getData().getDataSetCount(); i++) {
            for (Entry e : dataSet(i).getValues()) {
                float d = Math.abs(px(e.getX()) - touchX);
                if (d < bestDist) { bestDist = d; best = new Highlight(e.getX(), i, -1); }
            }
        }
        // A tap on the entry that is already highlighted keeps it highlighted here, where
        // MPAndroidChart would clear the highlight.
        highlightValues(best == null ? null : new Highlight[] {best});
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isTouchEnabled() || !hasEntries() || content.width() <= 0) return false;
        int action = event.getActionMasked();
        // A tap highlights as soon as the finger goes down, while MPAndroidChart highlights only
        // when a single tap is released.
        if (action == MotionEvent.ACTION_DOWN && isHighlightPerTapEnabled()
                || action == MotionEvent.ACTION_MOVE && isDragEnabled() && isHighlightPerDragEnabled()) {
            highlightAt(event.getX());
        }
        if (action == MotionEvent.ACTION_UP) performClick();
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
