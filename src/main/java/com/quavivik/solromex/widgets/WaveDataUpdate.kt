/*
 * Loads the wind-wave station whose id is stored in preferences and, when it is up to date,
 * publishes that station's hours for the current day in its time zone into WidgetDataReceiver's
 * wave state. Otherwise it requests wind-wave data for the stored coordinates and routes both
 * callbacks into the same state.
 */
package com.quavivik.solromex.widgets

import com.quavivik.core.utils.PreferencesUtils
import com.quavivik.domain.util.dayEndMillis
import com.quavivik.domain.util.midnightMillis
import kotlinx.coroutines.flow.firstOrNull
import java.util.Calendar
import java.util.TimeZone

internal suspend fun loadWaveData() {
    val stationId = PreferencesUtils.waveId
    val savedStation = WidgetDataReceiver.getSavedStationUseCase(stationId ?: "").firstOrNull()
    if (savedStation?.isUpToDate() == true) {
        val timeZone = savedStation.timezone
        val calendar = Calendar.getInstance().apply { this.timeZone = TimeZone.getTimeZone(timeZone) }
        // A null windWave or hours list leaves the wave state unchanged.
        savedStation.details.windWave?.hours?.filter {
            it.date in calendar.midnightMillis()..calendar.dayEndMillis()
        }?.let { hours ->
            WidgetDataReceiver._waveData.value = Result.success(hours to timeZone)
        }
    } else {
        // onError returns early if the state already holds a non-null success, so a failed refresh
        // keeps the last good hours.
        WidgetDataReceiver.requestWindWaveData(PreferencesUtils.waveLatitude.toDouble(), PreferencesUtils.waveLongitude.toDouble(),
            onError = { e ->
                if (WidgetDataReceiver._waveData.value.isSuccess && WidgetDataReceiver._waveData.value.getOrNull() != null) return@requestWindWaveData
                WidgetDataReceiver._waveData.value = Result.failure(e)
            },
            onCollect = { windWaveResult, timeZone ->
                WidgetDataReceiver._waveData.value = Result.success(windWaveResult.hours to timeZone)
            }
        )
    }
}
