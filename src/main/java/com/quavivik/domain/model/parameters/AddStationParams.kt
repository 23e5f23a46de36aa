package com.quavivik.domain.model.parameters

/**
 * Body of POST v1/suggestions/station: the buoy number and name typed in the form, and the user.
 */
data class AddStationParams(
    val code: String,
    val name: String,
    val userId: String
)
