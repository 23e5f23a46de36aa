/*
 * Stores a weather load failure in the daily forecast state unless that state already holds a
 * non-null success; an earlier failure is replaced by this newer error.
 */
package com.quavivik.solromex.widgets

import com.quavivik.domain.model.results.forecast.ForecastDailyResult
import kotlinx.coroutines.flow.FlowCollector

// Publishes the error only where no usable value is held yet
internal suspend fun FlowCollector<ForecastDailyResult>.handleWeatherError(e: Throwable) {
    if (WidgetDataReceiver._forecastDaily.value.isSuccess) {
        WidgetDataReceiver._forecastDaily.value.getOrNull() ?: run {
            WidgetDataReceiver._forecastDaily.value = runCatching {
                throw e
            }
        }
    } else {
        WidgetDataReceiver._forecastDaily.value = runCatching {
            throw e
        }
    }
}
