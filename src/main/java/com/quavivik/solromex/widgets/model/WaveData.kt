/*
 * Pairs a forecast result with a wind result so both travel together as one value.
 */
package com.quavivik.solromex.widgets.model

import com.quavivik.domain.model.results.forecast.ForecastResult
import com.quavivik.domain.model.results.wind.WindResult

class WaveData(
    val forecastResult: ForecastResult,
    val windResult: WindResult
)
