/*
 * Forwards a tide parameter to the tide repository and returns its flow of astronomy point lists
 * unchanged, adding no filtering or error handling of its own.
 */
package com.quavivik.domain.usecase

import com.quavivik.domain.model.parameters.TideParameter
import com.quavivik.domain.model.results.astronomy.AstronomyPoint
import com.quavivik.domain.repository.ITideRepository
import kotlinx.coroutines.flow.Flow

class GetAstronomyPointsUseCase(
    private val repository: ITideRepository
) : BaseUseCase<TideParameter, Flow<List<AstronomyPoint>>> {
    override suspend operator fun invoke(params: TideParameter): Flow<List<AstronomyPoint>> {
        return repository.getAstronomyPoints(params)
    }
}
