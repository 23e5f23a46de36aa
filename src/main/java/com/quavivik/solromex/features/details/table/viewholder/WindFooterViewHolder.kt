/*
 * Fills one table row from an hourly wind record: the direction, speed, gust, temperature,
 * humidity and pressure labels, a rotated direction arrow, a line chart of wind speed and gusts,
 * and a marker for the current hour. bind calls the base holder first, then setData, then the
 * chart (only when entry lists are given), and then sets the hour marker. The date labels are
 * formatted inside holderViewScope, so they can be set after the rest of the row. Units and data
 * source are read again from PreferencesUtils on every bind.
 */
package com.quavivik.solromex.features.details.table.viewholder

import android.graphics.Color
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import briridex.nextstack.com.briridex.R
import briridex.nextstack.com.briridex.databinding.ItemWindBinding
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.quavivik.core.model.MeasureUnit
import com.quavivik.core.utils.PreferencesUtils
import com.quavivik.core.utils.TimeUtils
import com.quavivik.domain.model.results.wind.Hour
import com.quavivik.domain.util.formattedValue
import com.quavivik.solromex.features.details.DetailsTimezoneProvider
import com.quavivik.solromex.features.details.binding.DetailsBinding
import com.quavivik.solromex.features.details.table.marker.TableMarkerView
import kotlinx.coroutines.launch
import java.util.Calendar
import java.util.TimeZone

class WindFooterViewHolder(binding: ItemWindBinding) :
    AbstractTableViewHolder<Hour, ItemWindBinding>(binding) {

    override fun bind(
        data: Hour,
        vararg items: List<Entry>,
        highlight: Pair<Int, Int>?,
        yAxisMin: Float,
        yAxisMax: Float
    ) {
        super.bind(data, *items, highlight = highlight, yAxisMin = yAxisMin, yAxisMax = yAxisMax)
        // The result of isTheLastItem only picks the colour of the end divider.
        setData(data, isTheLastItem(data.date))
        // With no entry lists the chart keeps what it already shows; a missing gust list becomes
        // an empty series.
        if (items.isNotEmpty()) {
            drawChart(
                items.getOrNull(0) ?: emptyList(),
                items.getOrNull(1) ?: emptyList(),
                highlight
            )
        }
        binding.indicatorCurrentDate.isVisible = showTimeIndicator(data)
    }

    private fun setData(data: Hour, isDaysLastData: Boolean) {
        val context = itemView.context

        setDateFields(data)

        val speedType = PreferencesUtils.speedType
        val tempType = PreferencesUtils.tempType
        val pressureType = PreferencesUtils.pressureType
        val source = PreferencesUtils.source

        // Takes the numeric part of the source's value pair, or 0 when the direction or that
        // source's value is absent.
        val windDirection = data.windDirection?.getValueBySource(source)?.second?.toFloat() ?: 0f
        binding.labelDirection.text = data.windDirection
            .formattedValue(context, source, MeasureUnit.Direction)
        // The arrow is turned 180° back from the bearing: 90 gives -90, and a missing value gives
        // -180.
        binding.imgWindArrow.rotation = windDirection
            .minus(180)
        binding.labelSpeed.text = data.windSpeed
            .formattedValue(context, source, speedType)
        binding.labelGusts.text = data.gust
            .formattedValue(context, source, speedType)
        binding.labelTemperature.text = data.airTemperature
            .formattedValue(context, source, tempType)
        binding.labelHumidity.text = data.humidity
            .formattedValue(context, source, MeasureUnit.Percentage)
        binding.labelPressure.text = data.pressure
            .formattedValue(context, source, pressureType)

        binding.dividerEnd.setDividerColor(getBorderColor(isDaysLastData))
    }

    private fun drawChart(
        windChartSource: List<Entry>,
        gustChartSource: List<Entry>,
        highlight: Pair<Int, Int>?
    ) {
        val speedType = PreferencesUtils.speedType
        val colorWind = ContextCompat.getColor(binding.root.context, R.color.color_blue_H)
        val drawable = ContextCompat.getDrawable(binding.root.context, R.drawable.fill_drawable)
        // Gusts use the wind colour's RGB at alpha 180 of 255, and only the wind series gets the
        // fill drawable.
        val colorGust = Color.argb(
            180,
            Color.red(colorWind),
            Color.green(colorWind),
            Color.blue(colorWind)
        )
        val windDataSet = prepareChartDataSet(windChartSource, R.string.label_speed, colorWind, drawable)
        val gustDataSet = prepareChartDataSet(gustChartSource, R.string.label_wind_gusts, colorGust, null)

        // Gusts are data set 0 and wind is data set 1, so highlight.second picks the series by
        // this order.
        val lineData = LineData(gustDataSet, windDataSet)

        binding.chartWind.marker = TableMarkerView(
            binding.chartWind.context,
            speedType
        ).also {
            // The marker view needs the chart it belongs to so it can place itself.
            it.chartView = binding.chartWind
        }

        drawChart(binding.chartWind, lineData)
        // Highlights the middle x of the data, for example xMin 0 and xMax 2 give x 1;
        // highlight.first is not used here.
        if (highlight != null) {
            val x = (lineData.xMin + lineData.xMax) / 2
            binding.chartWind.highlightValue(
                x,
                highlight.second
            )
        } else if (binding.chartWind.valuesToHighlight()) {
            binding.chartWind.highlightValues(arrayOf())
        }
    }

    private fun setDateFields(hour: Hour) {
        // Runs as a coroutine, so the date labels may change after bind has returned.
        holderViewScope.launch {
            // Times arrive in UTC and are shown in the details timezone
            val time = TimeUtils.formatStringDate(
                hour.time ?: "",
                TimeUtils.TimeFormat.TIME_FORMAT_MAIN,
                TimeUtils.TimeFormat.TIME_FORMAT_MONTH_DAY_TIME,
                "Etc/UTC",
                DetailsTimezoneProvider.timezone
            )
            DetailsBinding.setDay(binding.labelDate, time)
            DetailsBinding.setVisibility(binding.labelDate, time)
            DetailsBinding.setHour(binding.labelTime, time)
        }
    }

    private fun showTimeIndicator(data: Hour): Boolean {
        // The window runs from one hour before now to the last second of the current hour, both in
        // the details timezone. At 14:20 that is about 13:20 to 14:59:59, so an hour stamped 14:00
        // matches and one stamped 13:00 does not.
        val currentTimestamp = Calendar.getInstance()
            .apply {
                timeZone = TimeZone.getTimeZone(DetailsTimezoneProvider.timezone)
                add(Calendar.HOUR_OF_DAY, -1)
            }
            .timeInMillis

        val oneHourTimestamp = Calendar.getInstance()
            .apply {
                timeZone = TimeZone.getTimeZone(DetailsTimezoneProvider.timezone)
                add(Calendar.HOUR_OF_DAY, 1)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
                add(Calendar.SECOND, -1)
            }.timeInMillis

        // data.date is compared as epoch milliseconds against the ends of the window, and both
        // ends count.
        return (currentTimestamp..oneHourTimestamp)
            .contains(data.date)
    }

    private fun getBorderColor(isDaysLastData: Boolean): Int {
        // The last item of a day gets the blue border; every other row gets the plain divider
        // colour.
        return when (isDaysLastData) {
            true -> {
                ContextCompat.getColor(binding.root.context, R.color.color_blue_H)
            }
            false -> {
                ContextCompat.getColor(binding.root.context, com.quavivik.core.R.color.material_divider_color)
            }
        }
    }
}
