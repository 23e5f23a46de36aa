/*
 * Builds a Koin module of singletons for local storage: two private SharedPreferences files, a
 * UserManager built from both, a Room database and a saved-station repository backed by that
 * database's two DAOs. The two SharedPreferences bindings share one type, so every consumer must
 * ask for them by qualifier name.
 */
package com.quavivik.solromex.di

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import androidx.room.Room
import com.quavivik.domain.repository.ISavedStationRepository
import com.quavivik.local.database.AppDatabase
import com.quavivik.local.repository.SavedStationRepository
import com.quavivik.remote.user.UserManager
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module

private const val SECURE_PREFS_FILE_KEY = "com.quavivik.secure_preferences"
/**
 * Public, unlike the secure key, so code outside this file can refer to the same settings file by
 * name.
 */
const val PREFERENCES_FILE_KEY = "com.quavivik.settings_preferences"

val localDataSourceModule = module {
    single<SharedPreferences>(
        qualifier = named(
            "settingsPrefs"
        )
    ) { provideSettingsPreferences(androidApplication()) }

    single<SharedPreferences>(
        qualifier = named(
            "securePrefs"
        )
    ) { provideSecurePreferences(androidApplication()) }

    // Koin resolves these get calls only when UserManager is first requested, passing the secure
    // preferences first and the settings preferences second.
    single(qualifier = named("userManager")) {
        UserManager(
            get(named("securePrefs")),
            (get(named("settingsPrefs")))
        )
    }

    single(qualifier = named("database")) { provideAppDatabase(androidContext()) }

    // Bound under the interface, so lookups must request ISavedStationRepository with this
    // qualifier rather than the concrete class.
    single<ISavedStationRepository>(qualifier = named("savedStationRepository")) {
        provideSavedStationRepo(get(named("database")))
    }
}

private fun provideSettingsPreferences(app: Application): SharedPreferences =
    app.getSharedPreferences(
        PREFERENCES_FILE_KEY,
        Context.MODE_PRIVATE
    )

private fun provideSecurePreferences(app: Application): SharedPreferences =
    app.getSharedPreferences(
        SECURE_PREFS_FILE_KEY,
        Context.MODE_PRIVATE
    )

private fun provideAppDatabase(context: Context): AppDatabase {
    // The migration list is spread into varargs, so Room can upgrade an existing app.db through
    // every step it registers.
    return Room.databaseBuilder(context, AppDatabase::class.java, "app.db")
        .addMigrations(*AppDatabase.migrations.toTypedArray())
        .build()
}

private fun provideSavedStationRepo(appDatabase: AppDatabase): SavedStationRepository {
    return SavedStationRepository(appDatabase.stationDao(), appDatabase.stationDetailsDao())
}
