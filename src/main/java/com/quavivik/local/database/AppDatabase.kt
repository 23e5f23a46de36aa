/*
 * Room database holding stations and their cached details, exposing one DAO for each table. The
 * schema is at version 3, reached from version 1 through two migrations. Each migration empties
 * both tables before adding columns, so cached data from before an upgrade is dropped and has to
 * be loaded again. The companion's list gives the migrations in version order.
 */
package com.quavivik.local.database

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.quavivik.local.database.dao.StationDao
import com.quavivik.local.database.dao.StationDetailsDao
import com.quavivik.local.database.entities.StationDetails
import com.quavivik.local.database.entities.StationEntity
import com.quavivik.local.utils.Converters

/**
 * Version 3 follows the two migrations below; the file is "app.db".
 */
@Database(entities = [StationEntity::class, StationDetails::class], version = 3, exportSchema = false)
@TypeConverters(Converters::class)
abstract class AppDatabase : RoomDatabase() {
    abstract fun stationDao(): StationDao
    abstract fun stationDetailsDao(): StationDetailsDao

    companion object {
        /**
         * A getter, so each read builds a new list, ordered 1→2 and then 2→3.
         */
        val migrations: List<Migration> get() = listOf(AppDatabaseMigration1_2, AppDatabaseMigration2_3)
    }
}

private val AppDatabaseMigration1_2 = object : Migration(1, 2) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // remove old data
        database.execSQL("DELETE FROM stations")
        // Details are cleared explicitly, so the table is empty even if foreign-key cascades do
        // not run during the migration.
        database.execSQL("DELETE FROM details")
        // add new columns
        database.execSQL("ALTER TABLE stations ADD COLUMN `date` INTEGER DEFAULT 0 NOT NULL")
        database.execSQL("ALTER TABLE details ADD COLUMN `extreme_points` TEXT DEFAULT NULL")
        database.execSQL("ALTER TABLE details ADD COLUMN `astronomy_points` TEXT DEFAULT NULL")
    }
}

private val AppDatabaseMigration2_3 = object : Migration(2, 3) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // remove old data
        database.execSQL("DELETE FROM stations")
        database.execSQL("DELETE FROM details")
        // add timezone column
        database.execSQL("ALTER TABLE stations ADD COLUMN timezone TEXT NOT NULL DEFAULT 'UTC'")
    }
}
