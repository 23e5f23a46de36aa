/*
 * Binds one hourly wind row: time labels, formatted wind, gust, temperature, humidity and pressure
 * values, a direction arrow, a day divider, a two-line wind chart and a current-hour indicator.
 * The steps run in the same order as the wave row: bounds are stored with setRange, data sets are
 * built with createDataSet, the marker is attached, and then setupChart applies styling and
 * bounds. The time labels are set from a coroutine on the view scope. All other fields are set
 * synchronously from the Hour and the current preferences.
 */
package details.table.viewholder

import android.graphics.Color
import android.view.View
import androidx.core.content.ContextCompat
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.quavivik.core.utils.DateFormatter
import com.quavivik.core.utils.PreferencesUtils
import com.quavivik.domain.model.results.wind.Hour
import com.quavivik.solromex.R
import com.quavivik.solromex.app.binding.WindFooterBinding
import com.quavivik.solromex.app.chart.ValueMarkerView
import com.quavivik.solromex.app.format.formatUnit
import com.quavivik.solromex.app.lifecycle.viewScope
import app.model.TabDestination
import app.ui.date.DateTextBinder
import com.quavivik.solromex.features.details.DefaultTimeZoneHolder
import kotlinx.coroutines.launch
import java.util.Calendar
import java.util.TimeZone

