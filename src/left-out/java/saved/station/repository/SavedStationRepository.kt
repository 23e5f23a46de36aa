/*
 * Implements the domain saved-station repository over two DAOs: one for station rows, favorite
 * flags, freshness and clearing, and one for details. Reads return flow adapters that wrap DAO
 * flows and convert rows lazily when collected. Writes split each SavedStation into a station
 * entity and a details record sharing the same id.
 */
package saved.station.repository

import app.station.StationDetails
import app.station.StationEntity
import app.station.dao.FavoriteDao
import app.station.dao.StationSaver
import com.quavivik.domain.model.SavedDataState
import com.quavivik.domain.model.SavedStation

class SavedStationRepository(
    private val stationDao: FavoriteDao,
    private val detailsDao: StationSaver
) : domain.repository.SavedStationRepository {

    override suspend fun isDataUpToDate(id: List<String>, time: Int): SavedDataState {
        // Passes the current time and a window of 86,400,000 ms (24 × 60 × 60 × 1000), which still
        // fits in Int, so the query judges freshness against one day.
        val currentTime = System.currentTimeMillis()

        // The query reports 0 for outdated data, 1 for current data and anything else when there is none
        return when (stationDao.dataStatus(id, time, currentTime, 24 * 60 * 60 * 1000)) {
            0 -> SavedDataState.Outdated
            1 -> SavedDataState.UpToDate
            else -> SavedDataState.Empty
        }
    }

    override fun getFavoriteStations(): FavoriteStationsFlow {
        return FavoriteStationsFlow(stationDao.favoriteStations())
    }

    override fun getStations(id: List<String>): StationsFlow {
        return StationsFlow(stationDao.stationsByIds(id))
    }

    override suspend fun deleteAll() {
        stationDao.deleteAll()
    }

    override suspend fun setFavorite(id: String, favorite: Boolean) {
        stationDao.setFavorite(id, favorite)
    }

    /**
     * The returned flow emits null when the row or its details are missing.
     */
    override fun getStation(id: String): StationFlow {
        return StationFlow(stationDao.stationById(id))
    }

    /**
     * Station rows are written before details, and both lists are built from the same input order.
     */
    override suspend fun saveStations(data: List<SavedStation>) {
        val stations = data.map {
            it.run {
                StationEntity(
                    id, title, code, latitude, longitude, isFavorite, isNear, isCustom, timezone, date
                )
            }
        }
        stationDao.insertStations(stations)
        val details = data.map {
            // Inside run the receiver is the details object, so it.id still names the outer
            // SavedStation's id, linking each details row to its station.
            it.details.run {
                StationDetails(
                    it.id, weather, forecast, forecastDaily, windWave, astronomyPoints, extremePoints
                )
            }
        }
        detailsDao.saveStations(details)
    }

    override fun getNearestStations(): NearestStationsFlow {
        return NearestStationsFlow(stationDao.nearestStations())
    }

    override suspend fun clearCache() {
        stationDao.clearCache()
    }
}
