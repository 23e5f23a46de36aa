/*
 * Bulk-writes details rows; a row whose station id already exists replaces the old row completely,
 * nulls included.
 */
package com.quavivik.local.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import com.quavivik.local.database.entities.StationDetails

@Dao
interface StationDetailsDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertStationsDetails(stations: List<StationDetails>)
}
