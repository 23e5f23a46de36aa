/*
 * Gets forecasts for several stations at once from ExtremePointsRepository.getStationsDetails;
 * each emission is a list holding lists of Forecast, passed through without reshaping.
 */
package usecase

import com.quavivik.domain.model.parameters.StationsParameter
import com.quavivik.domain.model.results.forecast.Forecast
import kotlinx.coroutines.flow.Flow
import repository.ExtremePointsRepository

class StationsDetailsUseCase(private val iStationsDetailsRepository: ExtremePointsRepository) :
    UseCase<StationsParameter, Flow<List<List<Forecast>>>> {

    override suspend operator fun invoke(body: StationsParameter) =
        iStationsDetailsRepository.getStationsDetails(body)
}
