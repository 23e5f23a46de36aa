/*
 * Sets up WorkManager so its workers are built with Koin-supplied dependencies. The module
 * registers Koin definitions for VerifierWorker and StationSaverWorker. The extension chains a
 * Koin lookup and two hand-written factories into one DelegatingWorkerFactory and passes it to
 * WorkManager. It must run after the modules are loaded, because the hand-written factories
 * resolve their dependencies at that point.
 */
package com.quavivik.solromex.di

import android.content.Context
import androidx.work.Configuration
import androidx.work.DelegatingWorkerFactory
import androidx.work.ListenableWorker
import androidx.work.WorkManager
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import com.quavivik.remote.worker.StationSaverWorker
import com.quavivik.remote.worker.StationSaverWorkerFactory
import com.quavivik.remote.worker.VerifierWorker
import com.quavivik.remote.worker.VerifierWorkerFactory
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.workmanager.dsl.worker
import org.koin.core.KoinApplication
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * The anonymous factory looks these definitions up by named(workerClassName). The unqualified
 * get() arguments can take the WorkerParameters handed over through parametersOf.
 */
val workManagerModule = module {
    worker {
        VerifierWorker(
            androidContext(),
            get(),
            get(named("verifier"))
        )
    }

    // The argument order must match the StationSaverWorker constructor. The same qualifiers are
    // resolved again for StationSaverWorkerFactory, so a new dependency belongs in both places.
    worker {
        StationSaverWorker(
            androidContext(),
            get(),
            get(named("userManager")),
            get(),
            get(named("saveStations")),
            get(named("clearNearestStations")),
            get(named("clearFavoriteStations")),
            get(named("radius")),
            get(named("favorite")),
            get(named("top_overview")),
            get(named("station_details")),
            get(named("daily_forecast")),
            get(named("weather")),
            get(named("extreme_points")),
            get(named("astronomy_points"))
        )
    }
}

fun KoinApplication.workManagerFactory() {
    val workerFactory = DelegatingWorkerFactory()
    // The Koin instance is captured so the anonymous factory resolves workers only when
    // WorkManager calls createWorker.
    val koin = this.koin

    // DelegatingWorkerFactory asks each factory in the order added and uses the first non-null
    // worker, so Koin's `worker` definitions are tried before the hand-written factories. A worker
    // Koin has no definition for (Glance's session worker) gets null here, since Koin 2's
    // KoinWorkerFactory throws for it and the delegating factory would pass that on.
    workerFactory.addFactory(object : WorkerFactory() {
        override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters) =
            koin.getOrNull<ListenableWorker>(named(workerClassName)) { parametersOf(workerParameters) }
    })
    // Unlike the Koin lookup, these koin.get calls run immediately. Any qualifier with no
    // definition throws here.
    workerFactory.addFactory(
        VerifierWorkerFactory(
            koin.get(named("verifier"))
        )
    )
    workerFactory.addFactory(
        StationSaverWorkerFactory(
            koin.get(named("userManager")),
            koin.get(),
            koin.get(named("saveStations")),
            koin.get(named("clearNearestStations")),
            koin.get(named("clearFavoriteStations")),
            koin.get(named("radius")),
            koin.get(named("favorite")),
            koin.get(named("top_overview")),
            koin.get(named("station_details")),
            koin.get(named("daily_forecast")),
            koin.get(named("weather")),
            koin.get(named("extreme_points")),
            koin.get(named("astronomy_points"))
        )
    )

    val configuration = Configuration.Builder()
        .setWorkerFactory(workerFactory)
        .build()
    // The unqualified koin.get() takes the Context that androidContext registered.
    // WorkManager.initialize throws if WorkManager is already initialized.
    WorkManager.initialize(koin.get(), configuration)
}
