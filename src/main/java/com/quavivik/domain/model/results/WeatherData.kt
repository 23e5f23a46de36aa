/*
 * Holder of weather Data entries plus forecasts nested as a list of Forecast lists; both
 * properties can be reassigned.
 */
package com.quavivik.domain.model.results

import com.quavivik.domain.model.results.forecast.Forecast
import com.quavivik.domain.model.results.weather.Data

data class WeatherData(var data: List<Data>,
    var forecast: List<List<Forecast>>)
