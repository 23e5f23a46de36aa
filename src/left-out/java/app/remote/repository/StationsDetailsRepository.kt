/*
 * Fetches forecasts for several stations and emits them as a single list of per-station forecast
 * lists, in station order. Responses are stored in an instance-level map keyed by the coordinate
 * string. A later call for the same coordinates reuses the stored ForecastResult without making a
 * request. As in the single-station path, each forecast's main data is replaced through
 * ForecastCopier before the list is flattened back onto the response.
 */
package app.remote.repository

import app.util.ForecastCopier
import com.quavivik.domain.model.parameters.StationsParameter
import com.quavivik.domain.model.results.forecast.Forecast
import com.quavivik.domain.model.results.forecast.ForecastResult
import com.quavivik.domain.repository.ExtremePointsRepository
import com.quavivik.remote.service.SessionStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class StationsDetailsRepository(
    private var weatherService: SessionStore
) : ExtremePointsRepository {
    // Forecasts already fetched, keyed by "latitude longitude"
    private val forecastCache = hashMapOf<String, ForecastResult?>()

    override fun getDetails(
        stationsParameter: StationsParameter
    ): Flow<List<List<Forecast>>> = flow {
        val response: List<List<Forecast>> = buildList(stationsParameter.stations.size) {
            stationsParameter.stations.forEach { data ->
                val yandexForecastResultResponse = mutableListOf<List<Forecast>>()
                val group = mutableListOf<Forecast>()

                val key = "${data.latitude} ${data.longitude}"
                var stationDetailsResponse: ForecastResult? = null

                // A key whose stored value is null counts as missing, so it is fetched again.
                if (forecastCache[key] == null) {
                    stationDetailsResponse = weatherService.getForecast(
                        data.latitude,
                        data.longitude
                    )
                    forecastCache[key] = stationDetailsResponse
                } else {
                    stationDetailsResponse = forecastCache[key]
                }

                // On a cache hit these are the cached objects, so main is copied again on Forecast
                // instances shared with the map.
                stationDetailsResponse?.list?.forEach { forecast ->
                    forecast.main = ForecastCopier.copy(forecast.main)
                    group.add(forecast)
                }
                yandexForecastResultResponse.add(group)
                stationDetailsResponse?.list = yandexForecastResultResponse.flatten()

                // A null response adds an empty list, which keeps one entry per station.
                add(stationDetailsResponse?.list.orEmpty())
            }
        }
        emit(response)
    }.flowOn(Dispatchers.IO)
}
