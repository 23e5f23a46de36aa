/*
 * Use case that loads the daily forecast for a station through the daily forecast repository.
 */
package com.quavivik.domain.usecase

import com.quavivik.domain.model.parameters.StationParameter
import com.quavivik.domain.model.results.forecast.ForecastDailyResult
import com.quavivik.domain.repository.IDailyForecastRepository
import kotlinx.coroutines.flow.Flow

class DailyForecastUC(private var repository: IDailyForecastRepository) :
    BaseUseCase<StationParameter, Flow<ForecastDailyResult>> {

    /**
     * The station parameter is forwarded unchanged, and the flow returned is the repository's own.
     */
    override suspend operator fun invoke(params: StationParameter): Flow<ForecastDailyResult> {
        return repository.getDailyReport(params)
    }
}
