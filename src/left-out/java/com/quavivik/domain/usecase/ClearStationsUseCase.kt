/*
 * Use case that takes no input and asks the saved-station repository to clear its stations.
 */
package com.quavivik.domain.usecase

import com.quavivik.domain.repository.ISavedStationRepository

class ClearStationsUseCase(
    private val savedRepository: ISavedStationRepository,
) : BaseUseCase<Unit, Unit> {
    override suspend operator fun invoke(params: Unit) {
        savedRepository.clearStations()
    }
}
