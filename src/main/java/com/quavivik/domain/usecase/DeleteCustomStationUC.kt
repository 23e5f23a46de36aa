/*
 * Use case that deletes a custom station, chosen by a string, through the repository.
 */
package com.quavivik.domain.usecase

import com.quavivik.domain.model.results.BaseSuccessResult
import com.quavivik.domain.repository.IDeleteCustomStationRepository
import kotlinx.coroutines.flow.Flow

class DeleteCustomStationUC(private val repository: IDeleteCustomStationRepository) :
    BaseUseCase<String, Flow<BaseSuccessResult>> {

    /**
     * The string is forwarded unchanged, so any checking of it is left to the repository.
     */
    override suspend fun invoke(params: String): Flow<BaseSuccessResult> {
        return repository.deleteCustomStation(params)
    }
}
