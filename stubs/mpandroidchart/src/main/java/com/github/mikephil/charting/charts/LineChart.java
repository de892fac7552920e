// Stand-in for MPAndroidChart (not served by any registry reachable here): written from the app's
// callers, with only the members the app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.List;

/** Lines through the entries (straight segments), with optional fill, circles and a highlight line. */
public class LineChart extends BarLineChartBase<LineData> {
    public LineChart(Context context) {
        super(context);
    }

    @Override
    protected void drawData(Canvas canvas) {
        for (int i = 0; i < getData().getDataSetCount(); i++) {
            LineDataSet set = (LineDataSet) getData().getDataSetByIndex(i);
            List<Entry> values = set.getValues();
            if (values.isEmpty()) continue;
            YAxis.AxisDependency dep = set.getAxisDependency();
            if (set.isDrawFilledEnabled()) {
                Path fill = new Path();
                fill.moveTo(px(values.get(0).getX()), content.bottom);
                for (Entry e : values) fill.lineTo(px(e.getX()), py(e.getY(), dep));
                fill.lineTo(px(values.get(values.size() - 1).getX()), content.bottom);
                fill.close();
                Drawable d = set.getFillDrawable();
                if (d != null) {
                    int save = canvas.save();
                    canvas.clipPath(fill);
                    d.setBounds((int) content.left, (int) content.top, (int) content.right, (int) content.bottom);
                    d.draw(canvas);
                    canvas.restoreToCount(save);
                } else {
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor((set.getFillColor() & 0x00FFFFFF) | 0x55000000);
                    canvas.drawPath(fill, paint);
                }
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(dp(set.getLineWidth()));
            for (int k = 0; k + 1 < values.size(); k++) {
                Entry a = values.get(k), b = values.get(k + 1);
                paint.setColor(set.colorAt(k));
                canvas.drawLine(px(a.getX()), py(a.getY(), dep), px(b.getX()), py(b.getY(), dep), paint);
            }
            if (set.isDrawCirclesEnabled() || values.size() == 1) {
                paint.setStyle(Paint.Style.FILL);
                // Circles are drawn solid, while MPAndroidChart by default draws each circle with
                // a hole in its middle.
                float r = Math.max(dp(set.getCircleRadius()), values.size() == 1 ? dp(2) : 0);
                for (int k = 0; k < values.size(); k++) {
                    Entry e = values.get(k);
                    List<Integer> cc = set.getCircleColors();
                    paint.setColor(cc.get(k % cc.size()));
                    canvas.drawCircle(px(e.getX()), py(e.getY(), dep), r, paint);
                }
            }
            if (set.isDrawValuesEnabled()) {
                textPaint.setTextAlign(Paint.Align.CENTER);
                textPaint.setTextSize(dp(set.getValueTextSize()));
                for (Entry e : values) {
                    textPaint.setColor(set.getColor());
                    // The raw float is printed, so 2 shows as "2.0", while MPAndroidChart formats
                    // values through the set's value formatter.
                    canvas.drawText(String.valueOf(e.getY()), px(e.getX()), py(e.getY(), dep) - dp(4), textPaint);
                }
                textPaint.setTextSize(dp(10));
            }
        }
        for (Highlight h : highlights) {
            LineDataSet set = h == null ? null : (LineDataSet) getData().getDataSetByIndex(h.getDataSetIndex());
            Entry e = set == null || !set.isHighlightEnabled() ? null : nearest(set, h.getX());
            if (e == null) continue;
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(dp(set.getHighlightLineWidth()));
            paint.setColor(set.getHighLightColor());
            float[] d = set.getHighlightDash();
            paint.setPathEffect(d == null ? null : new DashPathEffect(new float[] {dp(d[0]), dp(d[1])}, dp(d[2])));
            // Only the vertical highlight line is drawn here, while MPAndroidChart by default also
            // draws a horizontal one through the entry.
            canvas.drawLine(px(e.getX()), content.top, px(e.getX()), content.bottom, paint);
            paint.setPathEffect(null);
        }
    }
}
