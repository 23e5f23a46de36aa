/*
 * Fetches wind and wave data for a weather parameter from the repository behind the weather
 * contract and returns its flow unchanged.
 */
package usecase

import com.quavivik.domain.model.parameters.WeatherParameter
import com.quavivik.domain.model.results.wind.WindWaveResult
import com.quavivik.domain.repository.WeatherContract
import kotlinx.coroutines.flow.Flow

class WindWaveUseCase(private val iWeatherRepository: WeatherContract) : UseCase<WeatherParameter, Flow<WindWaveResult>> {
    override suspend fun invoke(parameter: WeatherParameter): Flow<WindWaveResult> {
        return iWeatherRepository.getWindWave(parameter)
    }
}
