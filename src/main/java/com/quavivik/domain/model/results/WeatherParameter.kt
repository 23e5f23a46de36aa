/*
 * An immutable coordinate pair whose constructor takes longitude before latitude.
 */
package com.quavivik.domain.model.results

data class WeatherParameter(val longitude: Double, val latitude: Double)
