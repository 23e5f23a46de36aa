/*
 * Fetches extreme tide points for a tide request from the tide repository and returns that list
 * flow unchanged.
 */
package usecase

import com.quavivik.domain.model.parameters.TideParameter
import com.quavivik.domain.model.results.tide.ExtremePoint
import com.quavivik.domain.repository.TideRepository
import kotlinx.coroutines.flow.Flow

class ExtremeTideUseCase(private val repository: TideRepository) : UseCase<TideParameter, Flow<List<ExtremePoint>>> {
    override suspend fun invoke(parameter: TideParameter): Flow<List<ExtremePoint>> {
        return repository.getExtremeTide(parameter)
    }
}
