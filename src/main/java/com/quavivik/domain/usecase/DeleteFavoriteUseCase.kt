/*
 * Use case that removes a favorite by passing its delete parameter to the delete favorite
 * repository.
 */
package com.quavivik.domain.usecase

import com.quavivik.domain.model.parameters.DeleteFavoriteParameter
import com.quavivik.domain.model.results.AddDeleteFavoriteResult
import com.quavivik.domain.repository.IDeleteFavoriteRepository
import kotlinx.coroutines.flow.Flow

class DeleteFavoriteUseCase(
    private val iDeleteFavoriteRepository: IDeleteFavoriteRepository,
) : BaseUseCase<DeleteFavoriteParameter, Flow<AddDeleteFavoriteResult>> {
    /**
     * This calls the repository's deleteStation and returns that flow, whose result type is shared
     * with adding a favorite.
     */
    override suspend operator fun invoke(params: DeleteFavoriteParameter): Flow<AddDeleteFavoriteResult> =
        iDeleteFavoriteRepository.deleteStation(params)
}
