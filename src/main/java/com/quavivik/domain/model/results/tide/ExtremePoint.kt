/*
 * Models one tide extreme, with its time string, high or low type and optional height, plus a Long
 * date parsed lazily from the time through DateFormatter.
 */
package com.quavivik.domain.model.results.tide

import com.quavivik.core.utils.DateFormatter
import java.io.Serializable

data class ExtremePoint(
    val time: String,
    val type: ExtremeType,
    var height: Double?
) : Serializable {

    // Parsed from time on first access and cached; 0 means not parsed yet
    private var _date: Long = 0L
    val date: Long
        get() {
            // A parse that yields 0 is never cached, so it is retried on each read; _date sits
            // outside the constructor, so equals ignores it.
            if (_date == 0L) {
                _date =
                    DateFormatter.parseToMillis(
                        time,
                        DateFormatter.TimeFormat.TIME_FORMAT_TIDE.format,
                        true
                    )
            }
            return _date
        }
}
