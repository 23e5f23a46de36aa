/*
 * Fetches wind and wave data by passing a WeatherParameter to the weather repository and returning
 * its Flow of WindWaveResult.
 */
package com.quavivik.domain.usecase

import com.quavivik.domain.model.parameters.WeatherParameter
import com.quavivik.domain.model.results.wind.WindWaveResult
import com.quavivik.domain.repository.IWeatherRepository
import kotlinx.coroutines.flow.Flow

@Suppress("RedundantSuspendModifier")
class WeatherUseCase(
    private val iWeatherRepository: IWeatherRepository
) : BaseUseCase<WeatherParameter, Flow<WindWaveResult>> {

    /**
     * The repository Flow is returned as is, so collecting it is up to the caller.
     */
    override suspend operator fun invoke(params: WeatherParameter)
            : Flow<WindWaveResult> = iWeatherRepository.getWeather(params)

}
