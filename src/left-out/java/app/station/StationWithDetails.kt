/*
 * Pairs a station with its details, which may be null.
 */
package app.station

data class StationWithDetails(
    val station: StationEntity,

    val details: StationDetails?
)
