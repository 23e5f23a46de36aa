/*
 * One row per station, holding its title, code, coordinates, timezone, flags in short columns f, n
 * and c, and a date in milliseconds that isDataUpToDate compares with the current time. The
 * indices on f and n back the favourite and nearby queries that filter on those columns.
 */
package com.quavivik.local.database.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
    tableName = "stations",
    indices = [
        Index(value = ["f"]),
        Index(value = ["n"]),
    ],
)
data class StationEntity(
    @PrimaryKey @ColumnInfo(name = "id") val id: String,
    @ColumnInfo(name = "title") val title: String,
    @ColumnInfo(name = "code") val code: String,
    @ColumnInfo(name = "lat") val latitude: Double,
    @ColumnInfo(name = "lon") val longitude: Double,
    @ColumnInfo(name = "f") val isFavorite: Boolean,
    @ColumnInfo(name = "n") val isNear: Boolean,
    @ColumnInfo(name = "c") val isCustom: Boolean,
    @ColumnInfo(name = "timezone") val timezone: String,
    @ColumnInfo(name = "date") val date: Long,
)
