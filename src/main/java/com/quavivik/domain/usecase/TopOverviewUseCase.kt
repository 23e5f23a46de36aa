/*
 * Exposes the weather lookup as a use case. invoke forwards the StationParameter straight to the
 * injected ITopOverviewRepository and returns its Flow unchanged, with no extra logic.
 */
package com.quavivik.domain.usecase

import com.quavivik.domain.model.parameters.StationParameter
import com.quavivik.domain.model.results.overview.WeatherResult
import com.quavivik.domain.repository.ITopOverviewRepository

import kotlinx.coroutines.flow.Flow

class TopOverviewUseCase(
    private val iTopOverviewRepository: ITopOverviewRepository
) : BaseUseCase<StationParameter, Flow<WeatherResult>> {

    override suspend fun invoke(params: StationParameter): Flow<WeatherResult> =
        iTopOverviewRepository.getWeather(params)
}
