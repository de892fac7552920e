// Stand-in for MPAndroidChart (not served by any registry reachable here): written from the app's
// callers, with only the members the app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.List;

/**
 * Slices in proportion to their values, the first starting at rotationAngle (degrees, clockwise
 * from 3 o'clock), with a hole in the middle. A highlighted slice (x = its index) moves out by
 * selectionShift. The stand-in does not rotate by touch.
 */
public class PieChart extends Chart<PieData> {
    private boolean usePercentValues;
    private float rotationAngle = 270f;
    private boolean rotationEnabled = true;
    private boolean drawEntryLabels = true;
    private boolean drawHole = true;
    private int holeColor = 0xFFFFFFFF;
    private float holeRadius = 50f;
    private float transparentCircleRadius = 55f;
    private int transparentCircleAlpha = 100;
    private boolean drawCenterText = true;
    private final RectF oval = new RectF();

    public PieChart(Context context) {
        super(context);
    }

    /** Values drawn on the slices are percentages of the total. */
    public void setUsePercentValues(boolean enabled) { usePercentValues = enabled; }
    public float getRotationAngle() { return rotationAngle; }
    /**
     * Stores the angle exactly as given; MPAndroidChart also normalises it to 0-360 degrees for
     * getRotationAngle.
     */
    public void setRotationAngle(float angle) { rotationAngle = angle; invalidate(); }
    public boolean isRotationEnabled() { return rotationEnabled; }
    public void setRotationEnabled(boolean enabled) { rotationEnabled = enabled; }
    public void setDrawEntryLabels(boolean enabled) { drawEntryLabels = enabled; }
    public void setDrawHoleEnabled(boolean enabled) { drawHole = enabled; }
    public void setHoleColor(int color) { holeColor = color; }
    /** In percent of the pie's radius. */
    public float getHoleRadius() { return holeRadius; }
    public void setHoleRadius(float percent) { holeRadius = percent; }
    /** In percent of the pie's radius; drawn in the hole colour at transparentCircleAlpha. */
    public float getTransparentCircleRadius() { return transparentCircleRadius; }
    public void setTransparentCircleRadius(float percent) { transparentCircleRadius = percent; }
    public void setTransparentCircleAlpha(int alpha) { transparentCircleAlpha = alpha; }
    /**
     * This value is only stored. This stub never draws centre text, while MPAndroidChart draws the
     * centre text in the hole when this is on.
     */
    public void setDrawCenterText(boolean enabled) { drawCenterText = enabled; }

    private PieDataSet set() {
        return getData().getDataSetByIndex(0);
    }

    private float total() {
        float sum = 0;
        for (PieEntry e : set().getValues()) sum += Math.max(0, e.getY());
        return sum;
    }

    private float radius() {
        float shift = dp(set().getSelectionShift());
        return Math.max(0, Math.min(getWidth(), getHeight() - legendHeight()) / 2f - shift);
    }

    private boolean isHighlighted(int index) {
        for (Highlight h : highlights) if (h != null && (int) h.getX() == index) return true;
        return false;
    }

    @Override
    protected void drawChart(Canvas canvas) {
        PieDataSet set = set();
        List<PieEntry> values = set.getValues();
        float total = total(), r = radius();
        if (total <= 0 || r <= 0) return;
        float cx = getWidth() / 2f, cy = (getHeight() - legendHeight()) / 2f;
        float gap = values.size() > 1 ? (float) Math.toDegrees(dp(set.getSliceSpace()) / r) : 0f;
        float angle = rotationAngle;
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < values.size(); i++) {
            float sweep = Math.max(0, values.get(i).getY()) / total * 360f;
            double mid = Math.toRadians(angle + sweep / 2);
            float shift = isHighlighted(i) ? dp(set.getSelectionShift()) : 0f;
            float ox = (float) Math.cos(mid) * shift, oy = (float) Math.sin(mid) * shift;
            oval.set(cx - r + ox, cy - r + oy, cx + r + ox, cy + r + oy);
            paint.setColor(set.colorAt(i));
            if (sweep > gap) canvas.drawArc(oval, angle + gap / 2, sweep - gap, true, paint);
            angle += sweep;
        }
        if (drawHole && transparentCircleAlpha > 0) {
            paint.setColor((holeColor & 0x00FFFFFF) | ((transparentCircleAlpha & 0xFF) << 24));
            canvas.drawCircle(cx, cy, r * transparentCircleRadius / 100f, paint);
        }
        if (drawHole) {
            paint.setColor(holeColor);
            canvas.drawCircle(cx, cy, r * holeRadius / 100f, paint);
        }
        if (drawEntryLabels || set.isDrawValuesEnabled()) {
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setColor(0xFFFFFFFF);
            float at = drawHole ? r * (1 + holeRadius / 100f) / 2 : r * 0.6f;
            angle = rotationAngle;
            for (PieEntry e : values) {
                float sweep = Math.max(0, e.getY()) / total * 360f;
                double mid = Math.toRadians(angle + sweep / 2);
                String text = drawEntryLabels && e.getLabel() != null ? e.getLabel() : "";
                if (set.isDrawValuesEnabled()) {
                    // With percent values on, the stub rounds to a whole number and appends "%".
                    // MPAndroidChart only passes value / total * 100 to the value formatter, and
                    // the formatter adds any sign or rounding.
                    text += (text.isEmpty() ? "" : " ") + (usePercentValues ? Math.round(e.getY() / total * 100) + "%" : String.valueOf(e.getY()));
                }
                canvas.drawText(text, cx + (float) Math.cos(mid) * at, cy + (float) Math.sin(mid) * at, textPaint);
                angle += sweep;
            }
        }
    }

    @Override
    protected Entry entryFor(Highlight h) {
        int i = (int) h.getX();
        List<PieEntry> values = set().getValues();
        return i >= 0 && i < values.size() ? values.get(i) : null;
    }

    @Override
    protected float[] pointFor(Highlight h) {
        int index = (int) h.getX();
        List<PieEntry> values = set().getValues();
        float total = total();
        if (index < 0 || index >= values.size() || total <= 0) return null;
        float angle = rotationAngle;
        for (int i = 0; i < index; i++) angle += Math.max(0, values.get(i).getY()) / total * 360f;
        double mid = Math.toRadians(angle + Math.max(0, values.get(index).getY()) / total * 180f);
        float r = radius() * 0.75f;
        return new float[] {getWidth() / 2f + (float) Math.cos(mid) * r, (getHeight() - legendHeight()) / 2f + (float) Math.sin(mid) * r};
    }
}
