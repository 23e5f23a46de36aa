/*
 * Fetches one saved station by its string key from the repository; the flow's element type is
 * nullable, so collectors must handle null values.
 */
package com.quavivik.domain.usecase

import com.quavivik.domain.model.SavedStation
import com.quavivik.domain.repository.ISavedStationRepository
import kotlinx.coroutines.flow.Flow

class GetSavedStationUseCase(private val savedRepository: ISavedStationRepository) : BaseUseCase<String, Flow<SavedStation?>> {

    override suspend operator fun invoke(params: String): Flow<SavedStation?> {
        return savedRepository.getStation(params)
    }
}
