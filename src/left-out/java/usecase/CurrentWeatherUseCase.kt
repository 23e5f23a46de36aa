/*
 * Fetches the current weather for a station by forwarding the parameter to the repository behind
 * the current-weather contract and returning its flow unchanged.
 */
package usecase

import com.quavivik.domain.model.parameters.StationParameter
import com.quavivik.domain.model.results.overview.WeatherResult
import com.quavivik.domain.repository.CurrentWeatherContract
import kotlinx.coroutines.flow.Flow

class CurrentWeatherUseCase(private val iCurrentWeatherRepository: CurrentWeatherContract) : UseCase<StationParameter, Flow<WeatherResult>> {
    override suspend fun invoke(parameter: StationParameter): Flow<WeatherResult> {
        return iCurrentWeatherRepository.getCurrentWeather(parameter)
    }
}
