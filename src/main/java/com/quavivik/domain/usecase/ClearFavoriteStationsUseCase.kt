/*
 * Use case that clears the saved favorite stations; it takes Unit and returns nothing.
 */
package com.quavivik.domain.usecase

import com.quavivik.domain.repository.ISavedStationRepository

class ClearFavoriteStationsUseCase(private val savedStationRepository: ISavedStationRepository) :
    BaseUseCase<Unit, Unit> {
    override suspend fun invoke(params: Unit) {
        savedStationRepository.clearFavoriteStations()
    }
}
