/*
 * Contract for tide data, where the same tide parameter type drives two separate lookups: one for
 * astronomy points and one for extreme points.
 */
package com.quavivik.domain.repository

import com.quavivik.domain.model.parameters.TideParameter
import com.quavivik.domain.model.results.astronomy.AstronomyPoint
import com.quavivik.domain.model.results.tide.ExtremePoint
import kotlinx.coroutines.flow.Flow

interface ITideRepository {
    suspend fun getAstronomyPoints(params: TideParameter): Flow<List<AstronomyPoint>>
    suspend fun getExtremePoints(params: TideParameter): Flow<List<ExtremePoint>>
}
