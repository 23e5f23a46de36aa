/*
 * Caches fetched weather results for each station, one row per station keyed by the station's id.
 * Each result type is stored in its own nullable column through the database's type converters.
 * The foreign key ties a row to its station and declares cascade deletion. A null column means
 * that part was not stored; isDataUpToDate treats nulls in weather, forecast, daily forecast,
 * astronomy or extreme points as not up to date.
 */
package com.quavivik.local.database.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey
import com.quavivik.domain.model.results.astronomy.AstronomyPoint
import com.quavivik.domain.model.results.forecast.ForecastDailyResult
import com.quavivik.domain.model.results.forecast.ForecastResult
import com.quavivik.domain.model.results.overview.WeatherResult
import com.quavivik.domain.model.results.tide.ExtremePoint
import com.quavivik.domain.model.results.wind.WindWaveResult

@Entity(
    tableName = "details",
    foreignKeys = [
        ForeignKey(
            entity = StationEntity::class,
            parentColumns = ["id"],
            childColumns = ["station_id"],
            onDelete = ForeignKey.CASCADE,
        )
    ],
)
data class StationDetails(
    @PrimaryKey @ColumnInfo(name = "station_id") val stationId: String,
    @ColumnInfo(name = "weather") val weather: WeatherResult?,
    @ColumnInfo(name = "forecast") val forecast: ForecastResult?,
    @ColumnInfo(name = "forecast_daily") val forecastDaily: ForecastDailyResult?,
    @ColumnInfo(name = "wind_and_wave") val windWave: WindWaveResult?,
    @ColumnInfo(name = "astronomy_points") val astronomyPoints: List<AstronomyPoint>?,
    @ColumnInfo(name = "extreme_points") val extremePoints: List<ExtremePoint>?,
)
