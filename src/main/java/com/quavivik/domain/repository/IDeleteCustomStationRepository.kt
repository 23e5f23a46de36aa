/*
 * Contract for deleting a custom station by string id, returning a Flow of BaseSuccessResult.
 */
package com.quavivik.domain.repository

import com.quavivik.domain.model.results.BaseSuccessResult
import kotlinx.coroutines.flow.Flow

interface IDeleteCustomStationRepository {
    suspend fun deleteCustomStation(id: String): Flow<BaseSuccessResult>
}
