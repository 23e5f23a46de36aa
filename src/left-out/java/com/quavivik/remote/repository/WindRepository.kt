/*
 * Fetches a wind forecast from StormGlassService for a latitude, longitude and parameter list, and
 * returns it as a cold Flow that emits that one response unchanged.
 */
package com.quavivik.remote.repository

import com.quavivik.domain.model.parameters.WindParameter
import com.quavivik.domain.model.results.wind.WindResult
import com.quavivik.domain.repository.IWindRepository
import com.quavivik.remote.api.StormGlassService

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Gets the wind forecast based on the parameters passed
 */
class WindRepository(
    private val stormGlassService: StormGlassService
): IWindRepository {
    override suspend fun getWind(params: WindParameter): Flow<WindResult> = flow {
        val windParameter = params
        // The request runs only when the flow is collected, and any exception it throws reaches
        // the collector.
        val windResult: WindResult = stormGlassService.getWind(
            lat = windParameter.lat,
            lng = windParameter.lng,
            params = windParameter.params
        )
        emit(windResult)
    }
}
