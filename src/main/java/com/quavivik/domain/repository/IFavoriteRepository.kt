/*
 * Contract for loading favorites as a Flow of WeatherData.
 */
package com.quavivik.domain.repository

import com.quavivik.domain.model.results.WeatherData
import kotlinx.coroutines.flow.Flow

interface IFavoriteRepository {
    suspend fun getFavorites(): Flow<WeatherData>
}
