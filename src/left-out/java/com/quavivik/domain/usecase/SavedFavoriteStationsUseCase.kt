package com.quavivik.domain.usecase

import com.quavivik.domain.repository.ISavedStationRepository

class SavedFavoriteStationsUseCase(
    private val savedRepository: ISavedStationRepository,
) : BaseUseCase {

    /**
     * params is never read, so any value, including null, gives the same repository call.
     */
    override suspend operator fun invoke(params: Any?) =
        savedRepository.getFavoriteStations()
}