class WindFooterViewHolder(
    binding: WindFooterBinding
) : ChartViewHolder<Hour, WindFooterBinding>(binding) {

    /**
     * items lists entries with main first and secondary second. tempMin and tempMax become the
     * bounds of both axes. Only the second value of highlightIndexes is read, as a data-set index.
     */
    fun bind(
        data: Hour,
        items: Array<out List<Entry>>,
        highlightIndexes: Pair<Int, Int>?,
        tempMin: Float,
        tempMax: Float
    ) {
        // Must come before setupChart, which reads these bounds.
        setRange(*items, tempMin = tempMin, tempMax = tempMax)
        // True when data.date falls in hour 23 of the configured zone.
        val isEndOfDay = isEndOfDay(data.date)

        val context = itemView.context
        itemView.viewScope().launch {
            val currentTime = data.time ?: ""

            // Parses the UTC time string and reformats it as month, day and time in the zone from
            // DefaultTimeZoneHolder. When the hour has no time, an empty string is passed.
            val formattedTime = DateFormatter.convertDateFormat(
                dateString = currentTime,
                oldFormat = DateFormatter.TimeFormat.TIME_FORMAT_MAIN,
                newFormat = DateFormatter.TimeFormat.TIME_FORMAT_MONTH_DAY_TIME,
                timeZone = "Etc/UTC",
                timeZoneName = DefaultTimeZoneHolder.getZoneId(),
            )

            DateTextBinder.setDayText(binding.labelDate, formattedTime)
            DateTextBinder.setVisibilityForTime(binding.labelDate, formattedTime)
            binding.labelTime.text = DateFormatter.formatTimeOfDay(formattedTime)
        }

        // Speed unit for wind and gust. It is read again inside the chart block for the marker.
        val velocityUnit = PreferencesUtils.getSpeed()

        val tempUnit = PreferencesUtils.getTemp()
        val pressureUnit = PreferencesUtils.getPressure()

        val source = PreferencesUtils.getSource()

        // Takes the second element of the direction pair for the current source, and falls back to
        // 0 when any link in the chain is null.
        val degree = data.windDirection?.getValueBySource(source)?.second?.toFloat() ?: 0f
        binding.windDirection.text = formatUnit(data.windDirection, context, source, TabDestination.OverviewTab)
        // Subtracting 180 turns the arrow to the opposite heading; for example, 270 gives 90.
        binding.directionArrow.rotation = degree - 180

        binding.windSpeed.text = formatUnit(data.windSpeed, context, source, velocityUnit)
        binding.gust.text = formatUnit(data.gust, context, source, velocityUnit)

        binding.airTemperature.text = formatUnit(data.airTemperature, context, source, tempUnit)

        // Humidity takes TabDestination.WeatherTab in place of a unit preference.
        binding.humidity.text = formatUnit(data.humidity, context, source, TabDestination.WeatherTab)

        binding.pressure.text = formatUnit(data.pressure, context, source, pressureUnit)

        // Hour 23 gets accent_secondary to mark the end of the day, and every other hour gets
        // base.
        binding.divider.a(
            when (isEndOfDay) {
                true -> ContextCompat.getColor(binding.root.context, R.color.accent_secondary)
                false -> ContextCompat.getColor(binding.root.context, R.color.base)
            }
        )

        // When there are no lists, the chart is not updated.
        if (items.isNotEmpty()) {
            // Absent lists fall back to empty ones, so createDataSet always receives a list.
            val mainEntries = items.getOrNull(0) ?: listOf()
            val secondaryEntries = items.getOrNull(1) ?: listOf()

            val velocityUnit = PreferencesUtils.getSpeed()

            val accentSecondary = ContextCompat.getColor(binding.root.context, R.color.accent_secondary)
            val gradientDrawable = ContextCompat.getDrawable(binding.root.context, R.drawable.bg_gradient_line_chart)
            // The secondary line uses the accent color at alpha 180 of 255, so it looks lighter
            // than the main line.
            val secondaryColor = Color.argb(
                180,
                Color.red(accentSecondary),
                Color.green(accentSecondary),
                Color.blue(accentSecondary)
            )

            // Only the main set passes a gradient, so only the main line gets a fill drawable.
            val mainDataSet = createDataSet(
                entries = mainEntries,
                labelResId = R.string.main,
                accentColor = accentSecondary,
                gradient = gradientDrawable
            )

            val secondaryDataSet = createDataSet(
                entries = secondaryEntries,
                labelResId = R.string.secondary,
                accentColor = secondaryColor,
                gradient = null
            )

            // This order fixes the data-set indexes: secondary is 0, and main is 1 and is drawn
            // last.
            val lineData = LineData(
                secondaryDataSet,
                mainDataSet
            )

            // The marker shows values with the speed unit.
            val marker = ValueMarkerView(binding.chart.context, velocityUnit)
            marker.setChartView(binding.chart)
            binding.chart.x(marker)

            setupChart(binding.chart, lineData)

            // With indexes, the chart highlights x at the midpoint of lineData.j() and k() on the
            // data set named by the second value; for example, 10 and 20 give 15. Without indexes,
            // highlights are cleared only when chart.B() returns true.
            if (highlightIndexes != null) {
                val yCenter = (lineData.j() + lineData.k()) / 2
                binding.chart.highlightValue(yCenter, highlightIndexes.second)
            } else if (binding.chart.B()) {
                binding.chart.highlightValues(arrayOf())
            }
        }
        val indicator = binding.indicatorCurrentDate

        // Visible only when the hour lies between one hour ago and the end of the current hour
        val min = Calendar.getInstance().apply {
            timeZone = TimeZone.getTimeZone(DefaultTimeZoneHolder.getZoneId())
            add(Calendar.HOUR_OF_DAY, -1)
        }.timeInMillis

        // End of the current hour. At 09:05:30, jumping one hour ahead, zeroing minutes and
        // seconds, and stepping back one second gives 09:59:59. Milliseconds carry over from the
        // current time.
        val max = Calendar.getInstance().apply {
            timeZone = TimeZone.getTimeZone(DefaultTimeZoneHolder.getZoneId())
            add(Calendar.HOUR_OF_DAY, 1)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            add(Calendar.SECOND, -1)
        }.timeInMillis

        // The check is inclusive at both ends. For example, at 09:05:30 a row stamped 08:30 shows
        // the indicator, but one stamped 08:00 does not.
        val inRange = LongRange(min, max).contains(data.date)
        indicator.visibility = if (!inRange) {
            View.GONE
        } else View.VISIBLE
    }

}
