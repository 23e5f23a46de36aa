/*
 * Converts a stored StationEntity and its optional StationDetails into the SavedStation domain
 * model. Fields are copied one to one, with stationId, latitude and longitude renamed to id, lat
 * and lon.
 */
package json

import com.quavivik.domain.model.SavedStation
import app.station.StationDetails
import app.station.StationEntity

fun StationEntity.toSavedStation(details: StationDetails?): SavedStation {
    // Null details give a default SavedStation.Details instead of null, so the result always
    // carries a details object.
    val stationDetails = details?.let {
        SavedStation.Details(
            weather = it.weather,
            forecast = it.forecast,
            forecastDaily = it.forecastDaily,
            windWave = it.windWave,
            astronomyPoints = it.astronomyPoints,
            extremePoints = it.extremePoints
        )
    } ?: SavedStation.Details()

    return SavedStation(
        id = stationId,
        title = title,
        code = code,
        lat = latitude,
        lon = longitude,
        details = stationDetails,
        isFavorite = isFavorite,
        isNear = isNear,
        isCustom = isCustom,
        timezone = timezone,
        date = date
    )
}
