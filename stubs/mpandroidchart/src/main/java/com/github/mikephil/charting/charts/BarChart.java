// Stand-in for MPAndroidChart (not served by any registry reachable here): written from the app's
// callers, with only the members the app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

/** Bars from 0 to each entry's y, barWidth wide in x units; bar i in the set's colour i. */
public class BarChart extends BarLineChartBase<BarData> {
    private boolean drawBarShadow;
    private boolean fitBars;

    public BarChart(Context context) {
        super(context);
    }

    /** A grey bar behind each bar over the whole height. */
    public void setDrawBarShadow(boolean enabled) { drawBarShadow = enabled; }

    /** Widens the x range by half a bar on both sides, so the outer bars show whole. */
    public void setFitBars(boolean enabled) { fitBars = enabled; }

    @Override
    protected float xPadding() {
        return fitBars && getData() != null ? getData().getBarWidth() / 2 : 0f;
    }

    @Override
    protected boolean includesZero() {
        return true;
    }

    @Override
    protected void drawData(Canvas canvas) {
        float half = getData().getBarWidth() / 2;
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < getData().getDataSetCount(); i++) {
            BarDataSet set = (BarDataSet) getData().getDataSetByIndex(i);
            for (int k = 0; k < set.getValues().size(); k++) {
                BarEntry e = set.getValues().get(k);
                float left = px(e.getX() - half), right = px(e.getX() + half);
                if (drawBarShadow) {
                    // The shadow here is always this fixed grey, while MPAndroidChart takes the
                    // shadow colour from the data set.
                    paint.setColor(0xFFE0E0E0);
                    canvas.drawRect(left, content.top, right, content.bottom, paint);
                }
                float base = Math.max(content.top, Math.min(content.bottom, py(0, YAxis.AxisDependency.LEFT)));
                float top = py(e.getY(), YAxis.AxisDependency.LEFT);
                paint.setColor(set.colorAt(k));
                canvas.drawRect(left, Math.min(base, top), right, Math.max(base, top), paint);
                if (isHighlighted(i, e)) {
                    // The highlight is painted black at the set's highlight alpha, which ignores
                    // the set's highlight colour; MPAndroidChart applies both.
                    paint.setColor(set.getHighLightAlpha() << 24);
                    canvas.drawRect(left, Math.min(base, top), right, Math.max(base, top), paint);
                }
            }
        }
    }

    private boolean isHighlighted(int setIndex, Entry e) {
        for (Highlight h : highlights) {
            if (h != null && h.getDataSetIndex() == setIndex && h.getX() == e.getX()) return true;
        }
        return false;
    }
}
