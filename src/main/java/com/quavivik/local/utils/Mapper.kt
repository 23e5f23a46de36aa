/*
 * Converts between the domain saved station and its two Room rows. One row, the station entity,
 * holds identity, position and flags. A separate details row holds the fetched results. Saving
 * writes both parts, and loading joins them back even if the details row is missing.
 */
package com.quavivik.local.utils

import com.quavivik.domain.model.SavedStation
import com.quavivik.local.database.entities.StationDetails
import com.quavivik.local.database.entities.StationEntity

internal object Mapper {

    fun SavedStation.toEntity(): StationEntity = with(this) {
        // Arguments are positional, so their order must match the StationEntity constructor.
        // Swapped Doubles or Booleans would still compile but mix up latitude and longitude or the
        // flags.
        StationEntity(
            id,
            title,
            code,
            latitude,
            longitude,
            isFavorite,
            isNear,
            isCustom,
            timezone,
            date
        )
    }

    fun SavedStation.toDetailsEntity(): StationDetails {
        val id = this.id
        val details = this.details
        return with(details) {
            // The details row reuses the station id, which ties it to its station on load.
            StationDetails(
                id,
                weather,
                forecast,
                forecastDaily,
                windWave,
                astronomyPoints,
                extremePoints
            )
        }
    }

    /**
     * A null details row yields an empty default Details, so a station with no fetched data still
     * loads.
     */
    fun StationEntity.toSavedStation(details: StationDetails?): SavedStation = with(this) {
        SavedStation(
            id,
            title,
            code,
            latitude,
            longitude,
            details?.toDetails() ?: SavedStation.Details(),
            isFavorite,
            isNear,
            isCustom,
            timezone,
            date
        )
    }

    private fun StationDetails.toDetails(): SavedStation.Details = with(this) {
        SavedStation.Details(
            weather,
            forecast,
            forecastDaily,
            windWave,
            astronomyPoints,
            extremePoints
        )
    }
}
