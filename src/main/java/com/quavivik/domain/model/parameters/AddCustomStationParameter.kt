package com.quavivik.domain.model.parameters

/**
 * Body of POST v1/buoys/custom/add; callers pass the coordinates as text.
 */
data class AddCustomStationParameter(
    val title: String,
    val latitude: String,
    val longitude: String
)
