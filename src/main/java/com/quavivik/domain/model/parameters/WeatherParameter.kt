package com.quavivik.domain.model.parameters

import com.quavivik.core.model.WeatherSource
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
     * Every source is asked for, joined with commas; the screens pick the chosen one and fall back
     * to any other (WindWaveData.getValueBySource).
     */
    fun toQueryMap() = mapOf(
        "lat" to lat,
        "lng" to lng,
        "params" to params,
        "start" to utcTimeFormat.format(startDate),
        "end" to utcTimeFormat.format(endDate),
        "sources" to WeatherSource.allValues.joinToString(",") { it.stringValue },
    )
}
