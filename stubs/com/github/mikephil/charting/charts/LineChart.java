// Stand-in for the line chart view: draws one labelled polyline of entries scaled to the view.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Unlike the library's chart, which takes a LineData object and draws axes, grid and legend, this
 * stub takes a label and a list of entries directly and draws only their polyline with dots and
 * the label, scaled to fit the view.
 */
public class LineChart extends View {
    private final List<Entry> entries = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String label;

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(32f);
        paint.setStrokeWidth(4f);
    }

    /** The app passes null: no description is drawn. */
    public void setDescription(String description) {
    }

    /** Clears the chart: drops its line and redraws. */
    public void clear() {
        entries.clear();
        label = null;
        invalidate();
    }

    /** Replaces the chart's line with the given entries under the given label, and redraws. */
    public void setData(String label, List<Entry> entries) {
        this.label = label;
        this.entries.clear();
        this.entries.addAll(entries);
        invalidate();
    }

    /** The entries currently drawn, empty when cleared. */
    public List<Entry> getEntries() {
        return Collections.unmodifiableList(entries);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.DKGRAY);
        if (entries.isEmpty()) {
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("No chart data", w / 2f, h / 2f, paint);
            return;
        }
        paint.setTextAlign(Paint.Align.LEFT);
        float pad = paint.getTextSize() * 1.5f;
        if (label != null) canvas.drawText(label, pad, pad, paint);

        float minX = Float.MAX_VALUE, maxX = -Float.MAX_VALUE;
        float minY = Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
        for (Entry e : entries) {
            minX = Math.min(minX, e.getX());
            maxX = Math.max(maxX, e.getX());
            minY = Math.min(minY, e.getY());
            maxY = Math.max(maxY, e.getY());
        }
        float spanX = maxX > minX ? maxX - minX : 1f;
        float spanY = maxY > minY ? maxY - minY : 1f;
        float left = pad, top = pad * 1.5f;
        float plotW = Math.max(1f, w - 2 * pad), plotH = Math.max(1f, h - top - pad);

        Path path = new Path();
        for (int n = 0; n < entries.size(); n++) {
            Entry e = entries.get(n);
            float px = left + (e.getX() - minX) / spanX * plotW;
            float py = top + plotH - (e.getY() - minY) / spanY * plotH;
            if (n == 0) path.moveTo(px, py);
            else path.lineTo(px, py);
            canvas.drawCircle(px, py, 6f, paint);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.BLUE);
        canvas.drawPath(path, paint);
    }
}
