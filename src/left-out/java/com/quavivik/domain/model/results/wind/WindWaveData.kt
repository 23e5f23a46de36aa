package com.quavivik.domain.model.results.wind

import app.model.UnitSettings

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
     * order. With every source null it returns Unknown paired with 0.0, so callers must check the
     * source to tell missing data from a real zero.
     */
    private fun getAnyValue(): Pair<UnitSettings, Double> =
        when {
            icon != null -> UnitSettings.Icon to icon
            noaa != null -> UnitSettings.Noaa to noaa
            meteo != null -> UnitSettings.Meteo to meteo
            dwd != null -> UnitSettings.Dwd to dwd
            ukmo != null -> UnitSettings.Ukmo to ukmo
            metno != null -> UnitSettings.Metno to metno
            jma != null -> UnitSettings.Jma to jma
            ecmwf != null -> UnitSettings.Ecmwf to ecmwf
            gem != null -> UnitSettings.Gem to gem
            sg != null -> UnitSettings.Sg to sg
            else -> UnitSettings.Unknown to 0.0
        }

    /**
     * The returned source can differ from the requested one; Unknown always falls through to
     * getAnyValue.
     */
    fun getValueBySource(weatherSource: UnitSettings): Pair<UnitSettings, Double> =
        when (weatherSource) {
            UnitSettings.Dwd -> dwd
            UnitSettings.Ecmwf -> ecmwf
            UnitSettings.Gem -> gem
            UnitSettings.Icon -> icon
            UnitSettings.Jma -> jma
            UnitSettings.Meteo -> meteo
            UnitSettings.Metno -> metno
            UnitSettings.Noaa -> noaa
            UnitSettings.Sg -> sg
            UnitSettings.Ukmo -> ukmo
            UnitSettings.Unknown -> null
        }?.let { value ->
            weatherSource to value
        } ?: run {
            // No value for the requested source: fall back to the first available one
            getAnyValue()
        }

}
