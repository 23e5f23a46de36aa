/*
 * Holds a position, a datum and start and end instants in epoch milliseconds, and turns them into
 * a query map with the dates formatted in one of two ways.
 */
package com.quavivik.domain.model.parameters

import java.text.SimpleDateFormat
import java.util.Locale

data class TideParameter (
    val lat : Double,
    val lng : Double,
    val startDate : Long,
    val endDate : Long,
    val datum : String
){
    private val timeFormat: SimpleDateFormat = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
    private val astronomyTimeFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

    /**
     * The flag picks the dashed yyyy-MM-dd format over the compact yyyyMMdd one; lat, lng and
     * datum pass through unchanged.
     */
    fun toQueryMap(astronomy: Boolean) = mapOf(
        "lat" to lat,
        "lng" to lng,
        "startDate" to if (astronomy) astronomyTimeFormat.format(startDate) else timeFormat.format(startDate),
        "endDate" to if (astronomy) astronomyTimeFormat.format(endDate) else timeFormat.format(endDate),
        "datum" to datum,
    )
}
