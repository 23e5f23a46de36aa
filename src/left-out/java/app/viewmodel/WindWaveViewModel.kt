/*
 * Holds a screen's wind and wave state as nullable StateFlows and fetches hourly marine weather
 * for a coordinate. fetchWindWave builds a time window in the zone from DefaultTimeZoneHolder. It
 * queries the weather use case once, or twice in parallel when the window exceeds ten days, and
 * stamps each Hour with the timestamp from its map key. loadWeather and loadTodayWeather suspend
 * the caller and start IO work that receives the continuation. clearData nulls all four data
 * states, clearStates calls refreshValue on them, and clearError resets only the error.
 */
package app.viewmodel

import kotlinx.coroutines.Dispatchers
import app.common.refreshValue
import app.model.ErrorResponse
import app.network.ConnectionDetector
import app.time.endOfDay
import app.time.plusDays
import app.time.startOfDay
import app.wave.WaveEntry
import com.quavivik.domain.model.parameters.WeatherParameter
import com.quavivik.domain.model.results.wind.Hour
import com.quavivik.domain.model.results.wind.WindWaveResult
import com.quavivik.solromex.features.details.DefaultTimeZoneHolder
import com.telriro.premiumhelper.PremiumHelper
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import usecase.GetSavedStationUseCase
import usecase.UseCase
import java.util.ArrayList
import java.util.Calendar
import java.util.TimeZone
import kotlinx.coroutines.suspendCancellableCoroutine

