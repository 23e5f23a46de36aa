/*
 * Sets up the process at start: opens the settings SharedPreferences, hands them with the network
 * country to PreferencesUtils and to RateAppHelper, then starts Koin. The module list and the
 * application go to KoinStartupAction, and workManagerFactory runs inside the same startKoin block
 * afterwards.
 */
package com.quavivik.solromex

import android.app.Application
import android.content.Context
import app.startup2.KoinStartupAction
import com.quavivik.core.utils.PreferencesUtils
import com.quavivik.core.utils.getNetworkCountry
import com.quavivik.solromex.di.PREFERENCES_FILE_KEY
import com.quavivik.solromex.di.localDataSourceModule
import com.quavivik.solromex.di.networkModule
import com.quavivik.solromex.di.remoteDataModule
import com.quavivik.solromex.di.useCaseModule
import com.quavivik.solromex.di.viewModelModules
import com.quavivik.solromex.di.workManagerFactory
import com.quavivik.solromex.di.workManagerModule
import com.quavivik.solromex.main.rateapp.RateAppHelper
import org.koin.core.context.startKoin

/**
 * Settings are read before Koin starts: MainActivity.attachBaseContext reads PreferencesUtils.
 */
open class App : Application() {

    override fun onCreate() {
        super.onCreate()
        val settingsPrefs = getSharedPreferences(PREFERENCES_FILE_KEY, Context.MODE_PRIVATE)
        PreferencesUtils.initialize(settingsPrefs, getNetworkCountry())
        RateAppHelper.initRateAppFunctionality(settingsPrefs)
        // The list order is the order in which the modules reach KoinStartupAction.
        val modules = listOf(
            localDataSourceModule,
            networkModule,
            remoteDataModule,
            useCaseModule,
            viewModelModules,
            workManagerModule
        )
        startKoin {
            // Runs the startup action against this KoinApplication before the worker factory is
            // set up.
            KoinStartupAction(this@App, modules).invoke(this)
            workManagerFactory()
        }
    }
}
