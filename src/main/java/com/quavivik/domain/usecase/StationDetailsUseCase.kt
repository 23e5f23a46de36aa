/*
 * Fetches forecast details for one station by forwarding a StationParameter to the station-details
 * repository and returning its Flow of ForecastResult.
 */
package com.quavivik.domain.usecase

import com.quavivik.domain.model.parameters.StationParameter
import com.quavivik.domain.model.results.forecast.ForecastResult
import com.quavivik.domain.repository.IStationDetailsRepository
import kotlinx.coroutines.flow.Flow

@Suppress("RedundantSuspendModifier")
class StationDetailsUseCase(
    private var iStationDetailsRepository: IStationDetailsRepository
) : BaseUseCase<StationParameter, Flow<ForecastResult>> {
    /**
     * The parameter is passed on untouched, so any checks on it are left to the repository.
     */
    override suspend operator fun invoke(params: StationParameter)
            : Flow<ForecastResult> = iStationDetailsRepository.getDetails(params)
}
