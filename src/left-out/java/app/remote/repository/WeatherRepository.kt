/*
 * Turns a weather parameter into a query map and emits the ApiService response for it; each
 * collection builds the map and makes the request again.
 */
package app.remote.repository

import app.contract.WeatherContract
import app.remote.api.ApiService
import com.quavivik.domain.model.parameters.WeatherParameter
import kotlinx.coroutines.flow.flow

/** Handles weather requests through the API service. */
class WeatherRepository(private val apiService: ApiService) : WeatherContract {
    override fun getWeather(parameter: WeatherParameter) = flow {
        val queryParams = parameter.toQueryMap()
        emit(apiService.getWeather(queryParams))
    }
}
