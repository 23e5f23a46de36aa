package com.quavivik.domain.model.results.wind

import com.quavivik.core.model.WeatherSource

data class WindWaveData(
    private val icon: Double? = null,
    private val meteo: Double? = null,
    private val metno: Double? = null,
    private val noaa: Double? = null,
    private val dwd: Double? = null,
    private val sg: Double? = null,
    private val ukmo: Double? = null,
    private val jma: Double? = null,
    private val ecmwf: Double? = null,
    private val gem: Double? = null
) {

    /**
     * Fallback order is icon, noaa, meteo, dwd, ukmo, metno, jma, ecmwf, gem, sg, not declaration
     * order. With every source null it returns Undefined paired with 0.0, so callers must check the
     * source to tell missing data from a real zero.
     */
    private fun getAnyValue(): Pair<WeatherSource, Double> =
        when {
            icon != null -> WeatherSource.Icon to icon
            noaa != null -> WeatherSource.Noaa to noaa
            meteo != null -> WeatherSource.Meteo to meteo
            dwd != null -> WeatherSource.Dwd to dwd
            ukmo != null -> WeatherSource.Ukmo to ukmo
            metno != null -> WeatherSource.Metno to metno
            jma != null -> WeatherSource.Jma to jma
            ecmwf != null -> WeatherSource.Ecmwf to ecmwf
            gem != null -> WeatherSource.Gem to gem
            sg != null -> WeatherSource.Sg to sg
            else -> WeatherSource.Undefined to 0.0
        }

    /**
     * The returned source can differ from the requested one; Undefined always falls through to
     * getAnyValue.
     */
    fun getValueBySource(weatherSource: WeatherSource): Pair<WeatherSource, Double> =
        when (weatherSource) {
            WeatherSource.Dwd -> dwd
            WeatherSource.Ecmwf -> ecmwf
            WeatherSource.Gem -> gem
            WeatherSource.Icon -> icon
            WeatherSource.Jma -> jma
            WeatherSource.Meteo -> meteo
            WeatherSource.Metno -> metno
            WeatherSource.Noaa -> noaa
            WeatherSource.Sg -> sg
            WeatherSource.Ukmo -> ukmo
            WeatherSource.Undefined -> null
        }?.let { value ->
            weatherSource to value
        } ?: run {
            // No value for the requested source: fall back to the first available one
            getAnyValue()
        }

}
