/*
 * Exposes the nearest saved stations as a Flow of lists by calling the saved-station repository.
 */
package com.quavivik.domain.usecase

import com.quavivik.domain.model.SavedStation
import com.quavivik.domain.repository.ISavedStationRepository
import kotlinx.coroutines.flow.Flow

class SavedNearestStationsUseCase(
    private val savedRepository: ISavedStationRepository,
) : BaseUseCase<Unit, Flow<List<SavedStation>>> {

    /**
     * Unit is the only possible argument, and the repository's Flow is returned unchanged.
     */
    override suspend operator fun invoke(params: Unit): Flow<List<SavedStation>> =
        savedRepository.getNearestStations()
}
