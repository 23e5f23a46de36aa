// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served on Maven Central): a line chart view that keeps its data and draws it plainly.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Lines are straight strokes between the entries, filled down to the fill position when asked;
 * value labels, icons, grid lines, axis labels, highlights and the marker are drawn simply.
 * A tap (or a drag, when enabled) highlights the nearest entry.
 */
public class LineChart extends View implements LineDataProvider {
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis axisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private final ViewPortHandler viewPortHandler = new ViewPortHandler();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF content = new RectF();
    private LineData data;
    private MarkerView marker;
    private Highlight[] highlights = new Highlight[0];
    private String noDataText = "No chart data available.";
    private float minOffset = 15f;
    private boolean touchEnabled = true;
    private boolean highlightPerTap = true;
    private boolean highlightPerDrag = true;
    private boolean dragEnabled = true;
    private OnChartValueSelectedListener selectionListener;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public LineData getData() {
        return data;
    }

    public void setData(LineData data) {
        this.data = data;
        highlights = new Highlight[0];
        invalidate();
    }

    /** Removes the data and the highlights. */
    public void clear() {
        setData(null);
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public MarkerView getMarker() {
        return marker;
    }

    public void setMarker(MarkerView marker) {
        this.marker = marker;
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    public float getMinOffset() {
        return minOffset;
    }

    public void setMinOffset(float minOffset) {
        this.minOffset = minOffset;
    }

    /** There is no zoom here, so scaling is always off. */
    public void setScaleEnabled(boolean enabled) {
    }

    /** With no zoom there is nothing to pan: a drag only moves the highlight, when drag is on. */
    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        selectionListener = listener;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        highlightPerTap = enabled;
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
        highlightPerDrag = enabled;
    }

    public void highlightValues(Highlight[] values) {
        highlights = values == null ? new Highlight[0] : values;
        invalidate();
    }

    /** Highlights the entry of the data set nearest to x; a bad index clears the highlights. */
    public void highlightValue(float x, int dataSetIndex) {
        LineDataSet set = data == null ? null : data.getDataSetByIndex(dataSetIndex);
        Entry entry = set == null ? null : nearestByX(set, x);
        // No selection listener is called, unlike MPAndroidChart, whose two-argument
        // highlightValue notifies it.
        highlightValues(entry == null ? null : new Highlight[] {new Highlight(entry.getX(), entry.getY(), dataSetIndex)});
    }

    public boolean valuesToHighlight() {
        return highlights.length > 0;
    }

    /** The entry nearest to the touch: nearest in x in each data set, then nearest in y on screen. */
    public Highlight getHighlightByTouchPoint(float x, float y) {
        if (data == null || data.getDataSetCount() == 0) {
            return null;
        }
        updateContentRect();
        float xValue = xMin() + (x - content.left) / content.width() * xRange();
        // No distance limit applies, so a touch anywhere over the data picks an entry, where
        // MPAndroidChart skips entries farther than its maximum highlight distance.
        Highlight best = null;
        float bestDistance = Float.MAX_VALUE;
        for (int i = 0; i < data.getDataSetCount(); i++) {
            LineDataSet set = data.getDataSetByIndex(i);
            Entry entry = nearestByX(set, xValue);
            if (entry == null) {
                continue;
            }
            float distance = Math.abs(pixelY(set, entry.getY()) - y);
            if (distance < bestDistance) {
                bestDistance = distance;
                best = new Highlight(entry.getX(), entry.getY(), i);
            }
        }
        return best;
    }

    @Override
    public float getYChartMin() {
        return axisMin(axisLeft);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || data == null) {
            return false;
        }
        int action = event.getActionMasked();
        // Any ACTION_UP picks, even one ending a drag, and a tap on the highlighted entry keeps
        // it, where MPAndroidChart picks on single taps only and a repeat tap clears the
        // highlight.
        boolean pick = (action == MotionEvent.ACTION_UP && highlightPerTap)
                || (action == MotionEvent.ACTION_MOVE && highlightPerDrag && dragEnabled);
        if (pick && data.isHighlightEnabled()) {
            Highlight touched = getHighlightByTouchPoint(event.getX(), event.getY());
            highlightValues(touched == null ? null : new Highlight[] {touched});
            if (selectionListener != null) {
                if (touched == null) {
                    selectionListener.onNothingSelected();
                } else {
                    selectionListener.onValueSelected(nearestByX(data.getDataSetByIndex(touched.getDataSetIndex()), touched.getX()), touched);
                }
            }
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || data.getEntryCount() == 0) {
            if (noDataText != null && !noDataText.isEmpty()) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(0xFF000000);
                paint.setTextAlign(Paint.Align.CENTER);
                paint.setTextSize(dp(12f));
                canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, paint);
            }
            return;
        }
        updateContentRect();
        drawAxes(canvas);
        for (int i = 0; i < data.getDataSetCount(); i++) {
            drawDataSet(canvas, data.getDataSetByIndex(i), i);
        }
        drawHighlights(canvas);
    }

    private void drawAxes(Canvas canvas) {
        paint.setTextSize(dp(10f));
        for (YAxis axis : new YAxis[] {axisLeft, axisRight}) {
            if (!axis.isEnabled()) {
                continue;
            }
            float min = axisMin(axis);
            float max = axisMax(axis);
            // Labels always run evenly from the minimum to the maximum, as if forced, where
            // MPAndroidChart rounds to even steps unless force is set.
            int count = Math.max(2, axis.getLabelCount());
            for (int i = 0; i < count; i++) {
                float value = min + (max - min) * i / (count - 1);
                float y = content.bottom - (value - min) / (max - min) * content.height();
                if (axis.isDrawGridLinesEnabled()) {
                    strokePaint(axis.getGridColor(), 1f);
                    paint.setPathEffect(axis.getGridDashPathEffect());
                    canvas.drawLine(content.left, y, content.right, y, paint);
                    paint.setPathEffect(null);
                }
                boolean left = axis.getAxisDependency() == YAxis.AxisDependency.LEFT;
                boolean inside = axis.getPosition() == YAxis.YAxisLabelPosition.INSIDE_CHART;
                textPaint(axis);
                paint.setTextAlign(left == inside ? Paint.Align.LEFT : Paint.Align.RIGHT);
                float x = left ? content.left : content.right;
                x += (left == inside ? 1 : -1) * axis.getXOffset();
                canvas.drawText(axis.formatLabel(value), x, y, paint);
            }
        }
        // No axis lines, x grid lines, legend or description are drawn, though MPAndroidChart
        // draws all of them by default.
        if (xAxis.isEnabled() && xAxis.getTextSize() > 0f) {
            int count = Math.max(2, xAxis.getLabelCount());
            textPaint(xAxis);
            paint.setTextAlign(Paint.Align.CENTER);
            float y = xAxis.getPosition() == XAxis.XAxisPosition.TOP ? content.top - xAxis.getYOffset() : content.bottom + paint.getTextSize() + xAxis.getYOffset();
            for (int i = 0; i < count; i++) {
                float value = xMin() + xRange() * i / (count - 1);
                canvas.drawText(xAxis.formatLabel(value), pixelX(value), y, paint);
            }
        }
    }

    private void drawDataSet(Canvas canvas, LineDataSet set, int index) {
        if (set.getEntryCount() == 0) {
            return;
        }
        Path line = new Path();
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry entry = set.getEntryForIndex(i);
            if (i == 0) {
                line.moveTo(pixelX(entry.getX()), pixelY(set, entry.getY()));
            } else {
                line.lineTo(pixelX(entry.getX()), pixelY(set, entry.getY()));
            }
        }
        if (set.isDrawFilledEnabled()) {
            float fillValue = set.getFillFormatter() != null ? set.getFillFormatter().getFillLinePosition(set, this) : axisMin(axisFor(set));
            float fillY = Math.min(content.bottom, pixelY(set, fillValue));
            Path fill = new Path(line);
            fill.lineTo(pixelX(set.getEntryForIndex(set.getEntryCount() - 1).getX()), fillY);
            fill.lineTo(pixelX(set.getEntryForIndex(0).getX()), fillY);
            fill.close();
            if (set.getFillDrawable() != null) {
                int saveId = canvas.save();
                canvas.clipPath(fill);
                set.getFillDrawable().setBounds((int) content.left, (int) content.top, (int) content.right, (int) content.bottom);
                set.getFillDrawable().draw(canvas);
                canvas.restoreToCount(saveId);
            } else {
                paint.setStyle(Paint.Style.FILL);
                // The fill takes the line colour at alpha 0x55, where MPAndroidChart uses the
                // set's own fill colour and fill alpha.
                paint.setColor((set.getColor() & 0x00FFFFFF) | 0x55000000);
                canvas.drawPath(fill, paint);
            }
        }
        strokePaint(set.getColor(), dp(set.getLineWidth()));
        paint.setPathEffect(set.getDashPathEffect());
        canvas.drawPath(line, paint);
        paint.setPathEffect(null);

        IValueFormatter formatter = data.getValueFormatter();
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry entry = set.getEntryForIndex(i);
            float x = pixelX(entry.getX());
            float y = pixelY(set, entry.getY());
            if (set.isDrawCirclesEnabled()) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getCircleColor());
                // The radius is half the set's circle radius, with no hole, where MPAndroidChart
                // draws the full radius and a hole by default; radius 4 gives 2dp here.
                canvas.drawCircle(x, y, dp(set.getCircleRadius()) / 2f, paint);
            }
            if (set.isDrawIconsEnabled() && entry.getIcon() != null) {
                int half = entry.getIcon().getIntrinsicWidth() / 2;
                int halfHeight = entry.getIcon().getIntrinsicHeight() / 2;
                entry.getIcon().setBounds((int) x - half, (int) y - halfHeight, (int) x + half, (int) y + halfHeight);
                entry.getIcon().draw(canvas);
            }
            if (set.isDrawValuesEnabled()) {
                String text = formatter != null
                        ? formatter.getFormattedValue(entry.getY(), entry, index, viewPortHandler)
                        : defaultLabel(entry.getY());
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getValueTextColor());
                paint.setTextSize(dp(data.getValueTextSize()));
                paint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(text, x, y - dp(5f), paint);
            }
        }
    }

    private void drawHighlights(Canvas canvas) {
        if (!data.isHighlightEnabled()) {
            return;
        }
        for (Highlight highlight : highlights) {
            LineDataSet set = data.getDataSetByIndex(highlight.getDataSetIndex());
            Entry entry = set == null ? null : nearestByX(set, highlight.getX());
            if (entry == null) {
                continue;
            }
            float x = pixelX(entry.getX());
            float y = pixelY(set, entry.getY());
            strokePaint(set.getHighLightColor(), dp(1f));
            paint.setPathEffect(set.getDashPathEffectHighlight());
            if (set.isVerticalHighlightIndicatorEnabled()) {
                canvas.drawLine(x, content.top, x, content.bottom, paint);
            }
            if (set.isHorizontalHighlightIndicatorEnabled()) {
                canvas.drawLine(content.left, y, content.right, y, paint);
            }
            paint.setPathEffect(null);
            if (set.isHighlightCircleIndicatorEnabled()) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getHighLightCircleBorderColor());
                canvas.drawCircle(x, y, dp(set.getHighlightCircleRadius() + set.getHighlightCircleBorderWidth()) / 2f, paint);
                paint.setColor(set.getHighLightCircleColor());
                canvas.drawCircle(x, y, dp(set.getHighlightCircleRadius()) / 2f, paint);
            }
            if (marker != null) {
                marker.refreshContent(entry, highlight);
                marker.draw(canvas, x, y);
            }
        }
    }

    private Entry nearestByX(LineDataSet set, float x) {
        Entry nearest = null;
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry entry = set.getEntryForIndex(i);
            if (nearest == null || Math.abs(entry.getX() - x) < Math.abs(nearest.getX() - x)) {
                nearest = entry;
            }
        }
        return nearest;
    }

    private void updateContentRect() {
        float offset = dp(minOffset);
        // The plot is inset by the minimum offset alone on every side, where MPAndroidChart adds
        // room for axis labels and the legend, so outside labels must fit in that margin.
        content.set(offset, offset, Math.max(offset + 1f, getWidth() - offset), Math.max(offset + 1f, getHeight() - offset));
    }

    private YAxis axisFor(LineDataSet set) {
        return set.getAxisDependency() == YAxis.AxisDependency.RIGHT ? axisRight : axisLeft;
    }

    private float axisMin(YAxis axis) {
        if (axis.hasAxisMinimum()) {
            return axis.getAxisMinimum();
        }
        // Both axes take the y range of all sets, unpadded, where MPAndroidChart uses only the
        // sets on that axis and adds 10% space at each end.
        return data == null || data.getEntryCount() == 0 ? 0f : data.getYMin();
    }

    private float axisMax(YAxis axis) {
        float max = axis.hasAxisMaximum() ? axis.getAxisMaximum() : data == null || data.getEntryCount() == 0 ? 1f : data.getYMax();
        return max > axisMin(axis) ? max : axisMin(axis) + 1f;
    }

    private float xMin() {
        return data.getXMin();
    }

    private float xRange() {
        float range = data.getXMax() - data.getXMin();
        // One x value lands at the left edge (x 5: xMin 5, range 1, pixelX gives content.left),
        // where MPAndroidChart widens the range by 1 each side and centres it.
        return range > 0f ? range : 1f;
    }

    private float pixelX(float x) {
        return content.left + (x - xMin()) / xRange() * content.width();
    }

    private float pixelY(LineDataSet set, float y) {
        YAxis axis = axisFor(set);
        float min = axisMin(axis);
        return content.bottom - (y - min) / (axisMax(axis) - min) * content.height();
    }

    private void strokePaint(int color, float width) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(color);
        paint.setStrokeWidth(width);
    }

    private void textPaint(AxisBase axis) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(axis.getTextColor());
        paint.setTextSize(dp(axis.getTextSize()));
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    /** Default value label text: the value with at most one decimal. */
    private static String defaultLabel(float value) {
        return Math.round(value) == value ? String.valueOf((int) value) : String.format(java.util.Locale.US, "%.1f", value);
    }
}
