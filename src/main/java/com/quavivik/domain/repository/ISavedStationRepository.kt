/*
 * Contract for locally kept stations. isDataUpToDate checks stored ids against a count and
 * saveStations writes stations. Nearest and favorite lists are cleared separately, reads come back
 * as Flows, and getStation's Flow may emit null.
 */
package com.quavivik.domain.repository

import com.quavivik.domain.model.SavedDataState
import com.quavivik.domain.model.SavedStation
import kotlinx.coroutines.flow.Flow

interface ISavedStationRepository {
    suspend fun isDataUpToDate(ids: List<String>, count: Int): SavedDataState

    suspend fun saveStations(stations: List<SavedStation>)

    fun getNearestStations(): Flow<List<SavedStation>>

    fun getFavoriteStations(): Flow<List<SavedStation>>

    fun getStation(id: String): Flow<SavedStation?>

    fun getStations(id: List<String>): Flow<List<SavedStation>>

    suspend fun clearNearestStations()
    suspend fun clearFavoriteStations()

    suspend fun updateStationFavorite(id: String, isFavorite: Boolean)
}
