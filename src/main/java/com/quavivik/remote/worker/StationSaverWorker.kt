/*
 * Downloads weather stations in the background, stores them locally and reports the outcome to
 * WorkManager. createParams builds the input Data that saveStations reads back under the same
 * keys. doWork checks connectivity, then runs saveStations on the IO dispatcher. It then suspends
 * on the shared CompletableDeferred scope and maps its result to success or failure. fetchStations
 * turns remote favorite or radius results into SavedStation records, and clearAndSave replaces the
 * matching stored group before saving.
 */
package com.quavivik.remote.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.quavivik.domain.model.SavedStation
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
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.withContext

class StationSaverWorker(
    context: Context,
    params: WorkerParameters,
    private val userManager: UserManager,
    private val connectionDetector: ConnectionDetector,
    private val saveStations: SaveStationsUseCase,
    private val clearNearestStations: ClearNearestStationsUseCase,
    private val clearFavoriteStations: ClearFavoriteStationsUseCase,
    private val radiusStations: BaseUseCase<RadiusParameter, Flow<RadiusResult>>,
    private val favoriteStations: BaseUseCase<Any, Flow<WeatherData>>,
    internal val topOverview: BaseUseCase<StationParameter, Flow<WeatherResult>>,
    internal val stationDetails: BaseUseCase<StationParameter, Flow<ForecastResult>>,
    internal val dailyForecast: BaseUseCase<StationParameter, Flow<ForecastDailyResult>>,
    internal val weather: BaseUseCase<WeatherParameter, Flow<WindWaveResult>>,
    internal val extremePoints: BaseUseCase<TideParameter, Flow<List<ExtremePoint>>>,
    internal val astronomyPoints: BaseUseCase<TideParameter, Flow<List<AstronomyPoint>>>,
) : CoroutineWorker(context, params) {

    // Outcome of the save step, awaited by doWork to pick the worker result
    internal val scope = CompletableDeferred<kotlin.Result<Unit>>()

    companion object {
        // The keys must match those read in saveStations. A missing key there falls back to 0.0,
        // 0, "nearest" or "LAT".
        fun createParams(latitude: Double, longitude: Double, limit: Int, type: String, tideDatum: String): Data =
            workDataOf("lat" to latitude, "lon" to longitude, "limit" to limit, "type" to type, "tide_datum" to tideDatum)
    }

    override suspend fun doWork(): Result {
        // Without a usable connection, WorkManager is asked to run the work again later, before
        // any stored stations are cleared.
        if (!connectionDetector.isConnectionFine()) return Result.retry()
        saveStations()
        // await suspends until scope is completed. saveStations completes it only on failure, so
        // on success it must be completed by downloadStations, which is handed this worker.
        return scope.await().fold(onSuccess = { Result.success() }, onFailure = { Result.failure() })
    }

    /**
     * Only "nearest" and "favorites" clear a stored group first. Any other key saves newItems
     * without clearing anything.
     */
    internal suspend fun clearAndSave(newItems: List<SavedStation>, key: String) {
        if (key == "nearest") clearNearestStations(Unit)
        else if (key == "favorites") clearFavoriteStations(Unit)
        saveStations(newItems)
    }

    /**
     * A null or empty flow yields an empty list rather than an error. An unknown type throws,
     * which saveStations turns into a failed result. Example: type "favorites" with no token
     * recurses once as "nearest", so those stations come back with isNear true.
     */
    private suspend fun fetchStations(lat: Double, lon: Double, limit: Int, type: String): List<SavedStation> =
        when {
            // Without a signed-in user there are no favorites, so nearest stations are used instead
            userManager.getToken() == null && type == "favorites" -> fetchStations(lat, lon, limit, "nearest")
            else -> when (type) {
                "favorites" -> favoriteStations(Unit).firstOrNull()?.data.orEmpty().map {
                    // Every favorite is marked isFavorite true and isNear false, stamped with the
                    // current time, and gets an empty code when the remote one is null.
                    SavedStation(it.id, it.title, it.code.orEmpty(), it.latitude, it.longitude, SavedStation.Details(),
                        isFavorite = true, isNear = false, isCustom = it.custom, timezone = it.timezone, date = System.currentTimeMillis())
                }
                "nearest" -> radiusStations(RadiusParameter(lat, lon, limit)).firstOrNull()?.data.orEmpty().map {
                    // Radius results keep the server's is_favorite flag, so a station can be both
                    // near and favorite.
                    SavedStation(it.id, it.title, it.code.orEmpty(), it.latitude, it.longitude, SavedStation.Details(),
                        isFavorite = it.is_favorite, isNear = true, isCustom = it.custom, timezone = it.timezone, date = System.currentTimeMillis())
                }
                else -> throw IllegalArgumentException("Unknown type")
            }
        }

    private suspend fun saveStations() {
        val lat = inputData.getDouble("lat", 0.0)
        val lon = inputData.getDouble("lon", 0.0)
        val limit = inputData.getInt("limit", 0)
        val type = inputData.getString("type") ?: "nearest"
        val tideDatum = inputData.getString("tide_datum") ?: "LAT"
        // runCatching keeps fetch, clear or save errors from escaping, so doWork receives them as a
        // failed result.
        withContext(Dispatchers.IO) {
            // coroutineScope makes downloadStations wait for any child coroutines it launches and
            // lets their failures reach runCatching.
            runCatching { coroutineScope { downloadStations(this@StationSaverWorker, fetchStations(lat, lon, limit, type), type, tideDatum) } }
                .onFailure { scope.complete(kotlin.Result.failure(it)) }
        }
    }
}
