/*
 * Performs the same conversion as ItemDateFormatter but with the widget-specific month-and-day
 * pattern, and writes the result into the shared date state.
 */
package app.marine.widgets

import android.annotation.SuppressLint
import androidx.compose.runtime.MutableState
import com.quavivik.core.utils.DateFormatter.TimeFormat
import com.quavivik.domain.model.results.forecast.ForecastDaily
import java.text.SimpleDateFormat
import java.util.Date

class SmallDateFormatter(private val daily: ForecastDaily, private val dateText: MutableState<String>) {

    fun format() {
        val dateTimeFormatter = TimeFormat.TIME_FORMAT_MONTH_DAY_WIDGET
        @SuppressLint("SimpleDateFormat") val sdf = SimpleDateFormat(dateTimeFormatter.format)
        // Seconds are scaled to milliseconds, and the Long literal keeps the product in Long
        // arithmetic.
        val resultDate = Date(daily.dt * 1000L)
        dateText.value = sdf.format(resultDate)
    }
}
