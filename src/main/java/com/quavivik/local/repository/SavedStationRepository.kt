/*
 * Stores SavedStation objects as two rows each, a station row and a details row, through the two
 * DAOs, and rebuilds them with Mapper when reading. Writes and deletes are suspend calls. Reads
 * return Flows that map each DAO emission to domain objects.
 */
package com.quavivik.local.repository

import com.quavivik.domain.model.SavedDataState
import com.quavivik.domain.model.SavedStation
import com.quavivik.domain.repository.ISavedStationRepository
import com.quavivik.local.database.dao.StationDao
import com.quavivik.local.database.dao.StationDetailsDao
import com.quavivik.local.utils.Mapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class SavedStationRepository(
    private val stationDao: StationDao,
    private val detailsDao: StationDetailsDao
): ISavedStationRepository {

     /**
     * Сохранить список станций
     */
    override suspend fun saveStations(stations: List<SavedStation>) {
        // Each station gives one station entity here and one details entity on the next line, with
        // the station rows inserted first.
        stationDao.insertStations(stations.map { with(Mapper) { it.toEntity() } })
        detailsDao.insertStationsDetails(stations.map { with(Mapper) { it.toDetailsEntity() } } )
    }

    /**
     * Обновить у станции поле
     * isFavorite
     */
    override suspend fun updateStationFavorite(
        id: String,
        isFavorite: Boolean
    ) {
        stationDao.updateStationFavorite(id, isFavorite)
    }

    /**
     * The DAO's integer result is turned into a SavedDataState; ids and count are passed through
     * unchanged.
     */
    override suspend fun isDataUpToDate(ids: List<String>, count: Int): SavedDataState {
       // 0 means outdated, 1 means up to date, anything else means no data
       return when (stationDao.isDataUpToDate(ids, count)) {
           0 -> SavedDataState.Outdated
           1 -> SavedDataState.UpToDate
           else -> SavedDataState.Empty
       }
    }

    /**
     * Emits null when no station matches the id, and also when the station has no details, so a
     * station without details counts as missing.
     */
    override fun getStation(id: String): Flow<SavedStation?> =
        stationDao.getStationById(id).map { it?.details?.let { details -> with(Mapper) { it.station.toSavedStation(details) } } }

    /**
     * Unlike getStation, details are passed to the Mapper with no null check.
     */
    override fun getStations(id: List<String>): Flow<List<SavedStation>> =
        stationDao.getStationsByIds(id).map { it.map { with(Mapper) { it.station.toSavedStation(it.details) } } }


    override suspend fun clearNearestStations() {
        stationDao.deleteNearestStations()
    }

    override suspend fun clearFavoriteStations() {
        stationDao.deleteFavoriteStations()
    }

    /**
     * The lambda parameter named flow is the list from each emission; each element is mapped the
     * same way as in getStations.
     */
    override fun getFavoriteStations(): Flow<List<SavedStation>> = stationDao.getFavoriteStations()
        .map { flow -> flow.map { with(Mapper) { it.station.toSavedStation(it.details) } } }

    override fun getNearestStations(): Flow<List<SavedStation>> = stationDao.getNearbyStations()
        .map { flow -> flow.map { with(Mapper) { it.station.toSavedStation(it.details) } } }
}
