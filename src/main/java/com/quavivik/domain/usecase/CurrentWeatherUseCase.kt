/*
 * Use case that loads the current weather for a station by forwarding its station parameter to the
 * repository.
 */
package com.quavivik.domain.usecase

import com.quavivik.domain.model.parameters.StationParameter
import com.quavivik.domain.model.results.overview.WeatherResult
import com.quavivik.domain.repository.ICurrentWeatherRepository
import kotlinx.coroutines.flow.Flow

class CurrentWeatherUseCase(
    private val iCurrentWeatherRepository: ICurrentWeatherRepository,
) : BaseUseCase<StationParameter, Flow<WeatherResult>> {
    /**
     * The result flow is returned as is, so collecting it, and any errors it raises, are left to
     * the caller.
     */
    override suspend fun invoke(params: StationParameter): Flow<WeatherResult> {
        return iCurrentWeatherRepository.getWeather(params)
    }
}
