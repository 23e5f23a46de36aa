/*
 * Use case that adds a station from a pair of strings, passing the pair to the repository as is.
 */
package com.quavivik.domain.usecase

import com.quavivik.domain.model.results.BaseSuccessResult
import com.quavivik.domain.repository.IAddStationRepository
import kotlinx.coroutines.flow.Flow

class AddStationUC(private val repository: IAddStationRepository) :
    BaseUseCase<Pair<String, String>, Flow<BaseSuccessResult>> {

    /**
     * Neither element of the pair is inspected here, so its meaning is set by the repository.
     */
    override suspend fun invoke(params: Pair<String, String>): Flow<BaseSuccessResult> {
        return repository.addStation(params)
    }
}
