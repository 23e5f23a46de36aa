/*
 * Adds a favorite by forwarding the parameter to the favorite repository; the returned flow has
 * the same result type that the delete-favorite use case returns.
 */
package usecase

import com.quavivik.domain.model.parameters.AddFavoriteParameter
import com.quavivik.domain.model.results.AddDeleteFavoriteResult
import com.quavivik.domain.repository.AddFavoriteRepository
import kotlinx.coroutines.flow.Flow

class AddFavoriteUseCase(private val iAddFavoriteRepository: AddFavoriteRepository) : UseCase<AddFavoriteParameter, Flow<AddDeleteFavoriteResult>> {
    override suspend fun invoke(parameter: AddFavoriteParameter): Flow<AddDeleteFavoriteResult> {
        return iAddFavoriteRepository.addFavorite(parameter)
    }
}
