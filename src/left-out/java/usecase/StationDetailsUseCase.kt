/*
 * Gets a ForecastResult flow for one station: the StationParameter goes unchanged to
 * StationDetailsSource.getStationDetails, and the flow it returns is handed back.
 */
package usecase

import com.quavivik.domain.model.parameters.StationParameter
import com.quavivik.domain.model.results.forecast.ForecastResult
import kotlinx.coroutines.flow.Flow
import repository.StationDetailsSource

class StationDetailsUseCase(private val iStationDetailsRepository: StationDetailsSource) :
    UseCase<StationParameter, Flow<ForecastResult>> {

    override suspend operator fun invoke(body: StationParameter) =
        iStationDetailsRepository.getStationDetails(body)
}
