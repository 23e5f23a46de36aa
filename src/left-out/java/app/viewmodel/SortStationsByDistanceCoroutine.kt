/*
 * Orders stations nearest-first from a reference point, using Android's Location.distanceBetween
 * to measure each station's distance.
 */
package app.viewmodel

import android.location.Location
import com.quavivik.domain.model.results.weather.Data

/**
 * Sorts stations by their distance from the given coordinates
 */
internal class SortStationsByDistanceCoroutine(
    private val stations: List<Data>,
    private val latitude: Double,
    private val longitude: Double
) {
    
    /**
     * Sorts stations by distance from given coordinates
     */
    fun sortStations(): List<Data> {
        // sortedWith returns a new list and is stable, so stations at equal distance keep their
        // input order; the stations list itself is left unchanged.
        return stations.sortedWith(DistanceComparator(latitude, longitude))
    }
    
    private class DistanceComparator(
        private val latitude: Double,
        private val longitude: Double
    ) : Comparator<Data> {
        
        /**
         * Distances are recomputed on every comparison, so each call makes two distanceBetween
         * calls; each result lands in element 0 of a one-element array, in meters.
         */
        override fun compare(first: Data, second: Data): Int {
            val firstDistance = FloatArray(1)
            Location.distanceBetween(latitude, longitude, first.latitude, first.longitude, firstDistance)
            val secondDistance = FloatArray(1)
            Location.distanceBetween(latitude, longitude, second.latitude, second.longitude, secondDistance)
            return compareValues(firstDistance[0], secondDistance[0])
        }
    }
}
