/*
 * Reads and writes station rows through Room and pairs each station with an optional details row,
 * whose JSON text columns are parsed into weather, forecast, wind-wave, astronomy and tide
 * objects. The flow-returning readers each run inside a transaction and scan the stations cursor
 * twice. The first pass puts every id into a map with a null value. fillDetails then fills that
 * map from the details table in batches. The second pass builds StationWithDetails values and
 * looks up each station's details by id. Those flows watch both the details and stations tables,
 * so a write to either re-runs the query and emits a fresh result, while the suspend writers each
 * run one insert, update or delete inside their own transaction.
 */
package app.station.dao

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.room.withTransaction
import androidx.sqlite.db.SupportSQLiteStatement
import app.station.StationDetails
import app.station.StationEntity
import app.station.StationWithDetails
import com.quavivik.domain.model.results.astronomy.AstronomyPoint
import com.quavivik.domain.model.results.forecast.ForecastDailyResult
import com.quavivik.domain.model.results.forecast.ForecastResult
import com.quavivik.domain.model.results.overview.WeatherResult
import com.quavivik.domain.model.results.tide.ExtremePoint
import com.quavivik.domain.model.results.wind.WindWaveResult
import json.WeatherJsonMapper
import kotlinx.coroutines.flow.Flow
import java.util.concurrent.Callable

/**
 * Every query, flow, transaction and shared statement below runs against this database. Apart from
 * the JSON parser and the reusable compiled statements, the class keeps no state between calls, so
 * each read goes back to the tables.
 */
