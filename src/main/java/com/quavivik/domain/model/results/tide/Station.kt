/*
 * Station named in tide metadata, with its distance, coordinates, name and source.
 */
package com.quavivik.domain.model.results.tide

data class Station(
    val distance: Int,
    val lat: Double,
    val lng: Double,
    val name: String,
    val source: String
)
