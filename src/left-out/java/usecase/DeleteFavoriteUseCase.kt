/*
 * Deletes a favorite by forwarding the parameter to its repository; the flow uses the same result
 * type as adding a favorite, so callers can handle both results alike.
 */
package usecase

import com.quavivik.domain.model.parameters.DeleteFavoriteParameter
import com.quavivik.domain.model.results.AddDeleteFavoriteResult
import com.quavivik.domain.repository.DeleteFavoriteRepository
import kotlinx.coroutines.flow.Flow

class DeleteFavoriteUseCase(private val iDeleteFavoriteRepository: DeleteFavoriteRepository) :
    UseCase<DeleteFavoriteParameter, Flow<AddDeleteFavoriteResult>> {
    override suspend fun invoke(parameter: DeleteFavoriteParameter): Flow<AddDeleteFavoriteResult> {
        return iDeleteFavoriteRepository.deleteFavorite(parameter)
    }
}
