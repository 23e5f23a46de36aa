/*
 * Publishes each daily forecast it receives, paired with a timezone name: emit looks up the
 * location for the fixed coordinates, then stores the pair as a success in
 * WidgetDataReceiver._forecastDaily.
 */
package com.quavivik.solromex.widgets

import com.quavivik.domain.model.results.forecast.ForecastDailyResult
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull

class ForecastDailyCollector(
    private val latitude: Double,
    private val longitude: Double,
) : FlowCollector<ForecastDailyResult> {

    override suspend fun emit(value: ForecastDailyResult) {
        var timezone = "UTC"
        // Only the first location is used; an empty or failing flow leaves the timezone as UTC.
        WidgetDataReceiver.locationInfoUseCase(Pair(latitude, longitude))
            .catch { it.printStackTrace() }
            .firstOrNull()?.let { location ->
                timezone = location.timezone ?: "UTC"
            }
        WidgetDataReceiver._forecastDaily.value = Result.success(value to timezone)
    }
}
