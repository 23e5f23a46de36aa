/*
 * Contract for looking up LocationInfo from a pair of Doubles, returned as a Flow.
 */
package com.quavivik.domain.repository

import com.quavivik.domain.model.LocationInfo
import kotlinx.coroutines.flow.Flow

interface IGetLocationInfoRepository {
    suspend fun getLocationInfo(params: Pair<Double, Double>): Flow<LocationInfo>
}
