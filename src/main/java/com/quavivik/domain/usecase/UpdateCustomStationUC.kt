/*
 * Updates a custom station by splitting a Pair into an id string and an
 * UpdateCustomStationParameter, then forwarding both to the update repository, whose
 * BaseSuccessResult Flow is returned.
 */
package com.quavivik.domain.usecase

import com.quavivik.domain.model.results.BaseSuccessResult
import kotlinx.coroutines.flow.Flow
import com.quavivik.domain.model.parameters.UpdateCustomStationParameter
import com.quavivik.domain.repository.IUpdateCustomStationRepository

@Suppress("RedundantSuspendModifier")
class UpdateCustomStationUC(
    private val repository: IUpdateCustomStationRepository
) : BaseUseCase<Pair<String, UpdateCustomStationParameter>, Flow<BaseSuccessResult>> {

    /**
     * first is the String argument and second the parameter body, in the same order that
     * updateCustomStation takes them.
     */
    override suspend operator fun invoke(params: Pair<String, UpdateCustomStationParameter>) =
        repository.updateCustomStation(params.first, params.second)

}
