/*
 * The same coordinate pair as RadiusParameter, without the result limit.
 */
package com.quavivik.domain.model.parameters

data class StationParameter(
    val latitude: Double,
    val longitude: Double
)
