/*
 * Fetches astronomy points for a tide request from the tide repository, which the extreme-tide use
 * case also calls with the same parameter type.
 */
package usecase

import com.quavivik.domain.model.parameters.TideParameter
import com.quavivik.domain.model.results.astronomy.AstronomyPoint
import com.quavivik.domain.repository.TideRepository
import kotlinx.coroutines.flow.Flow

class AstronomyTideUseCase(private val repository: TideRepository) : UseCase<TideParameter, Flow<List<AstronomyPoint>>> {
    override suspend fun invoke(parameter: TideParameter): Flow<List<AstronomyPoint>> {
        return repository.getAstronomyTide(parameter)
    }
}
