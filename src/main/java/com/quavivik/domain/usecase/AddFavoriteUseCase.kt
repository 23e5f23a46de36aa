/*
 * Use case that adds a favorite by forwarding its parameter to the favorites repository.
 */
package com.quavivik.domain.usecase

import com.quavivik.domain.model.parameters.AddFavoriteParameter
import com.quavivik.domain.model.results.AddDeleteFavoriteResult
import com.quavivik.domain.repository.IAddFavoriteRepository
import kotlinx.coroutines.flow.Flow

class AddFavoriteUseCase(
    private val iAddFavoriteRepository: IAddFavoriteRepository,
) : BaseUseCase<AddFavoriteParameter, Flow<AddDeleteFavoriteResult>> {
    /**
     * Written as a single expression, so callers write useCase(params) and receive the
     * repository's flow untouched.
     */
    override suspend operator fun invoke(params: AddFavoriteParameter): Flow<AddDeleteFavoriteResult> =
        iAddFavoriteRepository.addFavorite(params)
}
