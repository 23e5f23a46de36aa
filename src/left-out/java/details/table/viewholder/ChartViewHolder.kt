/*
 * Base view holder for rows that draw an MPAndroidChart line chart with shared styling. A subclass
 * first calls setRange to store the y-axis bounds, then builds data sets with createDataSet and
 * passes them to setupChart, which applies the stored bounds to both axes and installs the touch
 * listener. When a touch ends on a value, onChartTouch forwards it to the listener stored with
 * setValueListener. isEndOfDay lets subclasses mark the last hour of a day.
 */
package details.table.viewholder

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.MotionEvent
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.quavivik.solromex.R
import app.common.LineChartStyler
import com.quavivik.solromex.app.listener.ChartValueListener
import com.quavivik.solromex.features.details.DefaultTimeZoneHolder
import java.util.Calendar
import java.util.TimeZone

abstract class ChartViewHolder<T, DB : ViewDataBinding>(
    protected val binding: DB
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Receives the highlight's c() value when a touch ends on the chart. It stays null until
     * setValueListener is called, and while it is null touches report nothing.
     */
    private var onValueSelected: ChartValueListener? = null

    /**
     * Bounds that setupChart applies to the axes. Both stay 0 if setupChart runs before any
     * setRange call.
     */
    private var axisMinimum: Float = 0f
    private var axisMaximum: Float = 0f

    /**
     * Only the two bounds are stored, and the entry lists are not read here. It must run before
     * setupChart for the bounds to reach the axes.
     */
    fun setRange(
        vararg items: List<Entry>,
        tempMin: Float,
        tempMax: Float
    ) {
        // Save min and max for the chart axes
        axisMinimum = tempMin
        axisMaximum = tempMax
    }

    @SuppressLint("ClickableViewAccessibility")
    protected fun setupChart(chart: LineChart, data: LineData?) {
        LineChartStyler.styleChart(chart, data, 0, 0)

        val leftAxis = chart.C()
        val rightAxis = chart.D()

        leftAxis.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART)
        rightAxis.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART)

        leftAxis.g(0)
        rightAxis.g(0)

        chart.w(false)
        chart.S(false)

        // The listener gets both the chart and this holder, so touch handling can reach this
        // holder's own onValueSelected.
        chart.setOnTouchListener(HandleErrorCoroutine(chart, this))

        // Both axes get the same bounds so the two scales match. For example, setRange(tempMin =
        // 0.5f, tempMax = 3f) gives 0.5 to 3 on each axis.
        leftAxis.D(axisMinimum.toFloat())
        leftAxis.C(axisMaximum.toFloat())

        rightAxis.D(axisMinimum.toFloat())
        rightAxis.C(axisMaximum.toFloat())

        chart.n().E()
        // Redraws once all the axis changes are in place.
        chart.invalidate()
    }

    protected fun createDataSet(
        entries: List<Entry>,
        labelResId: Int,
        accentColor: Int,
        gradient: Drawable?
    ): LineDataSet {
        // Colors are resolved on each call from the item view's context, so they follow that
        // context's theme.
        val primary = ContextCompat.getColor(itemView.context, R.color.accent_primary)
        val secondary = ContextCompat.getColor(itemView.context, R.color.accent_secondary)

        // The secondary accent keeps its RGB but gets alpha 60 of 255, about 24 percent opacity.
        val secondaryColorWithAlpha = Color.argb(
            60,
            Color.red(secondary),
            Color.green(secondary),
            Color.blue(secondary)
        )

        // The shared styler builds the base data set, and the apply block then overrides mode,
        // colors and flags. The first call receives whether a gradient was given, so passing null
        // gives a data set with no fill drawable.
        return LineChartStyler.createLineDataSet(
            itemView.context,
            entries,
            itemView.context.getString(labelResId),
        ).apply {
            v0(gradient != null)
            setFillDrawable(gradient)
            // Cubic Bezier mode smooths the line between entries.
            setMode(LineDataSet.Mode.CUBIC_BEZIER)
            i0(accentColor)
            s0(true)
            p0(true)
            u0()
            t0()
            n0(primary)
            m0(secondary)
            l0(secondaryColorWithAlpha)
            o0()
        }
    }

    fun setValueListener(listener: ChartValueListener?) {
        this.onValueSelected = listener
    }

    companion object {
        /**
         * Acts only on ACTION_UP, so a drag reports once, when the finger lifts.
         * getHighlightByTouchPoint returns null when no value lies under the touch, and then
         * nothing is sent. A null listener also sends nothing.
         */
        fun onChartTouch(chart: LineChart, holder: ChartViewHolder<*, *>, event: MotionEvent) {
            when (event.action) {
                MotionEvent.ACTION_UP -> {
                    val highlight = chart.getHighlightByTouchPoint(event.x, event.y)
                    highlight?.let {
                        holder.onValueSelected?.invoke(it.c())
                    }
                }
            }
        }

        /**
         * Returns true for any time stamp in hour 23 of the configured zone, for example 23:00:00
         * to 23:59:59.999 local time. The same instant can give a different answer in another
         * zone.
         */
        protected fun isEndOfDay(timeStamp: Long): Boolean {
            val calendar = Calendar.getInstance()
            calendar.timeZone = TimeZone.getTimeZone(DefaultTimeZoneHolder.getZoneId())
            calendar.setTimeInMillis(timeStamp)

            val hourOfDay = calendar.get(Calendar.HOUR_OF_DAY)
            return hourOfDay == 23
        }
    }

}
