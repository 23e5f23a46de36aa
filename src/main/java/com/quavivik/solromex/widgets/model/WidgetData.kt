/*
 * Pairs a forecast result with a wind and wave result for widgets.
 */
package com.quavivik.solromex.widgets.model

import com.quavivik.domain.model.results.forecast.ForecastResult
import com.quavivik.domain.model.results.wind.WindWaveResult

class WidgetData(
    val forecastResult: ForecastResult,
    val windResult: WindWaveResult
)
