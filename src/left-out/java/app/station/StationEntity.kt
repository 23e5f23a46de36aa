/*
 * Describes a station with coordinates, timezone, a date value and three flags, and the companion
 * builds a variant flagged as near.
 */
package app.station

 data class StationEntity(
    val id : String,

    val title: String,
    val code : String,
    val latitude : Double,
    val longitude: Double,

    val isFavorite: Boolean,
    val isNear    : Boolean,
    val isCustom  : Boolean,

    val timezone: String,
    val date    : Long
) {
    companion object {
        /**
         * Returns a new instance equal to source except that isNear is always true, like
         * source.copy(isNear = true); any new constructor parameter must be passed here too.
         */
        fun copyNear(source: StationEntity): StationEntity {
            return StationEntity(
                id = source.id,
                title = source.title,
                code = source.code,
                latitude = source.latitude,
                longitude = source.longitude,
                isFavorite = source.isFavorite,
                isNear = true,
                isCustom = source.isCustom,
                timezone = source.timezone,
                date = source.date
            )
        }
    }
}
