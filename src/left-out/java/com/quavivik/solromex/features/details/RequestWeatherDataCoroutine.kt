/*
 * Starts every data load for one station. It sets up the balloon first, then launches four
 * independent coroutines in the given scope for weather, marine, wind, wave, tide and tide-chart
 * data, and returns without waiting for them.
 */
package com.quavivik.solromex.features.details

import com.quavivik.core.utils.PreferencesUtils
import com.quavivik.domain.model.parameters.StationParameter
import com.quavivik.domain.model.results.buoysById.Data
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal object RequestWeatherDataCoroutine {

    suspend operator fun invoke(
        coroutineScope: CoroutineScope,
        stationData: Data?,
        fragment: DetailsFragment,
        lat: Double,
        lon: Double
    ) {
        // A null stationData still triggers all loads, using an empty id and the given
        // coordinates.
        val stationId = stationData?.id ?: ""
        fragment.initBalloon()

        // Inside one coroutine the second load starts only after the first call returns, while
        // separate launches run independently.
        coroutineScope.launch {
            DetailsFragment.weatherViewModelOf(fragment).loadWeather(stationId, StationParameter(lat, lon))
            DetailsFragment.marineViewModelOf(fragment).load(stationId, StationParameter(lat, lon))
        }
        coroutineScope.launch {
            DetailsFragment.windViewModelOf(fragment).loadForecast(stationId, StationParameter(lat, lon))
            DetailsFragment.waveViewModelOf(fragment).load(stationId, StationParameter(lat, lon))
        }
        coroutineScope.launch {
            DetailsFragment.tideViewModelOf(fragment).loadStation(stationId, lat, lon)
        }
        coroutineScope.launch {
            // The tide datum is read inside this coroutine, so only the chart load waits on it.
            val tideDatum = PreferencesUtils.getTideDatumBlocking()
            DetailsFragment.chartViewModelOf(fragment).loadTides(stationId, lat, lon, tideDatum)
        }
    }
}
