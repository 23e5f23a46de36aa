/*
 * Stores a list of saved stations through the repository and returns Unit, so callers get no flow
 * or result to observe.
 */
package com.quavivik.domain.usecase

import com.quavivik.domain.model.SavedStation
import com.quavivik.domain.repository.ISavedStationRepository

class SaveStationsUseCase(private val savedRepository: ISavedStationRepository) : BaseUseCase<List<SavedStation>, Unit> {
    override suspend operator fun invoke(params: List<SavedStation>) {
        savedRepository.saveStations(params)
    }
}
