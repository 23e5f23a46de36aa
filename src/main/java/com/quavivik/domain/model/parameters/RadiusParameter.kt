package com.quavivik.domain.model.parameters

/**
 * limit is how many stations the radius call returns; 50 is the default nearest count.
 */
data class RadiusParameter(
    val latitude: Double,
    val longitude: Double,
    val limit: Int = 50
)
