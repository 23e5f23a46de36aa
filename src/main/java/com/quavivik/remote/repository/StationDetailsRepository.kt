package com.quavivik.remote.repository

import com.quavivik.domain.model.parameters.StationParameter
import com.quavivik.domain.model.results.forecast.Forecast
import com.quavivik.domain.model.results.forecast.ForecastResult
import com.quavivik.domain.repository.IStationDetailsRepository
import com.quavivik.remote.api.OpenWeatherService
import com.quavivik.remote.mapper.toDomain
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class StationDetailsRepository(private var weatherService: OpenWeatherService) : IStationDetailsRepository {
    override suspend fun getDetails(stationParameter: StationParameter): Flow<ForecastResult> {
        return flow {
            val forecast = ArrayList<List<Forecast>>()
            val forecastInner = ArrayList<Forecast>()
            weatherService.getForecast(
                lat = stationParameter.latitude,
                lon = stationParameter.longitude
            ).let { forecastResult ->
                forecastResult.list.forEach {
                    // Each entry is changed in place, so the emitted response carries the mapped
                    // values.
                    it.main = it.main.toDomain()
                    forecastInner.add(it)
                }
                // forecast only ever holds forecastInner, so first() returns that list and assigns
                // the mapped entries back in their original order.
                forecast.add(forecastInner)
                forecastResult.list = forecast.first()
                emit(forecastResult)
            }
        }.flowOn(Dispatchers.IO)
    }
}
