/*
 * Writes the forecast day's timestamp into the given state as a month-and-day string, using the
 * standard pattern; each call builds a new SimpleDateFormat.
 */
package app.marine.widgets

import android.annotation.SuppressLint
import androidx.compose.runtime.MutableState
import com.quavivik.core.utils.DateFormatter
import com.quavivik.domain.model.results.forecast.ForecastDaily
import java.text.SimpleDateFormat
import java.util.Date

class ItemDateFormatter(private val daily: ForecastDaily, private val dateText: MutableState<String>) {

    fun format() {
        val dateTimeFormatter = DateFormatter.TimeFormat.TIME_FORMAT_MONTH_DAY
        @SuppressLint("SimpleDateFormat") val sdf = SimpleDateFormat(dateTimeFormatter.format)
        // dt is in seconds, so it is multiplied by 1000 for Date's millisecond constructor.
        val resultDate = Date(daily.dt * 1000L)
        dateText.value = sdf.format(resultDate)
    }
}
