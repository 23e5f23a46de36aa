/*
 * Passes a radius parameter to the radius repository and returns its flow of radius results; the
 * use case holds no state besides the repository.
 */
package com.quavivik.domain.usecase

import com.quavivik.domain.model.parameters.RadiusParameter
import com.quavivik.domain.model.results.radius.RadiusResult
import com.quavivik.domain.repository.IRadiusRepository
import kotlinx.coroutines.flow.Flow

class RadiusUseCase(
    private val radiusRepository: IRadiusRepository
) : BaseUseCase<RadiusParameter, Flow<RadiusResult>> {
    override suspend operator fun invoke(params: RadiusParameter): Flow<RadiusResult> {
        return radiusRepository.getRadius(params)
    }
}
