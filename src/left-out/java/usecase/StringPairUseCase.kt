/*
 * Adds a station from a pair of strings, passing the pair unchanged to the add-station repository
 * and returning its success-result flow.
 */
package usecase

import com.quavivik.domain.model.results.BaseSuccessResult
import com.quavivik.domain.repository.AddStationRepository
import kotlinx.coroutines.flow.Flow

class StringPairUseCase(private val repository: AddStationRepository) : UseCase<Pair<String, String>, Flow<BaseSuccessResult>> {
    override suspend fun invoke(parameter: Pair<String, String>): Flow<BaseSuccessResult> {
        return repository.addStation(parameter)
    }
}
