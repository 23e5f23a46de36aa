/*
 * Queries the tide service with the parameter's query map, where the astronomy flag picks extreme
 * or astronomy data. Each method emits once, converting entries with toPoint. No dispatcher is
 * set, so the request runs in the collector's context.
 */
package com.quavivik.remote.repository

import com.quavivik.domain.model.parameters.TideParameter
import com.quavivik.domain.model.results.astronomy.AstronomyPoint
import com.quavivik.domain.model.results.tide.ExtremePoint
import com.quavivik.domain.repository.ITideRepository
import com.quavivik.remote.api.TideService
import com.quavivik.remote.mapper.toPoint
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class TideRepository(
    private val tideService: TideService,
) : ITideRepository {

    override suspend fun getExtremePoints(params: TideParameter): Flow<List<ExtremePoint>> {
        return flow {
            // Null entries are dropped, and null data gives an empty list.
            emit(
                tideService.getExtremePoints(
                    params.toQueryMap(astronomy = false),
                ).data?.mapNotNull { it?.toPoint() } ?: emptyList()
            )
        }
    }

    override suspend fun getAstronomyPoints(params: TideParameter): Flow<List<AstronomyPoint>> {
        return flow {
            // Astronomy points are handled the same way, with the flag set to true.
            emit(tideService.getAstronomyPoints(
                params.toQueryMap(astronomy = true),
            ).data?.mapNotNull { it?.toPoint() } ?: emptyList())
        }
    }
}
