/*
 * Sets or clears the favorite mark on a saved station through the saved-station repository and
 * returns nothing to the caller.
 */
package com.quavivik.domain.usecase

import kotlinx.coroutines.flow.Flow
import com.quavivik.domain.repository.ISavedStationRepository

@Suppress("RedundantSuspendModifier")
class UpdateSavedStationFavoriteUC(
    private val repository: ISavedStationRepository
) : BaseUseCase<Pair<String, Boolean>, Unit> {

    override suspend operator fun invoke(params: Pair<String, Boolean>) {
        // Named arguments bind first to id and second to isFavorite, so Pair("7", false) clears
        // the mark on station "7".
        repository.updateStationFavorite(id = params.first, isFavorite = params.second)
    }
}
