/*
 * Use case that adds a custom station by handing its parameter straight to the repository.
 */
package com.quavivik.domain.usecase

import com.quavivik.domain.model.parameters.AddCustomStationParameter
import com.quavivik.domain.model.results.custom.AddCustomStationResult
import com.quavivik.domain.repository.IAddCustomStationRepository
import kotlinx.coroutines.flow.Flow

class AddCustomStationUC(private val repository: IAddCustomStationRepository) :
    BaseUseCase<AddCustomStationParameter, Flow<AddCustomStationResult>> {

    /**
     * Returns the repository's flow unchanged, with no validation or mapping here, so any checks
     * or failures come from the repository.
     */
    override suspend fun invoke(params: AddCustomStationParameter): Flow<AddCustomStationResult> {
        return repository.addCustomStation(params)
    }
}
