/*
 * Loads the weather shown in a station's overview bottom sheet and turns it into display rows.
 * getWeather either reuses a saved station record or fetches current weather and wind/wave data
 * concurrently. It then publishes an OverviewResultData through weatherResponse and reports fetch
 * failures through error. prepareOverviewData formats that result into eight labelled rows, using
 * the unit choices passed in by the caller.
 */
package com.quavivik.solromex.viewModels

import android.content.Context
import androidx.annotation.StringRes
import androidx.lifecycle.viewModelScope
import briridex.nextstack.com.briridex.R
import com.quavivik.core.base.BaseViewModel
import com.quavivik.core.model.ErrorResponse
import com.quavivik.core.model.PressureUnit
import com.quavivik.core.model.SpeedUnit
import com.quavivik.core.model.TemperatureUnit
import com.quavivik.core.utils.PreferencesUtils
import com.quavivik.core.utils.WeatherConverter
import com.quavivik.domain.model.parameters.StationParameter
import com.quavivik.domain.model.parameters.WeatherParameter
import com.quavivik.domain.model.results.overview.WeatherResult
import com.quavivik.domain.model.results.wind.WindWaveResult
import com.quavivik.domain.usecase.BaseUseCase
import com.quavivik.domain.usecase.GetSavedStationUseCase
import com.quavivik.domain.util.network.ConnectionDetector
import com.quavivik.solromex.features.details.DetailsTimezoneProvider
import com.quavivik.solromex.features.details.overview.model.OverviewBottomData
import com.quavivik.solromex.features.details.overview.model.OverviewResultData
import com.quavivik.solromex.util.reload
import com.quavivik.solromex.util.retryWhenNotConnected
import java.util.Calendar
import java.util.TimeZone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class OverviewBottomViewModel(
    private val connectionDetector: ConnectionDetector,
    private val currentWeatherBaseUseBase: BaseUseCase<StationParameter, Flow<WeatherResult>>,
    private val weatherBaseUseCase: BaseUseCase<WeatherParameter, Flow<WindWaveResult>>,
    private val getSavedStationUseCase: GetSavedStationUseCase
) : BaseViewModel() {
    /**
     * Holds the latest combined result. It is null until getWeather succeeds and again after
     * clearData.
     */
    private val _weatherResponse = MutableStateFlow<OverviewResultData?>(null)
    /**
     * Declared as var but typed as a read-only StateFlow backed by the same mutable flow.
     */
    var weatherResponse: StateFlow<OverviewResultData?> = _weatherResponse
    /**
     * Set only from the catch blocks in getWeather. If both requests fail, whichever catch runs
     * last wins.
     */
    private val _error = MutableStateFlow<ErrorResponse?>(null)
    val error: StateFlow<ErrorResponse?>
        get() = _error

    /**
     * Reloads the weather response data.
     */
    fun reload() {
        _weatherResponse.reload()
    }

    override fun clearData() {
        _weatherResponse.value = null
    }

    /**
     * getWeather never sets the error back to null, so this is the only way it returns to null.
     */
    fun changeError() {
        _error.value = null
    }

    @Suppress("detekt:ComplexCondition")
    fun getWeather(stationId: String, stationParameter: StationParameter) {
        // The unit source is read once at the start, so both branches convert water temperature
        // with the same preference.
        viewModelScope.launch(Dispatchers.IO) {
            val unitSource = PreferencesUtils.source
            // Takes the first emission, or null if the flow completes without emitting.
            val savedWeather = getSavedStationUseCase.invoke(stationId).firstOrNull()
            // The network path is taken when nothing is saved for the station or the saved record
            // is not up to date.
            if (savedWeather == null || !savedWeather.isUpToDate()) {
                val result = withContext(Dispatchers.IO) {
                    // Current time in the details timezone. It is passed as both the start and end
                    // values of the WeatherParameter.
                    val cal = Calendar.getInstance()
                    cal.timeZone = TimeZone.getTimeZone(DetailsTimezoneProvider.timezone)
                    val currentTime = cal.timeInMillis
                    // awaitAll returns results in argument order, so index 0 is current weather
                    // and index 1 is wind/wave. A catch block completes its flow without emitting,
                    // so firstOrNull then yields null for that slot.
                    awaitAll(
                        async {
                            currentWeatherBaseUseBase.invoke(stationParameter)
                                .retryWhenNotConnected(connectionDetector)
                                .catch {
                                    _error.value = errorHandle(it)
                                }.firstOrNull()
                        },
                        async {
                            weatherBaseUseCase.invoke(
                                WeatherParameter(
                                    stationParameter.latitude,
                                    stationParameter.longitude,
                                    currentTime,
                                    currentTime,
                                    "airTemperature,pressure,cloudCover,currentDirection,currentSpeed,gust,humidity,iceCover,precipitation,snowDepth,seaLevel,swellDirection,swellHeight,swellPeriod,secondarySwellPeriod,secondarySwellDirection,secondarySwellHeight,waterTemperature,waveDirection,waveHeight,wavePeriod,windWaveDirection,windWaveHeight,windWavePeriod,windDirection,windSpeed"
                                )
                            ).retryWhenNotConnected(connectionDetector)
                                .catch {
                                    _error.value = errorHandle(it)
                                }.firstOrNull()
                        }
                    )
                }
                // The two async blocks return different types, so the list is untyped. Safe casts
                // turn a missing result into null.
                val currentWeatherResponse = result[0] as? WeatherResult
                val weatherResponse = result[1] as? WindWaveResult
                // If either request produced nothing, the previous value of _weatherResponse is
                // left unchanged.
                if (currentWeatherResponse != null && weatherResponse != null) {
                    // Water temperature comes from the first hour only, as the second element of
                    // getValueBySource's pair. It falls back to 0.0 when there are no hours or no
                    // value.
                    _weatherResponse.value = OverviewResultData(
                        weatherResponse.hours.getOrNull(0)?.waterTemperature?.getValueBySource(
                            unitSource
                        )?.second ?: 0.0,
                        currentWeatherResponse
                    )
                }
            } else {
                // Cached path. weatherData may be null, and it is passed on as is.
                val weatherData = savedWeather.details.weather
                val timezone = savedWeather.timezone
                val current = Calendar.getInstance().apply {
                    timeZone = TimeZone.getTimeZone(timezone)
                }
                val saved = Calendar.getInstance().apply {
                    timeZone = TimeZone.getTimeZone(timezone)
                    // dt is in seconds and is multiplied into milliseconds, e.g. 1,700,000,000 s
                    // becomes 1,700,000,000,000 ms. A missing dt is treated as 0.
                    timeInMillis = (weatherData?.dt ?: 0) * 1000L
                }

                // Only the day of the year is compared. A saved record from an earlier day
                // therefore triggers another load.
                if (current.get(Calendar.DAY_OF_YEAR) != saved.get(Calendar.DAY_OF_YEAR)) {
                    // Calls getWeather again with an empty station id, which launches a new
                    // coroutine. Whether that one reaches the network depends on what
                    // getSavedStationUseCase returns for that id.
                    getWeather("", stationParameter)
                } else {
                    // First saved hour within one hour of the current time
                    val currentWaveHour = savedWeather.details.windWave?.hours?.firstOrNull {
                        // A fresh calendar is built for every hour the predicate checks, so the
                        // window is always based on the time of evaluation.
                        val currentHour = Calendar.getInstance().apply {
                            timeZone = TimeZone.getTimeZone(DetailsTimezoneProvider.timezone)
                        }
                        // Going back one hour and then forward two gives an inclusive window of
                        // one hour either side of now. For example, at 12:00 it runs from 11:00 to
                        // 13:00, and it.date is compared as epoch milliseconds.
                        currentHour.add(Calendar.HOUR, -1)
                        val from = currentHour.timeInMillis
                        currentHour.add(Calendar.HOUR, 2)
                        val to = currentHour.timeInMillis
                        it.date in from..to
                    }

                    // If no saved hour falls in the window, water temperature becomes 0.0. The row
                    // is still published.
                    _weatherResponse.value = OverviewResultData(
                        currentWaveHour?.waterTemperature?.getValueBySource(unitSource)?.second
                            ?: 0.0,
                        weatherData
                    )
                }
            }
        }
    }

    /**
     * Resolves a string resource through the given Context, so labels follow that context's
     * configuration.
     */
    private fun getOverviewString(context: Context, @StringRes stringRes: Int): String {
        return context.getString(stringRes)
    }

    /**
     * Produces the same eight rows on every call, whether or not weatherResult is null. Missing
     * numbers default to 0 before conversion. Air and feels-like temperatures go through the
     * Kelvin converter, while water temperature goes through the Celsius one.
     */
    fun prepareOverviewData(
        context: Context,
        result: OverviewResultData,
        tempType: TemperatureUnit,
        pressure: PressureUnit,
        speedType: SpeedUnit
    ): MutableList<OverviewBottomData> {
        val weatherResult = result.weatherResult
        // Row order here is the order shown: temperature, feels like, water temperature, humidity,
        // pressure, wind, visibility, cloudiness. Visibility is passed through unconverted and may
        // be null.
        val overviewData = listOf(
            OverviewBottomData(
                R.drawable.ic_temperature,
                getOverviewString(context, R.string.label_temperature),
                WeatherConverter.tempValueByKelvin(
                    tempType,
                    weatherResult?.main?.temp ?: 0.0
                )
            ),
            OverviewBottomData(
                R.drawable.ic_feels_like,
                getOverviewString(context, R.string.label_feels_like),
                WeatherConverter.tempValueByKelvin(
                    tempType,
                    weatherResult?.main?.feels_like ?: 0.0
                )
            ),
            OverviewBottomData(
                R.drawable.ic_water_temperature,
                getOverviewString(context, R.string.label_ocean_water_temp),
                WeatherConverter.tempValueByCelsius(
                    tempType,
                    result.waterTemperature
                )
            ),
            OverviewBottomData(
                R.drawable.ic_humidity,
                getOverviewString(context, R.string.label_humidity),
                "${weatherResult?.main?.humidity ?: 0}${
                    getOverviewString(
                        context,
                        R.string.symbol_percent
                    )
                }"
            ),

            OverviewBottomData(
                R.drawable.ic_pressure,
                getOverviewString(context, R.string.label_pressure),
                WeatherConverter.pressureValue(pressure, weatherResult?.main?.pressure ?: 0)
            ),
            OverviewBottomData(
                R.drawable.ic_wind,
                getOverviewString(context, R.string.label_wind),
                "${WeatherConverter.degreeValue(context, weatherResult?.wind?.deg ?: 0)} ${
                    WeatherConverter.speedValue(
                        speedType,
                        weatherResult?.wind?.speed ?: 0.0
                    )
                }"
            ),
            OverviewBottomData(
                R.drawable.ic_visibility,
                getOverviewString(context, R.string.label_visibility),
                weatherResult?.visibility_value
            ),
            OverviewBottomData(
                R.drawable.ic_clouds,
                getOverviewString(context, R.string.label_cloudiness),
                "${weatherResult?.clouds?.all ?: 0}${
                    getOverviewString(
                        context,
                        R.string.symbol_percent
                    )
                }"
            )
        ).toMutableList()
        // Returned as a MutableList copy of the built list, so the caller can change it without
        // affecting anything held here.
        return overviewData
    }
}
