/*
 * Loads a station's current weather and water temperature into a state flow. It uses the saved
 * copy of the station when that copy is up to date and from today, and otherwise fetches current
 * weather and hourly wind-wave data side by side. Failures from either network flow go to a
 * separate error flow, which callers reset with clearError. Each load runs in viewModelScope on
 * the IO dispatcher and publishes its result by replacing the wind state value.
 */
package app.viewmodel

import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.common.refreshValue
import app.common.retryWithConnection
import app.model.ErrorResponse
import app.network.ConnectionDetector
import app.state.WeatherState
import com.quavivik.core.utils.PreferencesUtils
import com.quavivik.domain.model.parameters.StationParameter
import com.quavivik.domain.model.parameters.WeatherParameter
import com.quavivik.domain.model.results.overview.WeatherResult
import com.quavivik.domain.model.results.wind.WindWaveResult
import com.quavivik.solromex.features.details.DefaultTimeZoneHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import usecase.GetSavedStationUseCase
import usecase.UseCase
import java.util.Calendar
import java.util.TimeZone

internal class OverviewBottomViewModel(
    private val connectionDetector: ConnectionDetector,
    private val currentWeatherBaseUseBase: UseCase<StationParameter?, Flow<WeatherResult?>>,
    private val weatherBaseUseCase: UseCase<WeatherParameter, Flow<WindWaveResult?>>,
    private val getSavedStationUseCase: GetSavedStationUseCase,
) : BaseViewModel() {

    /**
     * Null means no error; the catch blocks in loadWeather fill it with the mapped exception.
     */
    private val mutableErrorState = MutableStateFlow<ErrorResponse?>(null)
    fun getErrorState(): StateFlow<ErrorResponse?> = mutableErrorState

    fun clearError() {
        mutableErrorState.value = null
    }

    /**
     * Stays null until loadWeather publishes a WeatherState; clearWindState sets it back to null.
     */
    private var mutableWindState = MutableStateFlow<WeatherState?>(null)
    var windState: StateFlow<WeatherState?> = mutableWindState
        private set

    fun refreshWindState() {
        mutableWindState.refreshValue()
    }

    fun clearWindState() {
        mutableWindState.value = null
    }

    /**
     * stationId is used only for the saved-station lookup; the network path needs a non-null
     * stationParameter because of the !! below.
     */
    fun loadWeather(
        stationId: String,
        stationParameter: StationParameter?,
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            val source = PreferencesUtils.getSource()

            // Only the first emission of the saved-station flow is read.
            val savedStationResult = getSavedStationUseCase.fetchSavedStation(stationId).first()
            if (savedStationResult?.isUpToDate() == true) {
                val stationDetails = savedStationResult.details
                val weatherResult = stationDetails.weather
                val calendar = Calendar.getInstance().apply {
                    this.timeZone = TimeZone.getTimeZone(savedStationResult.timezone)
                }

                // dt is in seconds, so it is scaled to milliseconds, e.g. 1_700_000_000 becomes
                // 1_700_000_000_000; a missing dt becomes the epoch, which falls near the start or
                // end of a year.
                val datestamp = (weatherResult?.dt ?: 0) * 1000L
                val weatherDate = Calendar.getInstance().apply {
                    this.timeZone = TimeZone.getTimeZone(savedStationResult.timezone)
                    this.timeInMillis = datestamp
                }

                // Saved weather belongs to another day, so request fresh data
                if (calendar.get(Calendar.DAY_OF_YEAR) != weatherDate.get(Calendar.DAY_OF_YEAR)) {
                    // Starts a second load with an empty station id and ends this one; that load
                    // repeats the saved-station check for the empty id before reaching the
                    // network.
                    loadWeather("", stationParameter)
                    return@launch
                }

                val windWave = stationDetails.windWave
                // Water temperature of the hour within one hour of now
                val waterTemperature = windWave?.hours
                    ?.firstOrNull {
                        // The window is rebuilt for every hour checked and spans one hour before
                        // now to one hour after, ends included. At 12:00 it covers 11:00 to 13:00.
                        // The time zone does not change timeInMillis, so it.date must be epoch
                        // milliseconds.
                        val window = Calendar.getInstance()
                            .apply {
                                this.timeZone =
                                    TimeZone.getTimeZone(DefaultTimeZoneHolder.getZoneId())
                                this.add(Calendar.HOUR, -1)
                            }
                        val startDateMillis = window.timeInMillis
                        window.add(Calendar.HOUR, 2)
                        val endDateMillis = window.timeInMillis
                        LongRange(startDateMillis, endDateMillis).contains(it.date)
                    }
                    ?.waterTemperature
                    ?.getValueBySource(source)
                    ?.second
                    ?.toDouble() ?: 0.0
                // Water temperature is 0.0 when no hour matches or the source has no value.
                val weatherState = WeatherState(waterTemperature, weatherResult)
                mutableWindState.value = weatherState
                return@launch
            }

            // Runs the two fetches concurrently; the result is the list from awaitAll, not a date.
            val date = withContext(Dispatchers.IO) {
                val date = Calendar.getInstance()
                    .apply {
                        this.timeZone = TimeZone.getTimeZone(DefaultTimeZoneHolder.getZoneId())
                    }.timeInMillis

                // If the flow throws, catch records the error and firstOrNull yields null, so this
                // result is null rather than a failure.
                val stationDeferred = async {
                    currentWeatherBaseUseBase.invokeLS(stationParameter)
                        .retryWithConnection(connectionDetector)
                        .catch { e ->
                            mutableErrorState.value = mapError(e)
                        }.firstOrNull()
                }

                val waterTemperatureDeferred = async {
                    val params =
                        "airTemperature,pressure,cloudCover,currentDirection,currentSpeed,gust,humidity,iceCover,precipitation,snowDepth,seaLevel,swellDirection,swellHeight,swellPeriod,secondarySwellPeriod,secondarySwellDirection,secondarySwellHeight,waterTemperature,waveDirection,waveHeight,wavePeriod,windWaveDirection,windWaveHeight,windWavePeriod,windDirection,windSpeed"

                    // Start and end are both the current instant.
                    val weatherParameter = WeatherParameter(
                        stationParameter!!.latitude,
                        stationParameter.longitude,
                        date,
                        date,
                        params,
                    )
                    weatherBaseUseCase.invokeLS(weatherParameter)
                        .retryWithConnection(connectionDetector)
                        .catch { e ->
                            mutableErrorState.value = mapError(e)
                        }.firstOrNull()
                }
                // Results come back in argument order, so index 0 is the station weather and index
                // 1 the wind-wave result, which the casts below rely on.
                awaitAll(stationDeferred, waterTemperatureDeferred)
            }
            val weather = date[0] as? WeatherResult
            val windWaveResult = date[1] as? WindWaveResult

            // If either result is missing, windState keeps its previous value and any failure
            // shows only through the error flow.
            if (weather != null && windWaveResult != null) {
                // Unlike the saved-data path, this takes the first returned hour instead of
                // searching for the hour near now.
                val waterTemperatureDouble = windWaveResult.hours.getOrNull(0)
                    ?.waterTemperature
                    ?.getValueBySource(source)
                    ?.second
                    ?.toDouble() ?: 0.0
                mutableWindState.value = WeatherState(
                    temperature = waterTemperatureDouble,
                    weather = weather,
                )
            }
        }
    }
}
