/*
 * Contract that reports, as a Flow, whether a coordinate pair is water.
 */
package com.quavivik.domain.repository

import kotlinx.coroutines.flow.Flow

interface ICheckSurfaceTypeRepository {
    suspend fun isWaterSurface(params: Pair<Double, Double>): Flow<Boolean>
}
