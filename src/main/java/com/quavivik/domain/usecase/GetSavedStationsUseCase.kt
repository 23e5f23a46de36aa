/*
 * Requests several saved stations at once by passing a list of string keys to the repository and
 * returning its flow of station lists.
 */
package com.quavivik.domain.usecase

import com.quavivik.domain.model.SavedStation
import com.quavivik.domain.repository.ISavedStationRepository
import kotlinx.coroutines.flow.Flow

class GetSavedStationsUseCase(private val savedRepository: ISavedStationRepository) : BaseUseCase<List<String>, Flow<List<SavedStation>>> {
    override suspend operator fun invoke(params: List<String>): Flow<List<SavedStation>> {
        return savedRepository.getStations(params)
    }
}
