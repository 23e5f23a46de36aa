/*
 * Contract for adding a station from a pair of strings, returning a Flow of BaseSuccessResult.
 */
package com.quavivik.domain.repository

import com.quavivik.domain.model.results.BaseSuccessResult
import kotlinx.coroutines.flow.Flow

interface IAddStationRepository {
    suspend fun addStation(params: Pair<String, String>): Flow<BaseSuccessResult>
}
