/*
 * Declares one suspending method that saves a mutable list of station entities.
 */
package app.station.dao

import app.station.StationEntity

interface StationSaver {
    suspend fun saveStations(stations: ArrayList<StationEntity>)
}
