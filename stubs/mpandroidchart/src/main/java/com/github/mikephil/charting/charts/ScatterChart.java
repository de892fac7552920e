// Stand-in for MPAndroidChart (not served by any registry reachable here): written from the app's
// callers, with only the members the app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.ScatterData;
import com.github.mikephil.charting.data.ScatterDataSet;
import com.github.mikephil.charting.highlight.Highlight;

/** Each entry as a shape of the set's size and colour; sets are drawn in order. */
public class ScatterChart extends BarLineChartBase<ScatterData> {
    /**
     * Only circles exist here; MPAndroidChart also offers square, triangle, cross and other
     * shapes.
     */
    public enum ScatterShape { CIRCLE }

    public ScatterChart(Context context) {
        super(context);
    }

    @Override
    protected void drawData(Canvas canvas) {
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < getData().getDataSetCount(); i++) {
            ScatterDataSet set = getData().getDataSetByIndex(i);
            float r = set.getScatterShapeSize() / 2;
            for (int k = 0; k < set.getValues().size(); k++) {
                Entry e = set.getValues().get(k);
                paint.setColor(set.colorAt(k));
                // Every set is scaled to the left axis here; MPAndroidChart uses each set's own
                // axis dependency.
                canvas.drawCircle(px(e.getX()), py(e.getY(), YAxis.AxisDependency.LEFT), r, paint);
            }
        }
        for (Highlight h : highlights) {
            ScatterDataSet set = h == null ? null : getData().getDataSetByIndex(h.getDataSetIndex());
            Entry e = set == null || !set.isDrawHighlightIndicatorsEnabled() ? null : nearest(set, h.getX());
            if (e == null) continue;
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(dp(1));
            paint.setColor(0xFF000000);
            float x = px(e.getX()), y = py(e.getY(), YAxis.AxisDependency.LEFT);
            canvas.drawLine(x, content.top, x, content.bottom, paint);
            canvas.drawLine(content.left, y, content.right, y, paint);
        }
    }
}
