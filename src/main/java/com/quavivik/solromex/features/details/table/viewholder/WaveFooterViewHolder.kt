/*
 * Binds one hourly wave row of the details table: labels for wave and swell values, a small line
 * chart, date labels and a current-hour indicator. bind runs the parent binding, then fills the
 * labels and the end divider, draws the chart only when entry lists are passed, and finally
 * toggles the indicator. The date labels are set inside a coroutine, so they may update after bind
 * returns.
 */
package com.quavivik.solromex.features.details.table.viewholder

import android.graphics.Color
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import briridex.nextstack.com.briridex.R
import briridex.nextstack.com.briridex.databinding.ItemWaveBinding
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
import com.quavivik.solromex.features.details.table.model.WaveEntry
import java.util.Calendar
import java.util.TimeZone
import kotlinx.coroutines.launch

class WaveFooterViewHolder(binding: ItemWaveBinding) :
    AbstractTableViewHolder<WaveEntry, ItemWaveBinding>(binding) {

    override fun bind(
        data: WaveEntry,
        vararg items: List<Entry>,
        highlight: Pair<Int, Int>?,
        yAxisMin: Float,
        yAxisMax: Float
    ) {
        super.bind(data, *items, highlight = highlight, yAxisMin = yAxisMin, yAxisMax = yAxisMax)

        // The divider colour depends on whether the parent reports this hour's timestamp as the
        // day's last item.
        setData(data, isTheLastItem(data.hour.date))

        if (items.isNotEmpty()) {
            // The first list feeds the wave line and the second feeds the swell line; a missing
            // list is drawn as empty.
            drawChart(items.getOrNull(0) ?: listOf(), items.getOrNull(1) ?: listOf(), highlight)
        }

        showTimeIndicator(data.hour)
    }

    private fun setData(data: WaveEntry, isDaysLastData: Boolean) {
        setDateFields(data.hour)
        setWaveFields(data.hour)

        binding.dividerEnd.setDividerColor(getBorderColor(isDaysLastData))
    }

    private fun setWaveFields(hour: Hour) = with(hour) {
        val context = itemView.context
        val heightType = PreferencesUtils.heightType
        val source = PreferencesUtils.source

        binding.labelPeriod.text = wavePeriod.formattedValue(context, source, MeasureUnit.Second)
        binding.labelDirection.text =
            waveDirection.formattedValue(context, source, MeasureUnit.Direction)
        binding.labelHeight.text = waveHeight.formattedValue(context, source, heightType)
        binding.labelSwell.text = swellHeight.formattedValue(context, source, heightType)
        binding.labelSwellPeriod.text =
            swellPeriod.formattedValue(context, source, MeasureUnit.Second)

        // The second element of the pair from getValueBySource is the numeric direction; with no
        // direction the arrow falls back to 0.
        val waveDirValue = waveDirection?.getValueBySource(source)?.second ?: 0
        binding.labelDirection.text =
            waveDirection.formattedValue(context, source, MeasureUnit.Direction)
        // A direction of 90 turns the arrow to -90 degrees, and the fallback of 0 gives -180.
        binding.imgWaveArrow.rotation = waveDirValue.toFloat() - 180
    }

    private fun drawChart(
        waveChartSource: List<Entry>,
        swellHeightSource: List<Entry>,
        highlight: Pair<Int, Int>?
    ) {
        val heightType = PreferencesUtils.heightType
        val waveColor =
            ContextCompat.getColor(binding.root.context, R.color.color_blue_H)
        val waveFillDrawable =
            ContextCompat.getDrawable(binding.root.context, R.drawable.fill_drawable)
        // Swell keeps the wave colour's RGB with alpha 180 of 255, so it shows as a lighter shade
        // of the same blue, and it gets no fill drawable.
        val swellColor = Color.argb(
            180,
            Color.red(waveColor),
            Color.green(waveColor),
            Color.blue(waveColor)
        )

        val waveDataSet =
            prepareChartDataSet(waveChartSource, R.string.label_height, waveColor, waveFillDrawable)
        val swellDataSet =
            prepareChartDataSet(swellHeightSource, R.string.swell, swellColor, null)

        // Data sets are drawn in this order, so the wave line lies above the swell line;
        // highlight.second is an index into this order.
        val data = LineData(swellDataSet, waveDataSet)
        binding.chartWave.apply {
            val mv = TableMarkerView(
                context,
                heightType
            )
            mv.setChartView(binding.chartWave)
            marker = mv
            drawChart(this, data)

            if (highlight != null) {
                // The x used is the middle of the data's x range: xMin 0 and xMax 2 give 1.
                val xVal = (data.xMax + data.xMin) / 2
                binding.chartWave.highlightValue(xVal, highlight.second)
            } else if (valuesToHighlight()) {
                highlightValues(emptyArray())
            }
        }
    }

    private fun setDateFields(hour: Hour) {
        holderViewScope.launch {
            // A null time becomes an empty string; the stored time is read as UTC and shown in the
            // details timezone.
            val time =
                TimeUtils.formatStringDate(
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

    // The indicator is shown for entries from one hour ago up to the end of the current hour.
    private fun showTimeIndicator(data: Hour) {
        val now = Calendar.getInstance().apply {
            timeZone = TimeZone.getTimeZone(DetailsTimezoneProvider.timezone)
        }.also {
            it.add(Calendar.HOUR_OF_DAY, -1)
        }.timeInMillis
        // Moving one hour ahead, zeroing minutes and seconds and stepping back one second gives
        // the last second of the current hour, so at 14:20 the window runs from 13:20:00 to
        // 14:59:59.
        val nextHourOnly = Calendar.getInstance().apply {
            timeZone = TimeZone.getTimeZone(DetailsTimezoneProvider.timezone)
        }.also {
            it.add(Calendar.HOUR_OF_DAY, 1)
            it[Calendar.MINUTE] = 0
            it[Calendar.SECOND] = 0
            it.add(Calendar.SECOND, -1)
        }.timeInMillis
        // The range is inclusive at both ends.
        binding.indicatorCurrentDate.isVisible = (now..nextHourOnly).contains(data.date)
    }

    /**
     * Accent blue marks a day's last row; other rows get the standard divider colour.
     */
    private fun getBorderColor(isDaysLastData: Boolean) =
        when (isDaysLastData) {
            true -> ContextCompat.getColor(binding.root.context, R.color.color_blue_H)
            false -> ContextCompat.getColor(
                binding.root.context,
                com.quavivik.core.R.color.material_divider_color
            )
        }
}
