// Plain stand-in for the charting library's LineChart (not the real library). It keeps the
// LineData it is given and draws plainly: the y range comes from the left axis minimum/maximum
// (or the data when unset), each left-axis limit line is a horizontal line in its colour with its
// label, and each data set's points are joined in the set's colour with circles, spread evenly
// over the width. Touch, drag and zoom settings are kept but not acted on.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public class LineChart extends View {

    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private LineData data;
    private boolean drawGridBackground = true;
    private boolean touchEnabled = true;
    private boolean dragEnabled = true;
    private boolean scaleEnabled = true;
    private boolean pinchZoom = false;

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(LineData data) {
        this.data = data;
        invalidate();
    }

    public LineData getData() {
        return data;
    }

    public void notifyDataSetChanged() {
        invalidate();
    }

    /** Draws again at once; the stand-in does not animate. */
    public void animateX(int durationMillis) {
        invalidate();
    }

    public Description getDescription() { return description; }
    public Legend getLegend() { return legend; }
    public XAxis getXAxis() { return xAxis; }
    public YAxis getAxisLeft() { return axisLeft; }
    public YAxis getAxisRight() { return axisRight; }

    public void setDrawGridBackground(boolean draw) { drawGridBackground = draw; invalidate(); }
    public void setTouchEnabled(boolean enabled) { touchEnabled = enabled; }
    public void setDragEnabled(boolean enabled) { dragEnabled = enabled; }
    public void setScaleEnabled(boolean enabled) { scaleEnabled = enabled; }
    public void setPinchZoom(boolean enabled) { pinchZoom = enabled; }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    // Plot area and y range of the current onDraw.
    private float left, top, right, bottom, min, max;

    private float toY(float value) {
        return bottom - (value - min) / (max - min) * (bottom - top);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Draws no axis labels, grid lines, legend or description, all of which the library draws
        // when enabled.
        super.onDraw(canvas);
        float pad = dp(12);
        left = pad;
        top = pad;
        right = getWidth() - pad;
        bottom = getHeight() - pad;
        if (right <= left || bottom <= top) {
            return;
        }
        if (drawGridBackground) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(left, top, right, bottom, paint);
        }
        Float fixedMin = axisLeft.getAxisMinimum(), fixedMax = axisLeft.getAxisMaximum();
        min = fixedMin != null ? fixedMin : (data != null ? data.getYMin() : 0f);
        max = fixedMax != null ? fixedMax : (data != null ? data.getYMax() : 1f);
        if (max <= min) {
            max = min + 1f;
        }
        if (axisLeft.isDrawZeroLineEnabled() && min <= 0f && max >= 0f) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(dp(1));
            paint.setColor(Color.GRAY);
            canvas.drawLine(left, toY(0f), right, toY(0f), paint);
        }
        boolean behind = axisLeft.isDrawLimitLinesBehindDataEnabled();
        if (behind) {
            drawLimitLines(canvas);
        }
        // Every data set is plotted against the left axis range and the right axis is never used,
        // unlike the library, where a set can depend on the right axis.
        for (int s = 0; data != null && s < data.getDataSetCount(); s++) {
            drawDataSet(canvas, data.getDataSetByIndex(s));
        }
        if (!behind) {
            drawLimitLines(canvas);
        }
    }

    private void drawLimitLines(Canvas canvas) {
        for (LimitLine line : axisLeft.getLimitLines()) {
            float y = toY(line.getLimit());
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(dp(line.getLineWidth()));
            paint.setColor(line.getLineColor());
            paint.setPathEffect(line.getDashPathEffect());
            path.reset();
            path.moveTo(left, y);
            path.lineTo(right, y);
            canvas.drawPath(path, paint);
            paint.setPathEffect(null);
            if (line.getLabel() != null) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(line.getTextColor());
                paint.setTextSize(dp(line.getTextSize()));
                // Any position other than LEFT_TOP puts the label at the right, above the line;
                // the library draws its BOTTOM positions below the line.
                boolean atLeft = line.getLabelPosition() == LimitLine.LimitLabelPosition.LEFT_TOP;
                paint.setTextAlign(atLeft ? Paint.Align.LEFT : Paint.Align.RIGHT);
                canvas.drawText(line.getLabel(), atLeft ? left + dp(4) : right - dp(4), y - dp(4), paint);
            }
        }
    }

    private void drawDataSet(Canvas canvas, ILineDataSet set) {
        int count = set.getEntryCount();
        float[] xs = new float[count];
        float[] ys = new float[count];
        path.reset();
        for (int i = 0; i < count; i++) {
            // Points are placed by index, not at each entry's x value as in the library.
            xs[i] = count == 1 ? (left + right) / 2f : left + i * (right - left) / (count - 1);
            ys[i] = toY(set.getEntryForIndex(i).getY());
            if (i == 0) {
                path.moveTo(xs[i], ys[i]);
            } else {
                path.lineTo(xs[i], ys[i]);
            }
        }
        if (set.isDrawFilledEnabled() && count > 1) {
            Path fill = new Path(path);
            fill.lineTo(xs[count - 1], bottom);
            fill.lineTo(xs[0], bottom);
            fill.close();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(set.getColor());
            paint.setAlpha(85);
            canvas.drawPath(fill, paint);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(set.getColor());
        paint.setStrokeWidth(dp(set.getLineWidth()));
        paint.setPathEffect(set.getDashPathEffect());
        canvas.drawPath(path, paint);
        paint.setPathEffect(null);
        paint.setStyle(Paint.Style.FILL);
        float radius = dp(set.getCircleRadius());
        for (int i = 0; i < count; i++) {
            paint.setColor(set.getCircleColor());
            canvas.drawCircle(xs[i], ys[i], radius, paint);
            if (set.isDrawCircleHoleEnabled()) {
                paint.setColor(Color.WHITE);
                canvas.drawCircle(xs[i], ys[i], radius / 2f, paint);
            }
        }
    }
}
