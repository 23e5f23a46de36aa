/*
 * Pairs a Station with a flag saying whether adding it succeeded.
 */
package com.quavivik.domain.model.results.custom

data class AddCustomStationResult(
    val station: Station,
    val success: Boolean
)
