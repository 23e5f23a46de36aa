/*
 * Contract for radius queries: a suspend call takes a RadiusParameter and returns a Flow of
 * RadiusResult.
 */
package com.quavivik.domain.repository

import com.quavivik.domain.model.parameters.RadiusParameter
import com.quavivik.domain.model.results.radius.RadiusResult
import kotlinx.coroutines.flow.Flow

interface IRadiusRepository {
    suspend fun getRadius(
        radiusParameter: RadiusParameter
    ): Flow<RadiusResult>
}
