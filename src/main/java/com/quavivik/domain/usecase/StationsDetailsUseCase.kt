/*
 * Fetches forecasts for several stations at once by forwarding a StationsParameter to the
 * multi-station details repository and returning its Flow.
 */
package com.quavivik.domain.usecase

import com.quavivik.domain.model.parameters.StationsParameter
import com.quavivik.domain.model.results.forecast.Forecast
import com.quavivik.domain.repository.IStationsDetailsRepository
import kotlinx.coroutines.flow.Flow

@Suppress("RedundantSuspendModifier")
class StationsDetailsUseCase(
    private var iStationsDetailsRepository: IStationsDetailsRepository
) : BaseUseCase<StationsParameter, Flow<List<List<Forecast>>>> {

    /**
     * Each emission is a list of lists, one inner Forecast list per entry, and is passed through
     * with no flattening or reordering.
     */
    override suspend operator fun invoke(params: StationsParameter)
            : Flow<List<List<Forecast>>> = iStationsDetailsRepository.getDetails(params)

}
