/*
 * Looks up the buoys chosen for the wind, wave, weather and tide widgets, stores each buoy's
 * latitude and longitude in preferences, and asks the matching widgets to redraw. On creation it
 * reads the four ids from PreferencesUtils and passes each one to the injected buoys-by-id use
 * case. It then combines the four resulting flows. Each combined emission writes the coordinates,
 * refreshes the widgets and marks the fix as executed. All of this runs in a scope owned by the
 * service, which onDestroy cancels.
 */
package com.quavivik.solromex.services

import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.quavivik.core.utils.PreferencesUtils
import com.quavivik.domain.model.results.buoysById.Data
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named
import com.quavivik.domain.usecase.BaseUseCase
import com.quavivik.solromex.util.updateTideWidgets
import com.quavivik.solromex.util.updateWaveWidgets
import com.quavivik.solromex.util.updateWeatherWidgets
import com.quavivik.solromex.util.updateWindWidgets

class WidgetDataFixService : Service(), KoinComponent {
    /**
     * With a SupervisorJob, a failing child does not cancel the scope, and cancelling this job
     * stops the collection launched in onCreate.
     */
    private val job = SupervisorJob()

    private val scope = CoroutineScope(Dispatchers.Default + job)

    /**
     * Koin resolves this lazily on first use, and the "buoys_by_id" qualifier selects which
     * BaseUseCase binding is injected.
     */
    private val buoysById by inject<BaseUseCase<String, Flow<Data>>>(
        qualifier = named("buoys_by_id"),
    )

    /**
     * Returning null means the service cannot be bound and only works when started.
     */
    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        scope.launch {
            // A missing id becomes an empty string, so each of the four calls below always
            // receives a String.
            val windId = PreferencesUtils.windId ?: ""
            val waveId = PreferencesUtils.waveId ?: ""
            val weatherId = PreferencesUtils.weatherId ?: ""
            val tideId = PreferencesUtils.tideId ?: ""

            val windFlow = buoysById(windId)
            val waveFlow = buoysById(waveId)
            val weatherFlow = buoysById(weatherId)
            val tideFlow = buoysById(tideId)

            // Combine emits only after all four flows have emitted at least once, so one silent
            // flow blocks every update. An exception is printed and ends the flow before
            // markWidgetFixExecuted runs.
            combine(windFlow, waveFlow, weatherFlow, tideFlow) { windData, waveData, weatherData, tideData ->
                listOf(
                    windData,
                    waveData,
                    weatherData,
                    tideData
                )
            }.catch { it.printStackTrace() }
                .collect { data ->
                    // Store the buoy's coordinates for each widget whose id matches, then refresh it
                    data.forEach {
                        val id = it.id
                        // Each entry takes only the first branch whose current preference id
                        // equals its id, and an entry with no match is skipped. For example, if
                        // windId and tideId are both "X", the tide entry also takes the wind
                        // branch, so the tide coordinates are never stored.
                        when (id) {
                            PreferencesUtils.windId -> {
                                PreferencesUtils.windLatitude = it.latitude.toFloat()
                                PreferencesUtils.windLongitude = it.longitude.toFloat()
                                this@WidgetDataFixService.updateWindWidgets(false)
                            }
                            PreferencesUtils.waveId -> {
                                PreferencesUtils.waveLatitude = it.latitude.toFloat()
                                PreferencesUtils.waveLongitude = it.longitude.toFloat()
                                this@WidgetDataFixService.updateWaveWidgets(false)
                            }
                            PreferencesUtils.weatherId -> {
                                PreferencesUtils.weatherLatitude = it.latitude.toFloat()
                                PreferencesUtils.weatherLongitude = it.longitude.toFloat()
                                this@WidgetDataFixService.updateWeatherWidgets(false)
                            }
                            PreferencesUtils.tideId -> {
                                PreferencesUtils.tideLatitude = it.latitude.toFloat()
                                PreferencesUtils.tideLongitude = it.longitude.toFloat()
                                this@WidgetDataFixService.updateTideWidgets(false)
                            }
                        }
                    }

                    // This runs after every combined emission, not only the first one.
                    PreferencesUtils.markWidgetFixExecuted()
                }
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // With START_STICKY, the system may recreate the service after killing it, and the new
        // onCreate starts the lookup again.
        return START_STICKY
    }

    override fun onDestroy() {
        super.onDestroy()
        job.cancel()
    }
}
