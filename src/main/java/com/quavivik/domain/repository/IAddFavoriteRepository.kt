/*
 * Contract for adding a favorite: a suspend call takes AddFavoriteParameter and returns a Flow of
 * AddDeleteFavoriteResult.
 */
package com.quavivik.domain.repository

import com.quavivik.domain.model.parameters.AddFavoriteParameter
import com.quavivik.domain.model.results.AddDeleteFavoriteResult
import kotlinx.coroutines.flow.Flow

interface IAddFavoriteRepository {
    suspend fun addFavorite(addFavoriteParameter: AddFavoriteParameter): Flow<AddDeleteFavoriteResult>
}
