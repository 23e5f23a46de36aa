/*
 * Pairs a water temperature with a weather result that may be absent.
 */
package com.quavivik.solromex.features.details.overview.model

import com.quavivik.domain.model.results.overview.WeatherResult

data class OverviewResultData(
    val waterTemperature: Double,
    val weatherResult: WeatherResult?
)
