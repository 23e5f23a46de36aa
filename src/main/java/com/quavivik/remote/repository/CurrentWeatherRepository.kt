/*
 * Fetches current weather for a station's coordinates and fills in its display fields before
 * emitting it once. The response object is changed in place: main and wind are swapped for their
 * mapped forms, the timestamp is turned into a string and visibility is converted with the saved
 * distance type.
 */
package com.quavivik.remote.repository

import android.content.SharedPreferences
import com.quavivik.core.utils.PreferencesUtils
import com.quavivik.core.utils.TimeUtils
import com.quavivik.core.utils.WeatherConverter
import com.quavivik.domain.model.parameters.StationParameter
import com.quavivik.domain.model.results.overview.WeatherResult
import com.quavivik.domain.repository.ICurrentWeatherRepository
import com.quavivik.remote.api.OpenWeatherService
import com.quavivik.remote.mapper.toDomain
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class CurrentWeatherRepository(
    private val openWeatherService: OpenWeatherService,
    private val sharedPreferences: SharedPreferences
) :
    ICurrentWeatherRepository {

    override suspend fun getWeather(stationParameter: StationParameter): Flow<WeatherResult> {
        // With no flowOn, this body runs in the collector's context.
        return flow {
            val result = openWeatherService.getWeather(
                lat = stationParameter.latitude,
                lon = stationParameter.longitude
            )
            // The distance type is read inside the flow, so each collection uses the preference as
            // it stands at that moment.
            val distanceType = PreferencesUtils.distanceType
            // Map nested fields to domain entities
            result.main = result.main.toDomain()
            result.wind = result.wind.toDomain()
            result.dt_value = TimeUtils.getTimeToString(result.dt)
            result.visibility_value =
                WeatherConverter.distanceValue(distanceType, result.visibility)
            emit(result)
        }
    }
}
