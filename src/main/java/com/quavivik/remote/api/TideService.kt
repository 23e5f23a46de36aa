/*
 * Fetches tide extremes and astronomy points from two v3 endpoints, each built from a
 * caller-supplied query map. Both replies use the TideResponse wrapper, typed by their payload.
 */
package com.quavivik.remote.api

import com.quavivik.remote.model.astronomy.AstronomyResponse
import com.quavivik.remote.model.tide.ExtremeResponse
import com.quavivik.remote.model.tide.TideResponse

import retrofit2.http.GET
import retrofit2.http.QueryMap

interface TideService {
    @GET("api/v3/tides/extremes")
    suspend fun getExtremePoints(
        @QueryMap params: Map<String, @JvmSuppressWildcards Any>
    ): TideResponse<ExtremeResponse>

    @GET("api/v3/tides/astrology")
    suspend fun getAstronomyPoints(
        @QueryMap params: Map<String, @JvmSuppressWildcards Any>
    ): TideResponse<AstronomyResponse>
}
