/*
 * Joins a station with its optional details, mapped from "d_"-prefixed columns.
 */
package com.quavivik.local.database.entities

import androidx.room.Embedded

data class StationWithDetails(
    @Embedded val station: StationEntity,
    @Embedded(prefix = "d_") val details: StationDetails?,
)
