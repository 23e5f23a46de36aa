/*
 * Base RecyclerView holder for table rows that draw line charts. bind must run before drawChart,
 * because bind stores the y-axis bounds that drawChart applies to both axes. Subclasses build data
 * sets with prepareChartDataSet and render them with drawChart. They learn of taps through
 * onChartClick, which receives the touched data set index.
 */
package com.quavivik.solromex.features.details.table.viewholder

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.MotionEvent

import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

import briridex.nextstack.com.briridex.R

import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.satoshun.coroutine.autodispose.view.autoDisposeScope
import com.quavivik.solromex.features.details.DetailsTimezoneProvider
import com.quavivik.solromex.util.drawChart
import com.quavivik.solromex.util.enableDashedHighlightLine
import com.quavivik.solromex.util.prepareLineDataSet

import java.util.Calendar
import java.util.TimeZone

import kotlinx.coroutines.CoroutineScope

abstract class AbstractTableViewHolder<T, DB : ViewDataBinding>(
    protected val binding: DB,
) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * An override should call super before drawChart. Otherwise the axes keep old bounds, or 0 to
     * 0 before the first bind.
     */
    open fun bind(
        data: T,
        vararg items: List<Entry>,
        highlight: Pair<Int, Int>?,
        yAxisMin: Float,
        yAxisMax: Float,
    ) {
        this.yAxisMin = yAxisMin
        this.yAxisMax = yAxisMax
    }

    /**
     * This scope is tied to the item view, so work started in it is cancelled when that view
     * detaches from the window.
     */
    protected val holderViewScope: CoroutineScope
        get() = itemView.autoDisposeScope

    /**
     * Returns true when the timestamp falls in hour 23 of the details timezone, ignoring minutes.
     * So 23:40 gives true and 00:10 gives false.
     */
    protected fun isTheLastItem(date: Long) : Boolean {
        val calendar = Calendar.getInstance().apply {
            timeZone = TimeZone.getTimeZone(DetailsTimezoneProvider.timezone)
            timeInMillis = date
        }
        return calendar.get(Calendar.HOUR_OF_DAY) == 23
    }

    protected fun drawChart(
        chart: LineChart,
        lineData: LineData,
    ) {

        chart.drawChart(
            lineData = lineData
        )

        // The labels sit inside the plot and are transparent, so the bounds still apply while no
        // labels show and no outside margin is reserved.
        chart.axisLeft.position = YAxis.YAxisLabelPosition.INSIDE_CHART
        chart.axisRight.position = YAxis.YAxisLabelPosition.INSIDE_CHART
        chart.axisLeft.textColor = Color.TRANSPARENT
        chart.axisRight.textColor = Color.TRANSPARENT

        // Taps and drags no longer move the highlight; the listener below only reports them.
        chart.setHighlightPerTapEnabled(false)
        chart.setHighlightPerDragEnabled(false)

        // Taps are consumed here and reported as the touched data set index
        chart.setOnTouchListener { _, me ->
            if (me.action == MotionEvent.ACTION_UP) {
                // The lift point is turned into the nearest highlight. When none is found, nothing
                // is reported.
                chart.getHighlightByTouchPoint(me.x, me.y)?.let {
                    onChartClick?.invoke(it.dataSetIndex)
                }
            }
            // Returning true consumes every event, so the chart's own gesture handling never runs.
            true
        }

        // Both axes get the same bounds, so the left and right scales always match.
        chart.applyMinMax(min = yAxisMin, max = yAxisMax)

        chart.xAxis.setDrawAxisLine(false)

        chart.invalidate()
    }

    /**
     * Both axes are set, so the bounds hold whichever axis a data set depends on.
     */
    private fun LineChart.applyMinMax(min: Float, max: Float) {
        val axisLeft = this.axisLeft
        val axisRight = this.axisRight

        axisLeft.axisMinimum = min
        axisLeft.axisMaximum = max

        axisRight.axisMinimum = min
        axisRight.axisMaximum = max
    }

    protected fun prepareChartDataSet(
        item: List<Entry>,
        label: Int,
        color: Int,
        fillDrawable: Drawable?,
    ): LineDataSet {
        val highlightColor = ContextCompat.getColor(itemView.context, R.color.chart_vertical_line_color)
        val circleColor = ContextCompat.getColor(itemView.context, R.color.color_blue_H)
        // The border uses the circle color at alpha 60 of 255, about 24% opaque.
        val circleBorderColor = Color.argb(60, Color.red(circleColor), Color.green(circleColor), Color.blue(circleColor))

        val lineDataSet = prepareLineDataSet(itemView.context, item, itemView.context.getString(label))
        lineDataSet.apply {
            // The area under the line is filled only when a drawable is given; null draws just the
            // line.
            setDrawFilled(fillDrawable != null)
            setFillDrawable(fillDrawable)

            mode = LineDataSet.Mode.CUBIC_BEZIER
            this.color = color
            setDrawVerticalHighlightIndicator(true)
            setDrawHighlightCircleIndicator(true)
            highlightCircleRadius = 10f
            highlightCircleBorderWidth = 10f

            this.setHighLightColor(highlightColor)
            this.setHighLightCircleColor(circleColor)
            this.setHighLightCircleBorderColor(circleBorderColor)
        }.also { set ->
            set.enableDashedHighlightLine()

        }

        // The set is not attached to any chart; the caller wraps it in LineData for drawChart.
        return lineDataSet
    }

    /**
     * Set by the owner of the row. While it is null, taps are consumed and ignored.
     */
    var onChartClick : ((Int) -> Unit)? = null

    /**
     * These fields stay 0 until bind stores the row's bounds.
     */
    private var yAxisMin: Float = 0f
    private var yAxisMax: Float = 0f
}
