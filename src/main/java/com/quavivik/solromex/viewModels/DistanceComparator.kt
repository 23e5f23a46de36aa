/*
 * Orders Data entries by their distance in metres from a fixed reference point, nearest first.
 * Each comparison computes both distances again with Location.distanceBetween, which writes its
 * result into index 0 of the one-element array.
 */
package com.quavivik.solromex.viewModels

import android.location.Location
import com.quavivik.domain.model.results.weather.Data

internal class DistanceComparator constructor(
    private val latitude: Double,
    private val longitude: Double
) : Comparator<Data> {

    override fun compare(o1: Data, o2: Data): Int {
        val dist1 = FloatArray(1)
        Location.distanceBetween(
            latitude,
            longitude,
            o1.latitude,
            o1.longitude,
            dist1
        )
        val dist2 = FloatArray(1)
        Location.distanceBetween(
            latitude,
            longitude,
            o2.latitude,
            o2.longitude,
            dist2
        )
        return compareValues(dist1.getOrElse(0) { 0F }, dist2.getOrElse(0) { 0F })
    }

}
