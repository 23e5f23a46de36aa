/*
 * Returns a new list of the radius stations sorted by distance from the given coordinates, nearest
 * first, and leaves the input list unchanged.
 */
package com.quavivik.solromex.viewModels

import com.quavivik.domain.model.results.weather.Data

class SortedStationsBlock constructor(
    private val radiusResponse: List<Data>,
    private val latitude: Double,
    private val longitude: Double
) {

    operator fun invoke(): List<Data> {
        return radiusResponse.sortedWith(
            DistanceComparator(latitude, longitude)
        )
    }

}
