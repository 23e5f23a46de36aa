/*
 * Supplies WorkManager with StationSaverWorker instances that carry their dependencies, which
 * WorkManager's default reflection-based construction could not pass in. The factory holds one set
 * of collaborators: the user manager, a connectivity check, use cases that save and clear
 * stations, and eight use cases that fetch the data kinds imported above. WorkManager calls
 * createWorker with the worker's class name. On a match, each of those shared instances is handed
 * to a new worker.
 */
package com.quavivik.remote.worker

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import com.quavivik.domain.model.parameters.RadiusParameter
import com.quavivik.domain.model.parameters.StationParameter
import com.quavivik.domain.model.parameters.TideParameter
import com.quavivik.domain.model.parameters.WeatherParameter
import com.quavivik.domain.model.results.WeatherData
import com.quavivik.domain.model.results.astronomy.AstronomyPoint
import com.quavivik.domain.model.results.forecast.ForecastDailyResult
import com.quavivik.domain.model.results.forecast.ForecastResult
import com.quavivik.domain.model.results.overview.WeatherResult
import com.quavivik.domain.model.results.radius.RadiusResult
import com.quavivik.domain.model.results.tide.ExtremePoint
import com.quavivik.domain.model.results.wind.WindWaveResult
import com.quavivik.domain.usecase.BaseUseCase
import com.quavivik.domain.usecase.ClearFavoriteStationsUseCase
import com.quavivik.domain.usecase.ClearNearestStationsUseCase
import com.quavivik.domain.usecase.SaveStationsUseCase
import com.quavivik.domain.util.network.ConnectionDetector
import com.quavivik.remote.user.UserManager
import kotlinx.coroutines.flow.Flow

/**
 * The fields are kept unchanged for the factory's lifetime, so every worker it creates reuses the
 * same use-case objects instead of getting its own copies.
 */
class StationSaverWorkerFactory(
    private val userManager: UserManager,
    private val connectionDetector: ConnectionDetector,
    private val saveStationsUseCase: SaveStationsUseCase,
    private val clearNearestStationsUseCase: ClearNearestStationsUseCase,
    private val clearFavoriteStationsUseCase: ClearFavoriteStationsUseCase,
    private val radiusBaseUseCase: BaseUseCase<RadiusParameter, Flow<RadiusResult>>,
    private val favoriteUseCase: BaseUseCase<Any, Flow<WeatherData>>,
    private val currentWeatherBaseUseBase: BaseUseCase<StationParameter, Flow<WeatherResult>>,
    private val stationDetailsUC: BaseUseCase<StationParameter, Flow<ForecastResult>>,
    private val dailyForecastUC: BaseUseCase<StationParameter, Flow<ForecastDailyResult>>,
    private val windWaveUseCase: BaseUseCase<WeatherParameter, Flow<WindWaveResult>>,
    private val extremePointsBaseUseCase: BaseUseCase<TideParameter, Flow<List<ExtremePoint>>>,
    private val astronomyPointsBaseUseCase: BaseUseCase<TideParameter, Flow<List<AstronomyPoint>>>,
) : WorkerFactory() {
    /**
     * Builds only StationSaverWorker; any other worker class (Glance's session worker) gets null,
     * so WorkerModule's DelegatingWorkerFactory leaves it to WorkManager's default factory.
     */
    override fun createWorker(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters
    ): ListenableWorker? {
        // The match is an exact comparison with the fully qualified class name, so a subclass or
        // any other worker name gets null here.
        if (workerClassName != StationSaverWorker::class.java.name) return null
        // A fresh worker is built on every call, because WorkManager expects a new instance for
        // each run. Arguments are positional and must follow the worker constructor's parameter
        // order.
        return StationSaverWorker(
            appContext,
            workerParameters,
            userManager,
            connectionDetector,
            saveStationsUseCase,
            clearNearestStationsUseCase,
            clearFavoriteStationsUseCase,
            radiusBaseUseCase,
            favoriteUseCase,
            currentWeatherBaseUseBase,
            stationDetailsUC,
            dailyForecastUC,
            windWaveUseCase,
            extremePointsBaseUseCase,
            astronomyPointsBaseUseCase,
        )
    }
}
