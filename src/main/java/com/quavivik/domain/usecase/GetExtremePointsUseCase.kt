/*
 * Returns the tide repository's flow of extreme point lists for the given tide parameter, using
 * the same repository type as the astronomy points use case.
 */
package com.quavivik.domain.usecase

import com.quavivik.domain.model.parameters.TideParameter
import com.quavivik.domain.model.results.tide.ExtremePoint
import com.quavivik.domain.repository.ITideRepository
import kotlinx.coroutines.flow.Flow

class GetExtremePointsUseCase(
    private val repository: ITideRepository
) : BaseUseCase<TideParameter, Flow<List<ExtremePoint>>> {
    override suspend operator fun invoke(params: TideParameter): Flow<List<ExtremePoint>> {
        return repository.getExtremePoints(params)
    }
}
