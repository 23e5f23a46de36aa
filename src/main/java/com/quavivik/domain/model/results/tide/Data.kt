/*
 * Holds one tide reading and converts its time string to a long date on first read, then caches
 * it.
 */
package com.quavivik.domain.model.results.tide

import com.quavivik.core.utils.TimeUtils

data class Data(
    val height: Double,
    val time: String?,
    val type: String
) {
    private var _date = 0L

    val date: Long
        get() {
            // Zero marks "not yet converted", so a null time leaves date at 0.
            if (time != null && _date == 0L) {
                _date = TimeUtils.convertStringToLong(time)
            }
            return _date
        }
}
