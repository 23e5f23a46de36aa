/*
 * Declares the contract that produces a Flow of WindResult for a given WindParameter.
 */
package com.quavivik.domain.repository

import com.quavivik.domain.model.parameters.WindParameter
import com.quavivik.domain.model.results.wind.WindResult

import kotlinx.coroutines.flow.Flow

interface IWindRepository {
    suspend fun getWind(params: WindParameter): Flow<WindResult>
}
