/*
 * Fetches the forecast for one coordinate pair and emits it once, on the IO dispatcher, after each
 * entry's main data has been replaced with a ForecastCopier copy. The entries go into a single
 * group, which is wrapped in a list of groups and flattened back, so the order and contents stay
 * as they were. The same response object is changed in place and then emitted.
 */
package app.remote.repository

import app.util.ForecastCopier
import com.quavivik.domain.model.parameters.StationParameter
import com.quavivik.domain.model.results.forecast.Forecast
import com.quavivik.domain.model.results.forecast.ForecastResult
import com.quavivik.domain.repository.StationDetailsSource
import com.quavivik.remote.service.SessionStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class StationDetailsRepository(
    private var weatherService: SessionStore
) : StationDetailsSource {
    override fun getDetails(parameter: StationParameter): Flow<ForecastResult?> = flow {
        val yandexForecastResultResponse = mutableListOf<List<Forecast>>()
        val group = mutableListOf<Forecast>()

        val stationDetailsResponse = weatherService.getForecast(
            parameter.latitude,
            parameter.longitude
        )

        // Each Forecast is changed in place by reassigning only main, so the group holds the same
        // Forecast objects.
        stationDetailsResponse.list.forEach { forecast ->
            forecast.main = ForecastCopier.copy(forecast.main)
            group.add(forecast)
        }
        yandexForecastResultResponse.add(group)
        // Flattening one group gives a new list equal to that group, and this list is assigned
        // back onto the response.
        stationDetailsResponse.list = yandexForecastResultResponse.flatten()
        emit(stationDetailsResponse)
    }.flowOn(Dispatchers.IO)
}
