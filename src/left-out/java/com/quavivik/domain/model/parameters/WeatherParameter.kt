package com.quavivik.domain.model.parameters

import app.model.UnitSettings
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

data class WeatherParameter (
    val lat : Double,
    val lng : Double,
    val startDate : Long,
    val endDate : Long,
    val params : String
){
    /**
     * This is pinned to UTC so the literal 'Z' suffix matches the printed time, whatever the
     * device zone.
     */
    private val utcTimeFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault()).apply {
        timeZone = TimeZone.getTimeZone("Etc/UTC")
    }

    /**
     * Sources are read from UnitSettings on each call and joined with commas. An empty list gives
     * an empty value.
     */
    fun toQueryMap() = mapOf(
        "lat" to lat,
        "lng" to lng,
        "params" to params,
        "start" to utcTimeFormat.format(startDate),
        "end" to utcTimeFormat.format(endDate),
        "sources" to UnitSettings.sources.value.joinToString(",") { it.sourceName },
    )
}
