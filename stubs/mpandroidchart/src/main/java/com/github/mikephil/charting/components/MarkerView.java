// Stand-in for MPAndroidChart (not served by any registry reachable here): written from the app's
// callers, with only the members the app calls.
package com.github.mikephil.charting.components;

import android.content.Context;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

/**
 * A tooltip drawn by the chart over the highlighted entry. It inflates layoutResource into itself,
 * so subclasses find their views with findViewById.
 */
public class MarkerView extends RelativeLayout {
    private Chart<?> chartView;

    public MarkerView(Context context, int layoutResource) {
        super(context);
        LayoutInflater.from(context).inflate(layoutResource, this, true);
    }

    /** The chart whose bounds the marker is kept inside. */
    public Chart<?> getChartView() { return chartView; }
    public void setChartView(Chart<?> chartView) { this.chartView = chartView; }

    /** Called with the highlighted entry before each draw; measures and lays the view out. */
    public void refreshContent(Entry e, Highlight highlight) {
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        measure(spec, spec);
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }

    /** Draws the marker centred above (posX, posY), moved inside the chart's bounds if need be. */
    public void draw(Canvas canvas, float posX, float posY) {
        // MPAndroidChart puts the marker's top-left corner at the point plus getOffset(), which is
        // zero by default; this stub centres the marker above the point instead.
        float x = posX - getWidth() / 2f;
        float y = posY - getHeight();
        if (chartView != null) {
            x = Math.max(0, Math.min(x, chartView.getWidth() - getWidth()));
            if (y < 0) y = posY;
            y = Math.max(0, Math.min(y, chartView.getHeight() - getHeight()));
        }
        int save = canvas.save();
        canvas.translate(x, y);
        draw(canvas);
        canvas.restoreToCount(save);
    }
}
