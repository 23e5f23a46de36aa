/*
 * Holds one water temperature reading per key: meto, noaa and sg, all required.
 */
package com.quavivik.domain.model.results.wind

data class WaterTemperature(val meto: Double, val noaa: Double, val sg: Double)
