/*
 * Exposes the favorite saved stations as a Flow of lists, handing the call straight to the
 * saved-station repository.
 */
package com.quavivik.domain.usecase

import kotlinx.coroutines.flow.Flow
import com.quavivik.domain.model.SavedStation
import com.quavivik.domain.repository.ISavedStationRepository

class SavedFavoriteStationsUseCase(
    private val savedRepository: ISavedStationRepository,
) : BaseUseCase<Any?, Flow<List<SavedStation>>> {

    /**
     * params is never read, so any value, null included, yields the same repository Flow.
     */
    override suspend operator fun invoke(params: Any?) =
        savedRepository.getFavoriteStations()
}
