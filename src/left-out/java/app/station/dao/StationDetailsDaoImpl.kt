/*
 * Writes station detail records to the details table through Room, turning each nested field into
 * a JSON string before it is bound.
 */
package app.station.dao

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.withTransaction
import androidx.sqlite.db.SupportSQLiteStatement
import app.station.StationDetails

internal class StationDetailsDaoImpl(
    private val database: RoomDatabase
) : StationDetailsDao {

    private val converters = JsonConverters()

    /**
     * Built once and reused; INSERT OR REPLACE overwrites the existing row on a uniqueness
     * conflict instead of failing the insert.
     */
    private val insertionAdapter: EntityInsertionAdapter<StationDetails> =
        object : EntityInsertionAdapter<StationDetails>(database) {
            override fun createQuery(): String {
                return "INSERT OR REPLACE INTO `details` " +
                        "(`station_id`,`weather`,`forecast`,`forecast_daily`," +
                        "`wind_wave`,`astronomy_points`,`extreme_points`)" +
                        " VALUES (?,?,?,?,?,?,?)"
            }

            override fun bind(statement: SupportSQLiteStatement, entity: StationDetails) {
                // Bind positions are 1-based and follow the column order in createQuery; a null id
                // is bound as SQL NULL because bindString takes only non-null text.
                if (entity.stationId == null) {
                    statement.bindNull(1)
                } else {
                    statement.bindString(1, entity.stationId)
                }
                // Positions 2 to 7 must stay in the same order as the columns listed in
                // createQuery.
                statement.bindString(2, converters.toWeatherJson(entity.weather))
                statement.bindString(3, converters.toForecastJson(entity.forecast))
                statement.bindString(4, converters.toDailyForecastJson(entity.forecastDaily))
                statement.bindString(5, converters.toWindWaveJson(entity.windWave))
                statement.bindString(6, converters.toAstronomyJson(entity.astronomyPoints))
                statement.bindString(7, converters.toExtremePointsJson(entity.extremePoints))
            }
        }

    /**
     * The whole batch runs in one transaction, so a failure partway leaves none of the rows
     * written; the inserted row ids are returned.
     */
    override suspend fun saveStations(stations: ArrayList<StationDetails>) = database.withTransaction {
        insertionAdapter.insertAndReturnIdsList(stations)
    }
}