class StationDaoImpl (
    private val database: RoomDatabase,
) : FavoriteDao() {
    /**
     * Parses the text of each details column into domain results. fillDetails passes it null
     * whenever a column is SQL NULL, so every parse method must accept null input.
     */
    private val mapper = WeatherJsonMapper()
    /**
     * Binds a StationEntity into the ten-placeholder INSERT OR REPLACE statement. It is used only
     * by insertStation.
     */
    private val insertAdapter = StationInsertAdapter(database)
    /**
     * Reused compiled UPDATE statement. updateFavorite acquires it, binds it, runs it and releases
     * it in finally.
     */
    private val favoriteUpdateQuery = FavoriteUpdateQuery(database)
    /**
     * Reused compiled DELETE statement used only by deleteNear. It must be released after each
     * use, like the other shared statements.
     */
    private val nearDeleteQuery = NearDeleteQuery(database)
    /**
     * Reused compiled DELETE statement used only by deleteNonFavorites. Its SQL is defined in
     * NonFavoriteNearDeleteQuery at the end of the class.
     */
    private val nonFavoriteNearDeleteQuery = NonFavoriteNearDeleteQuery(database)

    /**
     * Callers first put every station id into the map with a null value. This method replaces each
     * null with the StationDetails built from the details row whose station_id equals that key.
     * Keys with no details row keep null, and callers read the results back from the same map.
     * Each lookup is one IN query of at most 999 ids, which stays within SQLite's long-standing
     * default limit of 999 bound parameters per statement. An empty map skips everything and
     * issues no query.
     */
    private fun fillDetails(map: HashMap<String, StationDetails?>): Unit {
        // check if the current map has any items
        if (!map.keys.isEmpty()) {
            // Maps above the limit are split. For example, 2500 keys become recursive calls of
            // 999, 999 and 502 keys. Each recursive call is at or under 999, so it goes straight
            // to the query, and its filled values are copied back into this map with putAll.
            if (map.size > 999) {
                // Holds one batch of keys, each reset to null, and is passed to the recursive call
                // as that call's own map.
                val tempMap: HashMap<String, StationDetails?> = HashMap<String, StationDetails?>(999)
                // For each sub map
                var index: Int = 0
                // Iterating map.keys while putAll writes into map works because putAll here only
                // replaces values of keys that are already present. The key set being iterated
                // never grows, because the query branch below only fills keys already in the map.
                for (key in map.keys) {
                    tempMap.put(key, null)
                    index += 1
                    // A full batch is flushed at once, then cleared and the counter reset, so the
                    // next key starts a fresh batch of up to 999.
                    if (index == 999) {
                        fillDetails(tempMap)
                        map.putAll(tempMap)
                        tempMap.clear()
                        index = 0
                    }
                }
                // Flushes the last partial batch. When the key count is an exact multiple of 999,
                // index is 0 here and no extra query runs.
                if (index > 0) {
                    fillDetails(tempMap)
                    map.putAll(tempMap)
                }
                // Returns after batching so the oversized map is never bound as a single query.
                return
            }
            val _stringBuilder: StringBuilder = StringBuilder()
            // The column order in this SELECT fixes the cursor indices 0 to 6 that are hard-coded
            // further down; reordering the list would shift every parsed field.
            _stringBuilder.append("SELECT `station_id`,`weather`,`forecast`,`forecast_daily`,`wind_wave`,`astronomy_points`,`extreme_points` FROM `details` WHERE `station_id` IN (")
            val _inputSize: Int = map.size
            // Appends one comma-separated placeholder per key, so three keys give IN(?,?,?).
            appendPlaceholders(_stringBuilder, _inputSize)
            _stringBuilder.append(")")
            val _stmt: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_stringBuilder.toString(), _inputSize)
            // Bind positions are 1-based. Keys are bound in key-set iteration order, which only
            // needs to match the number of placeholders and not any particular order.
            var _argIndex: Int = 1
            for (key in map.keys) {
                _stmt.bindString(_argIndex, key)
                _argIndex += 1
            }
            // Opens the cursor with no cancellation signal. Every caller shown here calls this
            // method inside its own open transaction, so this details read sees the same database
            // state as the stations cursor that produced the keys.
            val _cursor: android.database.Cursor = query(database, _stmt, false, null)
            try {
                val _cursorIndexOfDetailsStationId: Int = getColumnIndex(_cursor, "station_id")
                // Without a station_id column no row can be matched to a key, so the method
                // returns with every value left null; the finally block still closes the cursor.
                if (_cursorIndexOfDetailsStationId == -1) {
                    return
                }
                // Fixed indices follow the SELECT list: 0 is station_id, 1 weather, 2 forecast, 3
                // forecast_daily, 4 wind_wave, 5 astronomy_points and 6 extreme_points. station_id
                // is read a second time at index 0 as the first StationDetails argument.
                val _item_2: Int = 0
                val _item: Int = 1
                val _item_1: Int = 2
                val _item_3: Int = 3
                val _item_4: Int = 4
                val _item_5: Int = 5
                val _item_6: Int = 6
                while (_cursor.moveToNext()) {
                    val _tmpKey: String?
                    if (_cursor.isNull(_cursorIndexOfDetailsStationId)) {
                        _tmpKey = null
                    } else {
                        _tmpKey = _cursor.getString(_cursorIndexOfDetailsStationId)
                    }
                    // Rows with a null station_id, or with an id that is not a map key, are
                    // skipped, so the map never gains new keys during the batched iteration above.
                    if ((_tmpKey != null) && map.containsKey(_tmpKey)) {
                        val _item_7: String?
                        if (_cursor.isNull(_item_2)) {
                            _item_7 = null
                        } else {
                            _item_7 = _cursor.getString(_item_2)
                        }
                        val _tmpWeather: WeatherResult?
                        _tmpWeather = mapper.parseWeather((if (_cursor.isNull(_item)) {
                            null
                        } else {
                            _cursor.getString(_item)
                        }))
                        val _tmpForecast: ForecastResult?
                        _tmpForecast = mapper.parseForecast(
                            (if (_cursor.isNull(_item_1)) {
                                null
                            } else {
                                _cursor.getString(_item_1)
                            }),
                        )
                        val _tmpForecastDaily: ForecastDailyResult?
                        _tmpForecastDaily = mapper.parseForecastDaily(
                            (if (_cursor.isNull(_item_3)) {
                                null
                            } else {
                                _cursor.getString(_item_3)
                            }),
                        )
                        val _tmpWindWave: WindWaveResult?
                        _tmpWindWave = mapper.parseWindWave(
                            (if (_cursor.isNull(_item_4)) {
                                null
                            } else {
                                _cursor.getString(_item_4)
                            }),
                        )
                        val _tmpAstronomyPoints: List<AstronomyPoint>
                        // The astronomy and extreme-point targets are non-null lists.
                        // parseAstronomy and parseExtremePoints must therefore return a list even
                        // when the column text is null.
                        _tmpAstronomyPoints = mapper.parseAstronomy(
                            (if (_cursor.isNull(_item_5)) {
                                null
                            } else {
                                _cursor.getString(_item_5)
                            }),
                        )
                        val _tmpExtremePoints: List<ExtremePoint>
                        _tmpExtremePoints = mapper.parseExtremePoints(
                            (if (_cursor.isNull(_item_6)) {
                                null
                            } else {
                                _cursor.getString(_item_6)
                            }),
                        )
                        _tmpKey.let {
                            // Overwrites the key's null placeholder. If two details rows shared a
                            // station_id, the one later in cursor order would win.
                            map.put(it, StationDetails(
                                _item_7,
                                _tmpWeather,
                                _tmpForecast,
                                _tmpForecastDaily,
                                _tmpWindWave,
                                _tmpAstronomyPoints,
                                _tmpExtremePoints
                            ))
                        }
                    }
                }
            } finally {
                // Runs in finally, so the cursor is closed even when a parser throws partway
                // through the rows.
                _cursor.close()
            }
            return
        }
    }

    // getFavorites

    override fun getFavorites(): Flow<List<StationWithDetails>> {
        // Selects every station whose integer is_favorite equals 1. Each station is emitted with
        // its details, or with null details when it has no details row.
        val _sql: String = "SELECT * FROM stations WHERE is_favorite = 1"
        val _stmt: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
        // The true argument runs call inside a transaction context. Both tables are listed, so a
        // write that touches only details, with no change to stations, still causes a new
        // emission.
        return CoroutinesRoom.createFlow(database, true, arrayOf("details",
                "stations"), object :
                    Callable<ArrayList<StationWithDetails>> {
            override fun call(): ArrayList<StationWithDetails> {
                // The explicit transaction spans the stations cursor and the details query in
                // fillDetails, so both passes read one consistent state. endTransaction in finally
                // ends it on every path, including exceptions.
                database.beginTransaction()
                try {
                    val _cursor: android.database.Cursor = query(database, _stmt, true, null)
                    try {
                        // getColumnIndexOrThrow fails immediately if SELECT * lacks any mapped
                        // column, unlike fillDetails, which tolerates a missing station_id.
                        val _cursorIndexOfStationsId: Int = getColumnIndexOrThrow(_cursor, "id")
                        val _cursorIndexOfStationsTitle: Int = getColumnIndexOrThrow(_cursor, "title")
                        val _cursorIndexOfStationsCode: Int = getColumnIndexOrThrow(_cursor, "code")
                        val _cursorIndexOfStationsLatitude: Int = getColumnIndexOrThrow(_cursor,
                                "latitude")
                        val _cursorIndexOfStationsLongitude: Int = getColumnIndexOrThrow(_cursor,
                                "longitude")
                        val _cursorIndexOfStationsIsFavorite: Int = getColumnIndexOrThrow(_cursor,
                                "is_favorite")
                        val _cursorIndexOfStationsIsNear: Int = getColumnIndexOrThrow(_cursor,
                                "is_near")
                        val _cursorIndexOfStationsIsCustom: Int = getColumnIndexOrThrow(_cursor,
                                "custom")
                        val _cursorIndexOfStationsTimezone: Int = getColumnIndexOrThrow(_cursor,
                                "timezone")
                        val _cursorIndexOfStationsDate: Int = getColumnIndexOrThrow(_cursor, "date")
                        val _collectionDetails: HashMap<String, StationDetails?> =
                                hashMapOf<String, StationDetails?>()
                        // First pass: collect each non-null id as a key with a null value for
                        // fillDetails to fill. Duplicate ids collapse into one key.
                        while (_cursor.moveToNext()) {
                            val _tmpKey: String?
                            if (_cursor.isNull(_cursorIndexOfStationsId)) {
                                _tmpKey = null
                            } else {
                                _tmpKey = _cursor.getString(_cursorIndexOfStationsId)
                            }
                            if (_tmpKey != null) {
                                _collectionDetails.put(_tmpKey!!, null)
                            }
                        }
                        // Rewinds to before the first row so the second moveToNext loop starts
                        // again at row 0. Without this, the cursor would still be past the last
                        // row and the second loop would see nothing.
                        _cursor.moveToPosition(-1)
                        // One batched details lookup covers all collected ids, instead of one
                        // query per station.
                        fillDetails(_collectionDetails)
                        val _result: ArrayList<StationWithDetails> =
                                ArrayList<StationWithDetails>(_cursor.getCount())
                        while (_cursor.moveToNext()) {
                            val _item: StationWithDetails
                            val _tmpStation: StationEntity
                            val _tmpStationId: String?
                            if (_cursor.isNull(_cursorIndexOfStationsId)) {
                                _tmpStationId = null
                            } else {
                                _tmpStationId = _cursor.getString(_cursorIndexOfStationsId)
                            }
                            val _tmpTitle: String?
                            if (_cursor.isNull(_cursorIndexOfStationsTitle)) {
                                _tmpTitle = null
                            } else {
                                _tmpTitle = _cursor.getString(_cursorIndexOfStationsTitle)
                            }
                            val _tmpCode: String?
                            if (_cursor.isNull(_cursorIndexOfStationsCode)) {
                                _tmpCode = null
                            } else {
                                _tmpCode = _cursor.getString(_cursorIndexOfStationsCode)
                            }
                            val _tmpLatitude: Double
                            _tmpLatitude = _cursor.getDouble(_cursorIndexOfStationsLatitude)
                            val _tmpLongitude: Double
                            _tmpLongitude = _cursor.getDouble(_cursorIndexOfStationsLongitude)
                            val _tmpIsFavorite: Boolean
                            val _tmp: Int
                            _tmp = _cursor.getInt(_cursorIndexOfStationsIsFavorite)
                            // Flags are stored as integers, and any non-zero value reads as true,
                            // so 2 gives true and 0 gives false. The same rule applies to is_near
                            // and custom below.
                            _tmpIsFavorite = _tmp != 0
                            val _tmpIsNear: Boolean
                            val _tmp_1: Int
                            _tmp_1 = _cursor.getInt(_cursorIndexOfStationsIsNear)
                            _tmpIsNear = _tmp_1 != 0
                            val _tmpIsCustom: Boolean
                            val _tmp_2: Int
                            _tmp_2 = _cursor.getInt(_cursorIndexOfStationsIsCustom)
                            _tmpIsCustom = _tmp_2 != 0
                            val _tmpTimezone: String?
                            if (_cursor.isNull(_cursorIndexOfStationsTimezone)) {
                                _tmpTimezone = null
                            } else {
                                _tmpTimezone = _cursor.getString(_cursorIndexOfStationsTimezone)
                            }
                            val _tmpDate: Long
                            // date is read as a raw long and passed to the entity unchanged;
                            // checkFreshness compares this same column with its now argument by
                            // subtraction.
                            _tmpDate = _cursor.getLong(_cursorIndexOfStationsDate)
                            _tmpStation =
                                    StationEntity(_tmpStationId, _tmpTitle, _tmpCode, _tmpLatitude,
                                            _tmpLongitude, _tmpIsFavorite, _tmpIsNear, _tmpIsCustom,
                                            _tmpTimezone, _tmpDate)
                            var _tmpDetails: StationDetails?
                            val _tmpKey_1: String?
                            if (_cursor.isNull(_cursorIndexOfStationsId)) {
                                _tmpKey_1 = null
                            } else {
                                _tmpKey_1 = _cursor.getString(_cursorIndexOfStationsId)
                            }
                            // A station with a null id, or one that fillDetails found no details
                            // row for, is paired with null details.
                            if (_tmpKey_1 != null) {
                                _tmpDetails = _collectionDetails.get(_tmpKey_1)
                            } else {
                                _tmpDetails = null
                            }
                            _item = StationWithDetails(_tmpStation, _tmpDetails)
                            _result.add(_item)
                        }
                        // Marked successful only after the whole list is built, just before
                        // returning.
                        database.setTransactionSuccessful()
                        return _result
                    } finally {
                        _cursor.close()
                    }
                } finally {
                    database.endTransaction()
                }
            }

            // The same _stmt is run again on every emission of the flow. It is therefore returned
            // to Room's pool only when this callable object is finalized, not after each call.
            protected fun finalize(): Unit {
                _stmt.release()
            }
        })
    }

    // getNearFlag

    override suspend fun getNearFlag(stationId: String?): Int? {
        // Returns the raw is_near integer of one station. The result is null when no row matches
        // or the column is NULL. A null stationId binds NULL, and id = NULL matches no row in SQL,
        // so it also gives null.
        val _sql: String = "SELECT is_near FROM stations WHERE id = ? LIMIT 1"
        val _stmt: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
        var _argIndex: Int = 1
        if (stationId == null) {
            _stmt.bindNull(_argIndex)
        } else {
            _stmt.bindString(_argIndex, stationId)
        }
        // Ties the query to the calling coroutine, so cancelling the coroutine can cancel a
        // running query.
        val _cancellationSignal: CancellationSignal? = CancellationSignal()
        // One-shot read run through Room's suspend executor with the transaction flag set. Unlike
        // the flows, it is not re-run when tables change.
        return CoroutinesRoom.execute(database, true, _cancellationSignal, Callable<Int?> {
                val _cursor: android.database.Cursor = query(database, _stmt, false, null)
                try {
                    val _result: Int?
                    if (_cursor.moveToFirst()) {
                        val _tmp: Int?
                        if (_cursor.isNull(0)) {
                            _tmp = null
                        } else {
                            _tmp = _cursor.getInt(0)
                        }
                        _result = _tmp
                    } else {
                        _result = null
                    }
                    _result
                } finally {
                    _cursor.close()
                    // This statement is used once, so it is released right after its single query,
                    // unlike the statements the flows keep until finalization.
                    _stmt.release()
                }
        })
    }

    // getNearStations

    override fun getNearStations(): Flow<List<StationWithDetails>> {
        // Same two-pass read as the favorites flow, but it selects is_near = 1. The list includes
        // near stations whether or not they are also favorites.
        val _sql: String = "SELECT * FROM stations WHERE is_near = 1"
        val _stmt: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
        // Watches details and stations, so updateFavorite, deleteNear, inserts and details writes
        // all make this flow emit again.
        return CoroutinesRoom.createFlow(database, true, arrayOf("details",
                "stations"), object :
                    Callable<ArrayList<StationWithDetails>> {
            override fun call(): ArrayList<StationWithDetails> {
                database.beginTransaction()
                try {
                    val _cursor: android.database.Cursor = query(database, _stmt, true, null)
                    try {
                        val _cursorIndexOfStationsId: Int = getColumnIndexOrThrow(_cursor, "id")
                        val _cursorIndexOfStationsTitle: Int = getColumnIndexOrThrow(_cursor, "title")
                        val _cursorIndexOfStationsCode: Int = getColumnIndexOrThrow(_cursor, "code")
                        val _cursorIndexOfStationsLatitude: Int = getColumnIndexOrThrow(_cursor,
                                "latitude")
                        val _cursorIndexOfStationsLongitude: Int = getColumnIndexOrThrow(_cursor,
                                "longitude")
                        val _cursorIndexOfStationsIsFavorite: Int = getColumnIndexOrThrow(_cursor,
                                "is_favorite")
                        val _cursorIndexOfStationsIsNear: Int = getColumnIndexOrThrow(_cursor,
                                "is_near")
                        val _cursorIndexOfStationsIsCustom: Int = getColumnIndexOrThrow(_cursor,
                                "custom")
                        val _cursorIndexOfStationsTimezone: Int = getColumnIndexOrThrow(_cursor,
                                "timezone")
                        val _cursorIndexOfStationsDate: Int = getColumnIndexOrThrow(_cursor, "date")
                        val _collectionDetails: HashMap<String, StationDetails?> =
                                hashMapOf<String, StationDetails?>()
                        // First pass over the near rows collects their ids as keys with null
                        // values.
                        while (_cursor.moveToNext()) {
                            val _tmpKey: String?
                            _tmpKey = if (_cursor.isNull(_cursorIndexOfStationsId)) {
                                null
                            } else {
                                _cursor.getString(_cursorIndexOfStationsId)
                            }
                            if (_tmpKey != null) {
                                _collectionDetails.put(_tmpKey!!, null)
                            }
                        }
                        // Rewinds the cursor so the building loop below starts at row 0;
                        // fillDetails in the next step issues its own separate query and leaves
                        // this cursor untouched.
                        _cursor.moveToPosition(-1)
                        // Fills details for every near station in batches of at most 999 ids.
                        fillDetails(_collectionDetails)
                        val _result: ArrayList<StationWithDetails> =
                                ArrayList<StationWithDetails>(_cursor.getCount())
                        while (_cursor.moveToNext()) {
                            val _item: StationWithDetails
                            val _tmpStation: StationEntity
                            val _tmpStationId: String?
                            _tmpStationId = if (_cursor.isNull(_cursorIndexOfStationsId)) {
                                null
                            } else {
                                _cursor.getString(_cursorIndexOfStationsId)
                            }
                            val _tmpTitle: String?
                            _tmpTitle = if (_cursor.isNull(_cursorIndexOfStationsTitle)) {
                                null
                            } else {
                                _cursor.getString(_cursorIndexOfStationsTitle)
                            }
                            val _tmpCode: String?
                            _tmpCode = if (_cursor.isNull(_cursorIndexOfStationsCode)) {
                                null
                            } else {
                                _cursor.getString(_cursorIndexOfStationsCode)
                            }
                            val _tmpLatitude: Double
                            _tmpLatitude = _cursor.getDouble(_cursorIndexOfStationsLatitude)
                            val _tmpLongitude: Double
                            _tmpLongitude = _cursor.getDouble(_cursorIndexOfStationsLongitude)
                            val _tmpIsFavorite: Boolean
                            val _tmp: Int
                            _tmp = _cursor.getInt(_cursorIndexOfStationsIsFavorite)
                            _tmpIsFavorite = _tmp != 0
                            val _tmpIsNear: Boolean
                            val _tmp_1: Int
                            _tmp_1 = _cursor.getInt(_cursorIndexOfStationsIsNear)
                            _tmpIsNear = _tmp_1 != 0
                            val _tmpIsCustom: Boolean
                            val _tmp_2: Int
                            _tmp_2 = _cursor.getInt(_cursorIndexOfStationsIsCustom)
                            _tmpIsCustom = _tmp_2 != 0
                            val _tmpTimezone: String?
                            _tmpTimezone = if (_cursor.isNull(_cursorIndexOfStationsTimezone)) {
                                null
                            } else {
                                _cursor.getString(_cursorIndexOfStationsTimezone)
                            }
                            val _tmpDate: Long
                            _tmpDate = _cursor.getLong(_cursorIndexOfStationsDate)
                            _tmpStation =
                                    StationEntity(_tmpStationId, _tmpTitle, _tmpCode, _tmpLatitude,
                                            _tmpLongitude, _tmpIsFavorite, _tmpIsNear, _tmpIsCustom,
                                            _tmpTimezone, _tmpDate)
                            var _tmpDetails: StationDetails?
                            val _tmpKey_1: String?
                            _tmpKey_1 = if (_cursor.isNull(_cursorIndexOfStationsId)) {
                                null
                            } else {
                                _cursor.getString(_cursorIndexOfStationsId)
                            }
                            if (_tmpKey_1 != null) {
                                // Looks up the details this station's id was given by fillDetails;
                                // it is null if no details row exists.
                                _tmpDetails = _collectionDetails.get(_tmpKey_1)
                            } else {
                                _tmpDetails = null
                            }
                            _item = StationWithDetails(_tmpStation, _tmpDetails)
                            _result.add(_item)
                        }
                        // Commit is reached only when every row has been converted without an
                        // exception.
                        database.setTransactionSuccessful()
                        return _result
                    } finally {
                        _cursor.close()
                    }
                } finally {
                    database.endTransaction()
                }
            }

            // Released at finalization because each table change re-executes this same bound
            // statement.
            protected fun finalize(): Unit {
                _stmt.release()
            }
        })
    }

    // getStation

    override fun getStation(stationId: String?): Flow<StationWithDetails?> {
        // Emits the station with the given id together with its details. It emits null when no row
        // has that id, and again after the row is deleted. LIMIT 1 allows at most one row, so the
        // first pass collects at most one key.
        val _sql: String = "SELECT * FROM stations WHERE id = ? LIMIT 1"
        val _stmt: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
        var _argIndex: Int = 1
        if (stationId == null) {
            _stmt.bindNull(_argIndex)
        } else {
            _stmt.bindString(_argIndex, stationId)
        }
        // Re-emits whenever stations or details change, even if the change concerns a different
        // station.
        return CoroutinesRoom.createFlow(database, true, arrayOf("details",
                "stations"), object :
                Callable<StationWithDetails?> {
            override fun call(): StationWithDetails? {
                database.beginTransaction()
                try {
                    // The transaction spans this cursor and the details query, as in the list
                    // readers.
                    val _cursor: android.database.Cursor = query(database, _stmt, true, null)
                    try {
                        val _cursorIndexOfStationsId: Int = getColumnIndexOrThrow(_cursor, "id")
                        val _cursorIndexOfStationsTitle: Int = getColumnIndexOrThrow(_cursor, "title")
                        val _cursorIndexOfStationsCode: Int = getColumnIndexOrThrow(_cursor, "code")
                        val _cursorIndexOfStationsLatitude: Int = getColumnIndexOrThrow(_cursor,
                                "latitude")
                        val _cursorIndexOfStationsLongitude: Int = getColumnIndexOrThrow(_cursor,
                                "longitude")
                        val _cursorIndexOfStationsIsFavorite: Int = getColumnIndexOrThrow(_cursor,
                                "is_favorite")
                        val _cursorIndexOfStationsIsNear: Int = getColumnIndexOrThrow(_cursor,
                                "is_near")
                        val _cursorIndexOfStationsIsCustom: Int = getColumnIndexOrThrow(_cursor,
                                "custom")
                        val _cursorIndexOfStationsTimezone: Int = getColumnIndexOrThrow(_cursor,
                                "timezone")
                        val _cursorIndexOfStationsDate: Int = getColumnIndexOrThrow(_cursor, "date")
                        val _collectionDetails: HashMap<String, StationDetails?> =
                                hashMapOf<String, StationDetails?>()
                        while (_cursor.moveToNext()) {
                            val _tmpKey: String?
                            if (_cursor.isNull(_cursorIndexOfStationsId)) {
                                _tmpKey = null
                            } else {
                                _tmpKey = _cursor.getString(_cursorIndexOfStationsId)
                            }
                            if (_tmpKey != null) {
                                _collectionDetails.put(_tmpKey!!, null)
                            }
                        }
                        _cursor.moveToPosition(-1)
                        // With one key at most, fillDetails runs a single IN query with one
                        // placeholder, or none when the map is empty.
                        fillDetails(_collectionDetails)
                        val _result: StationWithDetails?
                        if (_cursor.moveToFirst()) {
                            val _item: StationWithDetails
                            val _tmpStation: StationEntity
                            val _tmpStationId: String?
                            if (_cursor.isNull(_cursorIndexOfStationsId)) {
                                _tmpStationId = null
                            } else {
                                _tmpStationId = _cursor.getString(_cursorIndexOfStationsId)
                            }
                            val _tmpTitle: String?
                            if (_cursor.isNull(_cursorIndexOfStationsTitle)) {
                                _tmpTitle = null
                            } else {
                                _tmpTitle = _cursor.getString(_cursorIndexOfStationsTitle)
                            }
                            val _tmpCode: String?
                            if (_cursor.isNull(_cursorIndexOfStationsCode)) {
                                _tmpCode = null
                            } else {
                                _tmpCode = _cursor.getString(_cursorIndexOfStationsCode)
                            }
                            val _tmpLatitude: Double
                            _tmpLatitude = _cursor.getDouble(_cursorIndexOfStationsLatitude)
                            val _tmpLongitude: Double
                            _tmpLongitude = _cursor.getDouble(_cursorIndexOfStationsLongitude)
                            val _tmpIsFavorite: Boolean
                            val _tmp: Int
                            _tmp = _cursor.getInt(_cursorIndexOfStationsIsFavorite)
                            _tmpIsFavorite = _tmp != 0
                            val _tmpIsNear: Boolean
                            val _tmp_1: Int
                            _tmp_1 = _cursor.getInt(_cursorIndexOfStationsIsNear)
                            _tmpIsNear = _tmp_1 != 0
                            val _tmpIsCustom: Boolean
                            val _tmp_2: Int
                            _tmp_2 = _cursor.getInt(_cursorIndexOfStationsIsCustom)
                            _tmpIsCustom = _tmp_2 != 0
                            val _tmpTimezone: String?
                            if (_cursor.isNull(_cursorIndexOfStationsTimezone)) {
                                _tmpTimezone = null
                            } else {
                                _tmpTimezone = _cursor.getString(_cursorIndexOfStationsTimezone)
                            }
                            val _tmpDate: Long
                            _tmpDate = _cursor.getLong(_cursorIndexOfStationsDate)
                            _tmpStation =
                                    StationEntity(_tmpStationId, _tmpTitle, _tmpCode, _tmpLatitude,
                                            _tmpLongitude, _tmpIsFavorite, _tmpIsNear, _tmpIsCustom,
                                            _tmpTimezone, _tmpDate)
                            var _tmpDetails: StationDetails?
                            val _tmpKey_1: String?
                            if (_cursor.isNull(_cursorIndexOfStationsId)) {
                                _tmpKey_1 = null
                            } else {
                                _tmpKey_1 = _cursor.getString(_cursorIndexOfStationsId)
                            }
                            if (_tmpKey_1 != null) {
                                _tmpDetails = _collectionDetails.get(_tmpKey_1)
                            } else {
                                _tmpDetails = null
                            }
                            _item = StationWithDetails(_tmpStation, _tmpDetails)
                            _result = _item
                        } else {
                            _result = null
                        }
                        // Marks success on both the found and the not-found path before returning.
                        database.setTransactionSuccessful()
                        return _result
                    } finally {
                        _cursor.close()
                    }
                } finally {
                    database.endTransaction()
                }
            }

            // The bound id stays in the statement for the life of the flow, so the statement is
            // released only at finalization.
            protected fun finalize(): Unit {
                _stmt.release()
            }
        })
    }

    // getStationsByIds

    override fun getStationsByIds(ids: List<String>): Flow<List<StationWithDetails>> {
        // Builds one placeholder per id. For example, ids [a, b, c] give "SELECT * FROM stations
        // WHERE id in(?,?,?)" with a, b and c bound to positions 1 to 3. This IN list is not split
        // into batches, unlike the one in fillDetails.
        val _stringBuilder: StringBuilder = StringBuilder()
        _stringBuilder.append("SELECT * FROM stations WHERE id in(")
        val _inputSize: Int = ids.size
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        val _argCount: Int = 0 + _inputSize
        // The ids are bound once here, before the flow starts. Every later emission re-runs the
        // same bound query, so changing the caller's list afterwards does not change what is
        // selected.
        val _stmt: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, _argCount)
        var _argIndex: Int = 1
        for (_item: String in ids) {
            if (_item == null) {
                _stmt.bindNull(_argIndex)
            } else {
                _stmt.bindString(_argIndex, _item)
            }
            _argIndex += 1
        }
        // Results follow the cursor's row order, not the order of ids. An id with no station row
        // is simply missing from the list, and a repeated id still yields one entry.
        return CoroutinesRoom.createFlow(database, true, arrayOf("details",
                "stations"), object :
                    Callable<ArrayList<StationWithDetails>> {
            override fun call(): ArrayList<StationWithDetails> {
                database.beginTransaction()
                try {
                    val _cursor: android.database.Cursor = query(database, _stmt, true, null)
                    try {
                        val _cursorIndexOfStationsId: Int = getColumnIndexOrThrow(_cursor, "id")
                        val _cursorIndexOfStationsTitle: Int = getColumnIndexOrThrow(_cursor, "title")
                        val _cursorIndexOfStationsCode: Int = getColumnIndexOrThrow(_cursor, "code")
                        val _cursorIndexOfStationsLatitude: Int = getColumnIndexOrThrow(_cursor,
                                "latitude")
                        val _cursorIndexOfStationsLongitude: Int = getColumnIndexOrThrow(_cursor,
                                "longitude")
                        val _cursorIndexOfStationsIsFavorite: Int = getColumnIndexOrThrow(_cursor,
                                "is_favorite")
                        val _cursorIndexOfStationsIsNear: Int = getColumnIndexOrThrow(_cursor,
                                "is_near")
                        val _cursorIndexOfStationsIsCustom: Int = getColumnIndexOrThrow(_cursor,
                                "custom")
                        val _cursorIndexOfStationsTimezone: Int = getColumnIndexOrThrow(_cursor,
                                "timezone")
                        val _cursorIndexOfStationsDate: Int = getColumnIndexOrThrow(_cursor, "date")
                        val _collectionDetails: HashMap<String, StationDetails?> =
                                hashMapOf<String, StationDetails?>()
                        while (_cursor.moveToNext()) {
                            val _tmpKey: String?
                            if (_cursor.isNull(_cursorIndexOfStationsId)) {
                                _tmpKey = null
                            } else {
                                _tmpKey = _cursor.getString(_cursorIndexOfStationsId)
                            }
                            if (_tmpKey != null) {
                                _collectionDetails.put(_tmpKey!!, null)
                            }
                        }
                        _cursor.moveToPosition(-1)
                        // The details lookup for the matched stations is batched separately, so
                        // many ids here still produce details queries of at most 999 keys each.
                        fillDetails(_collectionDetails)
                        val _result: ArrayList<StationWithDetails> =
                                ArrayList<StationWithDetails>(_cursor.getCount())
                        while (_cursor.moveToNext()) {
                            val _item_1: StationWithDetails
                            val _tmpStation: StationEntity
                            val _tmpStationId: String?
                            if (_cursor.isNull(_cursorIndexOfStationsId)) {
                                _tmpStationId = null
                            } else {
                                _tmpStationId = _cursor.getString(_cursorIndexOfStationsId)
                            }
                            val _tmpTitle: String?
                            if (_cursor.isNull(_cursorIndexOfStationsTitle)) {
                                _tmpTitle = null
                            } else {
                                _tmpTitle = _cursor.getString(_cursorIndexOfStationsTitle)
                            }
                            val _tmpCode: String?
                            if (_cursor.isNull(_cursorIndexOfStationsCode)) {
                                _tmpCode = null
                            } else {
                                _tmpCode = _cursor.getString(_cursorIndexOfStationsCode)
                            }
                            val _tmpLatitude: Double
                            _tmpLatitude = _cursor.getDouble(_cursorIndexOfStationsLatitude)
                            val _tmpLongitude: Double
                            _tmpLongitude = _cursor.getDouble(_cursorIndexOfStationsLongitude)
                            val _tmpIsFavorite: Boolean
                            val _tmp: Int
                            _tmp = _cursor.getInt(_cursorIndexOfStationsIsFavorite)
                            _tmpIsFavorite = _tmp != 0
                            val _tmpIsNear: Boolean
                            val _tmp_1: Int
                            _tmp_1 = _cursor.getInt(_cursorIndexOfStationsIsNear)
                            _tmpIsNear = _tmp_1 != 0
                            val _tmpIsCustom: Boolean
                            val _tmp_2: Int
                            _tmp_2 = _cursor.getInt(_cursorIndexOfStationsIsCustom)
                            _tmpIsCustom = _tmp_2 != 0
                            val _tmpTimezone: String?
                            if (_cursor.isNull(_cursorIndexOfStationsTimezone)) {
                                _tmpTimezone = null
                            } else {
                                _tmpTimezone = _cursor.getString(_cursorIndexOfStationsTimezone)
                            }
                            val _tmpDate: Long
                            _tmpDate = _cursor.getLong(_cursorIndexOfStationsDate)
                            _tmpStation =
                                    StationEntity(_tmpStationId, _tmpTitle, _tmpCode, _tmpLatitude,
                                            _tmpLongitude, _tmpIsFavorite, _tmpIsNear, _tmpIsCustom,
                                            _tmpTimezone, _tmpDate)
                            var _tmpDetails: StationDetails?
                            val _tmpKey_1: String?
                            if (_cursor.isNull(_cursorIndexOfStationsId)) {
                                _tmpKey_1 = null
                            } else {
                                _tmpKey_1 = _cursor.getString(_cursorIndexOfStationsId)
                            }
                            if (_tmpKey_1 != null) {
                                _tmpDetails = _collectionDetails.get(_tmpKey_1)
                            } else {
                                _tmpDetails = null
                            }
                            _item_1 = StationWithDetails(_tmpStation, _tmpDetails)
                            _result.add(_item_1)
                        }
                        database.setTransactionSuccessful()
                        // Returns the list built from the rows that matched; it can be empty when
                        // none of the ids exist.
                        return _result
                    } finally {
                        _cursor.close()
                    }
                } finally {
                    database.endTransaction()
                }
            }

            // Released only at finalization, because the flow keeps re-running this bound
            // statement.
            protected fun finalize(): Unit {
                _stmt.release()
            }
        })
    }

    // insertStation

    override suspend fun insertStation(station: StationEntity): Unit {
        // Wraps the single insert in an explicit transaction on Room's suspend executor. Because
        // the insert is INSERT OR REPLACE, a station that conflicts with a stored row replaces it
        // instead of failing.
        return CoroutinesRoom.execute(database, true, Callable<Unit> {
                database.beginTransaction()
                try {
                    insertAdapter.insert(station)
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
        })
    }

    // checkFreshness

    override suspend fun checkFreshness(
        ids: List<String>,
        count: Int,
        now: Long,
        maxAge: Int,
    ): Int? {
        // Answers 1 when the number of stations whose id is in ids and whose now minus date is at
        // most maxAge equals count, and 0 otherwise. For example, with ids [a, b], count 2, now
        // 1000 and maxAge 300, a dated 800 qualifies (200 ≤ 300) but b dated 650 does not (350),
        // so the count is 1, not 2, and the answer is 0.
        val _stringBuilder: StringBuilder = StringBuilder()
        _stringBuilder.append("\n")
        _stringBuilder.append("        SELECT ")
        _stringBuilder.append("\n")
        _stringBuilder.append("            CASE ")
        _stringBuilder.append("\n")
        // The CASE is evaluated for each row of the outer FROM stations, and only the first row's
        // value is read below.
        _stringBuilder.append("                WHEN (SELECT COUNT(*) FROM stations) = 0 THEN 2 ")
        _stringBuilder.append("\n")
        _stringBuilder.append("                WHEN")
        // COUNT(*) = ? compares the number of fresh matches with the bound count, so the caller
        // decides how many fresh ids are required.
        _stringBuilder.append("(SELECT COUNT(*) = ")
        _stringBuilder.append("?")
        _stringBuilder.append(" FROM stations ")
        _stringBuilder.append("\n")
        _stringBuilder.append("        WHERE id in (")
        val _inputSize: Int = ids.size
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(") AND (")
        _stringBuilder.append("?")
        _stringBuilder.append(" - date) <= ")
        _stringBuilder.append("?")
        _stringBuilder.append(") THEN 1")
        _stringBuilder.append("\n")
        _stringBuilder.append("        ELSE 0 ")
        _stringBuilder.append("\n")
        _stringBuilder.append("            END AS result ")
        _stringBuilder.append("\n")
        _stringBuilder.append("        FROM stations")
        _stringBuilder.append("\n")
        _stringBuilder.append("    ")
        val _sql: String = _stringBuilder.toString()
        // Bind slots: 1 is count, 2 to 1+n are the ids, then now at 2+n and maxAge at 3+n. With
        // two ids, that is 1+2+1+1 = 5 slots.
        val _argCount: Int = 1 + _inputSize + 1 + 1
        val _stmt: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, _argCount)
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, count.toLong())
        _argIndex = 2
        for (_item: String in ids) {
            if (_item == null) {
                _stmt.bindNull(_argIndex)
            } else {
                _stmt.bindString(_argIndex, _item)
            }
            _argIndex += 1
        }
        // The index is recomputed absolutely after the loop, so it does not depend on where the
        // loop's counter stopped.
        _argIndex = 2 + _inputSize
        _stmt.bindLong(_argIndex, now)
        _argIndex = 2 + _inputSize + 1
        _stmt.bindLong(_argIndex, maxAge.toLong())
        val _cancellationSignal: CancellationSignal? = CancellationSignal()
        // A result with no rows, or a NULL first column, gives null instead of 0, 1 or 2.
        return CoroutinesRoom.execute(database, true, _cancellationSignal, Callable<Int?> {
                val _cursor: android.database.Cursor = query(database, _stmt, false, null)
                try {
                    val _result: Int?
                    if (_cursor.moveToFirst()) {
                        val _tmp: Int?
                        if (_cursor.isNull(0)) {
                            _tmp = null
                        } else {
                            _tmp = _cursor.getInt(0)
                        }
                        _result = _tmp
                    } else {
                        _result = null
                    }
                    _result
                } finally {
                    _cursor.close()
                    // This statement is used once, so it is released right after its single query.
                    _stmt.release()
                }
        })
    }

    // deleteNonFavorites

    override suspend fun deleteNonFavorites(): Unit {
        // Runs the shared statement whose SQL deletes rows with is_favorite = 1 and is_near = 0.
        // Rows with is_near = 1 and rows with is_favorite = 0 are kept.
        return CoroutinesRoom.execute(database, true, Callable<Unit> {
                val _stmt: SupportSQLiteStatement = nonFavoriteNearDeleteQuery.acquire()
                try {
                    database.beginTransaction()
                    try {
                        _stmt.executeUpdateDelete()
                        database.setTransactionSuccessful()
                    } finally {
                        database.endTransaction()
                    }
                } finally {
                    // Released in the outer finally, so the shared statement is handed back even
                    // if the delete or the transaction throws.
                    nonFavoriteNearDeleteQuery.release(_stmt)
                }
        })
    }

    // deleteNear

    override suspend fun deleteNear(): Unit {
        // Deletes every row flagged is_near = 1, including rows that are also favorites. Flows
        // watching stations then emit again.
        return CoroutinesRoom.execute(database, true, Callable<Unit> {
                val _stmt: SupportSQLiteStatement = nearDeleteQuery.acquire()
                try {
                    database.beginTransaction()
                    try {
                        _stmt.executeUpdateDelete()
                        database.setTransactionSuccessful()
                    } finally {
                        database.endTransaction()
                    }
                } finally {
                    // Always handed back, even when executeUpdateDelete throws.
                    nearDeleteQuery.release(_stmt)
                }
        })
    }

    // updateFavorite

    override suspend fun updateFavorite(stationId: String?, isFavorite: Boolean): Unit {
        // The boolean is written as 1 or 0 in slot 1 and the id in slot 2, matching "SET
        // is_favorite = ? WHERE id = ?". An unknown or null id updates no rows and raises nothing.
        return CoroutinesRoom.execute(database, true, Callable<Unit> {
                val _stmt: SupportSQLiteStatement = favoriteUpdateQuery.acquire()
                var _argIndex: Int = 1
                val _tmp: Int = if (isFavorite) 1 else 0
                _stmt.bindLong(_argIndex, _tmp.toLong())
                _argIndex = 2
                if (stationId == null) {
                    _stmt.bindNull(_argIndex)
                } else {
                    _stmt.bindString(_argIndex, stationId)
                }
                // Binding happens before the transaction opens; the statement is released in the
                // outer finally whether or not the update succeeds.
                try {
                    database.beginTransaction()
                    try {
                        _stmt.executeUpdateDelete()
                        database.setTransactionSuccessful()
                    } finally {
                        database.endTransaction()
                    }
                } finally {
                    favoriteUpdateQuery.release(_stmt)
                }
        })
    }

    // saveStations

    override suspend fun saveStations(stations: ArrayList<StationEntity>): Unit = database.withTransaction(StationsTransaction(this, stations))

    // saveStation

    override suspend fun saveStation(station: StationEntity): Unit = database.withTransaction(StationTransaction(this, station))

    /**
     * Binds the ten columns in the order createQuery lists them. Nullable strings bind NULL when
     * null, booleans bind as 1 or 0, coordinates as doubles and date as a long. Changing the
     * column order in one place but not the other would store values in the wrong columns.
     */
    private class StationInsertAdapter(database: RoomDatabase) : EntityInsertionAdapter<StationEntity>(database) {
        override fun bind(statement: SupportSQLiteStatement, entity: StationEntity) {
            if (entity.stationId == null) {
                statement.bindNull(1)
            } else {
                statement.bindString(1, entity.stationId)
            }
            if (entity.title == null) {
                statement.bindNull(2)
            } else {
                statement.bindString(2, entity.title)
            }
            if (entity.code == null) {
                statement.bindNull(3)
            } else {
                statement.bindString(3, entity.code)
            }
            statement.bindDouble(4, entity.latitude)
            statement.bindDouble(5, entity.longitude)
            val _tmp: Int = if (entity.isFavorite) 1 else 0
            statement.bindLong(6,
                    _tmp.toLong())
            val _tmp_1: Int = if (entity.isNear) 1 else 0
            statement.bindLong(7,
                    _tmp_1.toLong())
            val _tmp_2: Int = if (entity.isCustom) 1 else 0
            statement.bindLong(8,
                    _tmp_2.toLong())
            if (entity.timezone == null) {
                statement.bindNull(9)
            } else {
                statement.bindString(9, entity.timezone)
            }
            statement.bindLong(10, entity.date)
        }

        // With OR REPLACE, a row that conflicts on a unique or primary-key constraint is removed
        // and the new row inserted in its place.
        override fun createQuery(): String =
                "INSERT OR REPLACE INTO `stations` (`id`,`title`,`code`,`latitude`,`longitude`,`is_favorite`,`is_near`,`custom`,`timezone`,`date`) VALUES (?,?,?,?,?,?,?,?,?,?)"
    }

    /**
     * Clears every near-flagged row regardless of its favorite flag.
     */
    private class NearDeleteQuery(database: RoomDatabase) : SharedSQLiteStatement(database) {
        public override fun createQuery(): String = "DELETE FROM stations WHERE is_near = 1"
    }

    /**
     * Its SQL targets rows that are favorite and not near.
     */
    private class NonFavoriteNearDeleteQuery(database: RoomDatabase) : SharedSQLiteStatement(database) {
        public override fun createQuery(): String = "DELETE FROM stations WHERE is_favorite = 1 AND is_near = 0"
    }

    /**
     * Two bind slots: 1 takes the flag and 2 takes the station id.
     */
    private class FavoriteUpdateQuery(database: RoomDatabase) : SharedSQLiteStatement(database) {
        public override fun createQuery(): String = "UPDATE stations SET is_favorite = ? WHERE id = ?"
    }
}
