/*
 * Use case that passes the coordinate pair unchanged to the repository and returns the
 * repository's Flow, adding no logic of its own.
 */
package com.quavivik.domain.usecase

import com.quavivik.domain.repository.ICheckSurfaceTypeRepository
import kotlinx.coroutines.flow.Flow

class CheckSurfaceTypeUseCase(
    private val iCheckSurfaceTypeRepository: ICheckSurfaceTypeRepository,
) : BaseUseCase<Pair<Double, Double>, Flow<Boolean>> {
    override suspend operator fun invoke(params: Pair<Double, Double>): Flow<Boolean> = iCheckSurfaceTypeRepository.isWaterSurface(params)
}
