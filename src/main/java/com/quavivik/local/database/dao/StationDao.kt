/*
 * Reads stations together with their cached details as observable Flows, and writes stations while
 * keeping their nearby flag. Each read query renames the details columns with a "d_" prefix to
 * match the prefixed embedding in StationWithDetails. The LEFT JOIN gives null details for a
 * station with no details row. isDataUpToDate checks whether all requested stations have complete
 * data from the last day.
 */
package com.quavivik.local.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.quavivik.local.database.entities.StationEntity
import com.quavivik.local.database.entities.StationWithDetails
import kotlinx.coroutines.flow.Flow

@Dao
abstract class StationDao {

    /**
     * Only favourite stations (f = 1); the same select shape is repeated in the queries below.
     */
    @Transaction
    @Query("SELECT s.*, d.station_id as d_station_id, d.weather as d_weather, d.forecast as d_forecast, d.forecast_daily as d_forecast_daily, d.wind_and_wave as d_wind_and_wave, d.astronomy_points as d_astronomy_points, d.extreme_points as d_extreme_points FROM stations s LEFT JOIN details d ON s.id = d.station_id WHERE s.f = 1")
    abstract fun getFavoriteStations(): Flow<List<StationWithDetails>>

    @Transaction
    @Query("SELECT s.*, d.station_id as d_station_id, d.weather as d_weather, d.forecast as d_forecast, d.forecast_daily as d_forecast_daily, d.wind_and_wave as d_wind_and_wave, d.astronomy_points as d_astronomy_points, d.extreme_points as d_extreme_points FROM stations s LEFT JOIN details d ON s.id = d.station_id WHERE s.n = 1")
    abstract fun getNearbyStations(): Flow<List<StationWithDetails>>

    @Transaction
    @Query("SELECT s.*, d.station_id as d_station_id, d.weather as d_weather, d.forecast as d_forecast, d.forecast_daily as d_forecast_daily, d.wind_and_wave as d_wind_and_wave, d.astronomy_points as d_astronomy_points, d.extreme_points as d_extreme_points FROM stations s LEFT JOIN details d ON s.id = d.station_id WHERE s.id = :id LIMIT 1")
    abstract fun getStationById(id: String): Flow<StationWithDetails?>

    @Transaction
    @Query("SELECT s.*, d.station_id as d_station_id, d.weather as d_weather, d.forecast as d_forecast, d.forecast_daily as d_forecast_daily, d.wind_and_wave as d_wind_and_wave, d.astronomy_points as d_astronomy_points, d.extreme_points as d_extreme_points FROM stations s LEFT JOIN details d ON s.id = d.station_id WHERE s.id IN (:ids)")
    abstract fun getStationsByIds(ids: List<String>): Flow<List<StationWithDetails>>

    /**
     * Returns 1 only when the count of fresh, complete rows equals count. For example, with 3 ids,
     * count 3 and one station whose date is 25 hours old, 2 rows match, so the result is 0. IN
     * ignores repeated ids, so count should be the number of distinct ids. wind_and_wave is not
     * checked.
     */
    @Query("""
        SELECT COUNT(s.id) = :count 
        FROM stations s 
        INNER JOIN details e ON s.id = e.station_id 
        WHERE 
            s.id IN (:ids) AND
            s.date >= :currentMillis - :offset AND
            e.weather IS NOT NULL AND 
            e.forecast IS NOT NULL AND 
            e.forecast_daily IS NOT NULL AND 
            e.astronomy_points IS NOT NULL AND 
            e.extreme_points IS NOT NULL
    """)
    /**
     * The default offset is 24 hours in milliseconds, measured back from the current time.
     */
    abstract suspend fun isDataUpToDate(ids: List<String>, count: Int, currentMillis: Long = System.currentTimeMillis(), offset: Int = 86400000): Int

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    protected abstract suspend fun insertStation(station: StationEntity)

    @Query("SELECT n FROM stations WHERE id = :id")
    protected abstract suspend fun getIsNear(id: String): Int?

    protected suspend fun insertOrUpdateStation(station: StationEntity) {
        // No existing row gives null, which counts as not near.
        val isNear = getIsNear(station.id) == 1
        // The flag is only ever raised. A stored nearby flag survives the REPLACE even when the
        // incoming entity has isNear false.
        val updatedStation = if (isNear) station.copy(isNear = true) else station
        insertStation(updatedStation)
    }

    /**
     * Stations are handled one at a time in list order, so a later entry with the same id replaces
     * an earlier one.
     */
    suspend fun insertStations(stations: List<StationEntity>) {
        stations.forEach { insertOrUpdateStation(it) }
    }

    /**
     * Also removes stations that are both nearby and favourite.
     */
    @Query("DELETE FROM stations WHERE n = 1")
    abstract suspend fun deleteNearestStations()

    @Query("DELETE FROM stations WHERE f = 1")
    abstract suspend fun deleteFavoriteStations()

    @Query("UPDATE stations SET f = :isFavorite WHERE id = :id")
    abstract suspend fun updateStationFavorite(id: String, isFavorite: Boolean)
}
