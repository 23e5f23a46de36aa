/*
 * Fetches the daily forecast for a station from the repository behind the daily-forecast contract
 * and returns its flow unchanged.
 */
package usecase

import com.quavivik.domain.model.parameters.StationParameter
import com.quavivik.domain.model.results.forecast.ForecastDailyResult
import com.quavivik.domain.repository.DailyForecastContract
import kotlinx.coroutines.flow.Flow

class ForecastDailyUseCase(private var repository: DailyForecastContract) : UseCase<StationParameter, Flow<ForecastDailyResult>> {
    override suspend fun invoke(parameter: StationParameter): Flow<ForecastDailyResult> {
        return repository.getForecastDaily(parameter)
    }
}
