/*
 * Fetches a forecast for each station in a cold flow that runs on the IO dispatcher and emits
 * once, with one list per station in station order. Results are cached in a map held by the
 * instance, keyed by coordinates, so a station seen again skips the network. Each point's main
 * field is mapped to domain form in place.
 */
package com.quavivik.remote.repository

import com.quavivik.domain.model.parameters.StationsParameter
import com.quavivik.domain.model.results.forecast.Forecast
import com.quavivik.domain.model.results.forecast.ForecastResult
import com.quavivik.domain.repository.IStationsDetailsRepository
import com.quavivik.remote.api.OpenWeatherService
import com.quavivik.remote.mapper.toDomain
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

internal class StationsDetailsRepository(
    private var weatherService: OpenWeatherService,
) : IStationsDetailsRepository {

    // Forecasts already fetched, keyed by "latitude longitude"
    private val loadedForecastsResults = hashMapOf<String, ForecastResult?>()

    override suspend fun getDetails(stationsParameter: StationsParameter): Flow<List<List<Forecast>>> {
        return flow {
            val weatherList = ArrayList<List<Forecast>>(stationsParameter.stations.size)
            stationsParameter.stations.forEach {

                val children = mutableListOf<List<Forecast>>()
                val setForecast = mutableListOf<Forecast>()

                val key = "${it.latitude} ${it.longitude}"

                // A key whose stored value is null counts as missing, so that station is fetched
                // again.
                val resultForecast = if (loadedForecastsResults[key] == null) {
                    val data = weatherService.getForecast(
                        lat = it.latitude,
                        lon = it.longitude,
                    )
                    loadedForecastsResults[key] = data
                    data
                } else loadedForecastsResults[key]

                // Because point.main is replaced in place, the cached result holds the mapped
                // values afterwards.
                resultForecast?.list?.forEach { point ->
                    point.main = point.main.toDomain()
                    setForecast.add(point)
                }

                children.add(setForecast)
                // Children always holds exactly one list, so this sets the result's list to
                // setForecast.
                resultForecast?.list = children.first()

                // A null result or list adds an empty list, so the output index still matches the
                // station index.
                weatherList.add(resultForecast?.list.orEmpty())
            }
            emit(weatherList)
        }.flowOn(Dispatchers.IO)
    }
}
