/*
 * Contract for removing a favorite: deleteStation takes DeleteFavoriteParameter and returns a Flow
 * of AddDeleteFavoriteResult.
 */
package com.quavivik.domain.repository

import com.quavivik.domain.model.parameters.DeleteFavoriteParameter
import com.quavivik.domain.model.results.AddDeleteFavoriteResult
import kotlinx.coroutines.flow.Flow

interface IDeleteFavoriteRepository {
    suspend fun deleteStation(deleteFavoriteParameter: DeleteFavoriteParameter): Flow<AddDeleteFavoriteResult>
}
