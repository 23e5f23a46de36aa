/*
 * Holds one hour of forecast readings, each a nullable WindWaveData, tied to a time string. It
 * derives a cached Long from that time and checks whether all sea-state readings are missing.
 */
package com.quavivik.domain.model.results.wind

import com.quavivik.core.utils.DateFormatter

data class Hour(
    val time: String?,
    val airTemperature: WindWaveData?,
    val cloudCover: WindWaveData?,
    val currentDirection: WindWaveData?,
    val currentSpeed: WindWaveData?,
    val windSpeed: WindWaveData?,
    val windDirection: WindWaveData?,
    val gust: WindWaveData?,
    val humidity: WindWaveData?,
    val precipitation: WindWaveData?,
    val pressure: WindWaveData?,
    val seaLevel: WindWaveData?,
    val secondarySwellDirection: WindWaveData?,
    val secondarySwellHeight: WindWaveData?,
    val secondarySwellPeriod: WindWaveData?,
    val swellDirection: WindWaveData?,
    val swellHeight: WindWaveData?,
    val swellPeriod: WindWaveData?,
    val waterTemperature: WindWaveData?,
    val waveDirection: WindWaveData?,
    val waveHeight: WindWaveData?,
    val wavePeriod: WindWaveData?,
    val windWaveDirection: WindWaveData?,
    val windWaveHeight: WindWaveData?,
    val windWavePeriod: WindWaveData?,
) {
    // Parsed lazily from time; 0 means not parsed yet
    private var _date: Long = 0
    /**
     * Parses time on first read and caches it; null time returns the cached value, and a parse
     * result of 0 is retried on each read. _date is outside the constructor, so copy() starts
     * uncached.
     */
    val date: Long get() { return time?.let { if (_date == 0L) _date = DateFormatter.parseIsoDateTime(time); _date } ?: _date }

    /**
     * True only when all thirteen sea, swell and wave fields are null; air, wind, current and
     * water temperature fields are not checked.
     */
    fun isWaveDataInvalid(): Boolean = seaLevel == null && secondarySwellDirection == null && secondarySwellHeight == null && secondarySwellPeriod == null && swellDirection == null && swellHeight == null && swellPeriod == null && waveDirection == null && waveHeight == null && wavePeriod == null && windWaveDirection == null && windWaveHeight == null && windWavePeriod == null
}
