package com.quavivik.remote.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.quavivik.domain.model.parameters.RadiusParameter
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import mapper.FavoriteStationsFlow
import mapper.NearestStationsFlow
import app.network.ConnectionDetector
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import org.koin.core.qualifier.named
import user.UserManager
import usecase.ClearFavoriteStationsUseCase
import usecase.ClearNearestStationsUseCase
import usecase.SaveStationsUseCase
import usecase.UseCase
import Vc.k

class StationSaverWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params), KoinComponent {
    /**
     * Resolved on first use, so a run that stops at the connection check never looks these up.
     */
    private val userManager: UserManager by lazy { get(named("userManager")) }
    private val userSession: ConnectionDetector by inject()
    private val saveStations: SaveStationsUseCase by lazy { get(named("saveStations")) }
    private val clearNearestStations: ClearNearestStationsUseCase by lazy { get(named("clearNearestStations")) }
    private val clearFavoriteStations: ClearFavoriteStationsUseCase by lazy { get(named("clearFavoriteStations")) }
    private val radiusStations: UseCase<Flow<*>, RadiusParameter> by lazy { get(named("radius")) }
    private val favoriteStations: UseCase<Flow<*>, Unit> by lazy { get(named("favorite")) }
    private val topOverview: UseCase<*, *> by lazy { get(named("top_overview")) }
    private val stationDetails: UseCase<*, *> by lazy { get(named("station_details")) }
    private val dailyForecast: UseCase<*, *> by lazy { get(named("daily_forecast")) }
    private val weather: UseCase<*, *> by lazy { get(named("weather")) }
    private val extremePoints: UseCase<*, *> by lazy { get(named("extreme_points")) }
    private val astronomyPoints: UseCase<*, *> by lazy { get(named("astronomy_points")) }

    // Outcome of the save step, awaited by doWork to pick the worker result
    private var scope = CompletableDeferred<kotlin.Result<*>>()

    companion object

    override suspend fun doWork(): Result {
        // A missing connection asks WorkManager to run the work again later instead of reporting
        // failure.
        if (!userSession.isConnected()) return Result.retry()
        saveStations()
        // Only an exception caught while clearing or saving becomes failure, and no retry happens
        // after the connection check.
        return scope.await().fold(onSuccess = { Result.success() }, onFailure = { Result.failure() })
    }

    private suspend fun clearAndSave(list: List<*>, type: String) {
        // Only the stored list matching the type is cleared before saving, and any other type
        // clears nothing.
        if (type == "nearest") clearNearestStations.clearNearestStations()
        else if (type == "favorites") clearFavoriteStations.clearFavoriteStations()
        saveStations.saveStations(list)
    }

    /**
     * A missing user reroutes favorites to nearest, which recurses at most once because the
     * nearest call never meets that check again.
     */
    private suspend fun fetchStations(lat: Double, lon: Double, radius: Int, type: String): Flow<List<*>> =
        when {
            // Without a signed-in user there are no favorites, so nearest stations are used instead
            userManager.currentUser() == null && type == "favorites" -> fetchStations(lat, lon, radius, "nearest")
            else -> when (type) {
                "favorites" -> Vc.m_2(FavoriteStationsFlow(favoriteStations(Unit))) { }
                "nearest" -> Vc.m_2(NearestStationsFlow(radiusStations(RadiusParameter(lat, lon, radius)))) { }
                else -> throw IllegalArgumentException("Unknown type")
            }
        }

    private suspend fun saveStations() {
        val lat = inputData.b("lat")
        val lon = inputData.b("lon")
        val radius = inputData.c()
        val type = inputData.getString("type") ?: "nearest"
        // A null result becomes an empty list, which still clears the stored stations of that
        // type.
        val stations = fetchStations(lat, lon, radius, type).k() ?: emptyList<Any?>()
        val tideDatum = inputData.getString("tide_datum") ?: "LAT"
        return withContext(Dispatchers.IO) {
            // runCatching keeps clear or save errors from escaping, so doWork receives them as a
            // failed result.
            scope.complete(runCatching { clearAndSave(stations, type) })
        }
    }
}
