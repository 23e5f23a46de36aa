/*
 * Builds the favorites data by loading the saved stations from the API and then requesting a
 * forecast from OpenWeatherService for each station's coordinates. ForecastCollector trims each
 * forecast and appends it to a shared list. The stations and forecasts are then emitted together
 * as one WeatherData on the IO dispatcher.
 */
package com.quavivik.remote.repository

import com.quavivik.domain.model.results.WeatherData
import com.quavivik.domain.model.results.forecast.Forecast
import com.quavivik.domain.model.results.forecast.ForecastResult
import com.quavivik.domain.model.results.weather.Data
import com.quavivik.domain.repository.IFavoriteRepository
import com.quavivik.remote.api.ApiService
import com.quavivik.remote.api.OpenWeatherService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn

class FavoriteRepository(
    private val apiService: ApiService,
    private val weatherService: OpenWeatherService
) : IFavoriteRepository {

    override suspend fun getFavorites(): Flow<WeatherData> {
        return flow {
            // Filled in the same order as the station items, so forecasts[i] belongs to data[i].
            val forecasts: MutableList<List<Forecast>> = mutableListOf()
            val favorites = apiService.getFavorites().let { apiResult ->
                val items = apiResult.items
                for (item: Data in items) {
                    // Requests run one after another. If any one throws, the flow fails and
                    // nothing is emitted. With no favorites, both lists come out empty.
                    val result: ForecastResult = weatherService.getForecast(
                        lat = item.latitude,
                        lon = item.longitude
                    )
                    flowOf(result.list).collect(ForecastCollector(forecasts))
                }
                // Returning apiResult from let keeps the station list for the emitted WeatherData.
                apiResult
            }
            emit(
                WeatherData(
                    data = favorites.items,
                    forecast = forecasts
                )
            )
        }.flowOn(Dispatchers.IO)
    }
}