class WindWaveViewModel(
    private val connectionDetector: ConnectionDetector,
    private val weatherBaseUseCase: @JvmWildcard UseCase<WeatherParameter, Flow<@JvmWildcard WindWaveResult>>,
    private val getSavedStationUseCase: GetSavedStationUseCase) :
    BaseViewModel() {

    private val mutableCurrentHour = MutableStateFlow<Hour?>(null)
    val currentHour: StateFlow<Hour?> = mutableCurrentHour

    private val mutableWindHours = MutableStateFlow<List<Hour>?>(null)
    val windHours: StateFlow<List<Hour>?> = mutableWindHours

    private val mutableWaveHours = MutableStateFlow<List<Hour>?>(null)
    val waveHours: StateFlow<List<Hour>?> = mutableWaveHours

    private val mutableHourItems = MutableStateFlow<List<WaveEntry>?>(null)
    val hourItems: StateFlow<List<WaveEntry>?> = mutableHourItems

    private val mutableErrorState = MutableStateFlow<ErrorResponse?>(null)
    val errorState: StateFlow<ErrorResponse?> = mutableErrorState

    private fun Throwable.mapError(): ErrorResponse {
        return parseError(this)
    }

    /**
     * Wraps each Hour in one WaveEntry and keeps the order; an empty list gives an empty list.
     */
    private fun List<Hour>.toWaveEntries(): ArrayList<WaveEntry> {
        return mapTo(ArrayList()) {
            WaveEntry(it)
        }
    }

    /**
     * The caller stays suspended until cont is resumed. Cancelling the caller ends the wait but
     * not the job launched in viewModelScope.
     */
    suspend fun loadWeather(latitude: Double, longitude: Double) = suspendCancellableCoroutine { cont ->
        viewModelScope.launch(Dispatchers.IO) {
            handleWindInitialLoading(cont, latitude, longitude)
        }
    }

    suspend fun loadTodayWeather(latitude: Double, longitude: Double) = suspendCancellableCoroutine { cont ->
        viewModelScope.launch(Dispatchers.IO) {
            handleWindTodayLoading(cont, latitude, longitude)
        }
    }

    private suspend fun fetchWindWave(latitude: Double, longitude: Double, isSingleDay: Boolean): Flow<List<Hour>> {
        val days = 7
        // This comma-separated field list is passed as the last WeatherParameter argument in every
        // request.
        val block = "airTemperature,pressure,cloudCover,currentDirection,currentSpeed,gust,humidity,iceCover,precipitation,snowDepth,seaLevel,swellDirection,swellHeight,swellPeriod,secondarySwellPeriod,secondarySwellDirection,secondarySwellHeight,waterTemperature,waveDirection,waveHeight,wavePeriod,windWaveDirection,windWaveHeight,windWavePeriod,windDirection,windSpeed"
        // Day boundaries below are computed in this zone, not the device zone.
        val calendar = Calendar.getInstance().apply {
            timeZone = TimeZone.getTimeZone(DefaultTimeZoneHolder.zoneId)
        }
        val currentTime = calendar.timeInMillis

        // With isSingleDay, the start is the beginning of the day seven days back and the end is
        // seven days ahead, about 15 days, so the split branch runs. Otherwise both bounds fall on
        // today, about one day.
        calendar.timeInMillis = if (isSingleDay) calendar.plusDays(-days) else currentTime
        val startTime = calendar.startOfDay()

        // Restores the current moment so the end offset is taken from now, not from the start
        // value written above.
        calendar.timeInMillis = currentTime
        calendar.timeInMillis = if (isSingleDay) calendar.plusDays(days) else calendar.plusDays(0)
        val endTime = calendar.endOfDay()

        calendar.timeInMillis = currentTime

        // Converts milliseconds to whole days with truncating Long division.
        val requestDays = (endTime - startTime) / 60000 / 60 / 24
        if (requestDays <= 10) {
            val parameter = WeatherParameter(
                latitude,
                longitude,
                startTime,
                endTime,
                block
            )
            // first() takes only the first result from the use case. Each map entry is
            // destructured, and its key is written into the Hour object itself.
            val hours = withContext(Dispatchers.IO) {
                weatherBaseUseCase(parameter).first().meta.hours.map { (timestamp, hour) ->
                    hour.apply {
                        this.timestamp = timestamp
                    }
                }
            }
            // Collectors receive this one list in a single emission.
            return flow {
                emit(hours)
            }
        } else {
            // Longer ranges are requested in two parts: up to yesterday and from today on
            calendar.timeInMillis = calendar.plusDays(-1)
            // The first part runs from the original start to the end of yesterday.
            var mStartTime = startTime
            var mEndTime = calendar.endOfDay()

            val parameter = WeatherParameter(latitude, longitude, mStartTime, mEndTime, block)

            // The second part starts at the beginning of the current day and ends at the original
            // end.
            calendar.timeInMillis = System.currentTimeMillis()
            mStartTime = calendar.startOfDay()
            mEndTime = endTime

            val parameter2 = WeatherParameter(latitude, longitude, mStartTime, mEndTime, block)

            // Both requests run at once; withContext returns only after both finish, and a failure
            // in either propagates out of it.
            val data = withContext(Dispatchers.IO) {
                listOf(
                    async { weatherBaseUseCase(parameter).first() },
                    async { weatherBaseUseCase(parameter2).first() },
                ).map { it.await() }.map { result ->
                    result.meta.hours.map { (timestamp, hour) ->
                        hour.apply {
                            this.timestamp = timestamp
                        }
                    }
                }
            }

            // listOf keeps request order, so index 0 is always the past part, whichever request
            // finishes first.
            val firstHours = data[0]
            val secondHours = data[1]
            // Collectors receive two emissions, the past hours before the hours from today on.
            val data1 = flow {
                emit(firstHours)
                emit(secondHours)
            }
            return data1
        }
    }

    fun loadStation(stationId: String, lat: Double, lon: Double) {
        // The flag is read on the calling thread before the IO job starts, then passed to
        // loadLastStation.
        val isNeedReload = PremiumHelper.getInstance().P()
        viewModelScope.launch(Dispatchers.IO) {
            loadLastStation(stationId, lat, lon, isNeedReload)
        }
    }

    fun clearStates() {
        mutableCurrentHour.refreshValue()
        mutableWindHours.refreshValue()
        mutableWaveHours.refreshValue()
        mutableHourItems.refreshValue()
    }

    fun clearError() {
        mutableErrorState.value = null
    }

    /**
     * Unlike clearStates, this sets each data state to null directly; the error state is left
     * unchanged.
     */
    fun clearData() {
        mutableWaveHours.value = null
        mutableHourItems.value = null
        mutableCurrentHour.value = null
        mutableWindHours.value = null
    }
}
