/*
 * Holds one entry's twilight, sun and moon rise/set times as strings plus its moon fraction, and
 * parses time to epoch millis on the first read of date, then caches it.
 */
package com.quavivik.domain.model.results.astronomy

import com.quavivik.core.utils.DateFormatter
import java.io.Serializable

data class AstronomyPoint(
    val astronomicalDawn: String,
    val astronomicalDusk: String,
    val civilDawn: String,
    val civilDusk: String,
    val moonFraction: MoonFraction,
    val moonrise: String,
    val moonset: String,
    val nauticalDawn: String,
    val nauticalDusk: String,
    val sunrise: String,
    val sunset: String,
    val time: String,
    var isHistoricalData: Boolean = false,
) : Serializable {

    private var _date: Long = 0L

    val date: Long
        get() {
            // Zero means not yet parsed, so a parse that yields 0 is repeated on every read.
            if (_date == 0L) {
                _date = DateFormatter.parseToMillis(time, DateFormatter.TimeFormat.TIME_FORMAT_TIDE.format, true)
            }

            return _date
        }
}
