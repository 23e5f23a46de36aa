/*
 * Loads hourly wind and wave forecasts for a station and publishes them as read-only state flows
 * for the header and footer sections of a details screen, along with an error flow. getWeather
 * first tries the saved station's stored hours and, when they are not up to date, calls
 * getWindInternal, which works out a date window from the premium flag and queries the weather use
 * case. The query is split into two concurrent requests when that window exceeds 10 days. Each
 * list of hours is fanned out into four flows: the next upcoming hour, all hours, today's hours
 * and WaveEntry rows. The suspend helpers and the chart builder reuse the same fetch and data for
 * callers outside the flows.
 */
package com.quavivik.solromex.viewModels

import android.content.Context
import android.graphics.Color
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import briridex.nextstack.com.briridex.R
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.quavivik.core.base.BaseViewModel
import com.quavivik.core.model.ErrorResponse
import com.quavivik.core.model.WeatherSource
import com.quavivik.core.utils.PreferencesUtils
import com.quavivik.core.utils.TimeUtils
import com.quavivik.core.utils.WeatherConverter
import com.quavivik.domain.model.parameters.WeatherParameter
import com.quavivik.domain.model.results.wind.Hour
import com.quavivik.domain.model.results.wind.WindWaveResult
import com.quavivik.domain.usecase.BaseUseCase
import com.quavivik.domain.usecase.GetSavedStationUseCase
import com.quavivik.domain.util.network.ConnectionDetector
import com.quavivik.solromex.features.details.DetailsTimezoneProvider
import com.quavivik.solromex.features.details.table.model.WaveEntry
import com.quavivik.solromex.util.dayEndMillis
import com.quavivik.solromex.util.enableDashedHighlightLine
import com.quavivik.solromex.util.midnightMillis
import com.quavivik.solromex.util.nextSameWeekdayMillis
import com.quavivik.solromex.util.prepareLineDataSet
import com.quavivik.solromex.util.previousSameWeekdayMillis
import com.quavivik.solromex.util.reload
import com.quavivik.solromex.util.retryWhenNotConnected
import com.quavivik.solromex.util.roundToPoints
import com.quavivik.solromex.util.weekDayMillisByGap
import java.util.Calendar
import java.util.TimeZone
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow

/**
 * @param connectionDetector - connectionDetector to check internet connectivity
 */
class WindWaveViewModel(
    private val connectionDetector: ConnectionDetector,
    private val weatherBaseUseCase: BaseUseCase<WeatherParameter, Flow<WindWaveResult>>,
    private val getSavedStationUseCase: GetSavedStationUseCase,
) : BaseViewModel() {
    /**
     * Holds only the first hour later than the current instant; null before loading, after
     * clearData, or when no hour lies ahead.
     */
    private val _windHeaderResult = MutableStateFlow<Hour?>(null)
    private val _windFooterResult = MutableStateFlow<List<Hour>?>(null)
    private val _waveHeaderResult = MutableStateFlow<List<Hour>?>(null)
    private val _waveFooterResult = MutableStateFlow<List<WaveEntry>?>(null)
    /**
     * Set from the catch operators in getWindInternal and kept until changeError resets it; the
     * result flows are not cleared when it is set.
     */
    private val _error = MutableStateFlow<ErrorResponse?>(null)

    /**
     * Each public property returns its private MutableStateFlow typed as StateFlow, so only this
     * class writes the values.
     */
    val windHeaderResult: StateFlow<Hour?>
        get() = _windHeaderResult

    val windFooterResult: StateFlow<List<Hour>?>
        get() = _windFooterResult

    val waveHeaderResult: StateFlow<List<Hour>?>
        get() = _waveHeaderResult

    val waveFooterResult: StateFlow<List<WaveEntry>?>
        get() = _waveFooterResult

    val error: StateFlow<ErrorResponse?>
        get() = _error

    /**
     * Method to clear result data
     */
    override fun clearData() {
        // Resets all four result flows to null; the error flow is left unchanged.
        clearWaveData()
        clearWindData()
    }

    /**
     * Calls the reload extension on each of the four result flows but not on the error flow.
     */
    fun reload() {
        _windHeaderResult.reload()
        _windFooterResult.reload()
        _waveHeaderResult.reload()
        _waveFooterResult.reload()
    }

    /**
     * Method to clear wind data, reset last result
     */
    private fun clearWindData() {
        _windHeaderResult.value = null
        _windFooterResult.value = null
    }

    /**
     * Method to clear wave data, reset last result
     */
    private fun clearWaveData() {
        _waveHeaderResult.value = null
        _waveFooterResult.value = null
    }

    /**
     * A StateFlow does not re-emit a value equal to its current one, so resetting to null here
     * lets an equal error reach collectors again later.
     */
    fun changeError() {
        _error.value = null
    }

    /**
     * @latitude - latitude coordinate
     * @param longitude - longitude coordinate
     */
    fun getWeather(
        stationId: String,
        latitude: Double,
        longitude: Double,
        appInPremiumState: Boolean = PreferencesUtils.subscription,
    ) {
        // The saved-station lookup takes only the first value of its flow; an empty flow gives
        // null and falls through to the network fetch.
        viewModelScope.launch(Dispatchers.IO) {
            val res = getSavedStationUseCase.invoke(stationId).firstOrNull()

            (if (res?.isUpToDate() == true) {
                // An up-to-date saved station is served from its stored hours with no request; a
                // missing windWave section becomes an empty list.
                flow { emit(res.details.windWave?.hours ?: emptyList()) }
            } else {
                // Otherwise the hours come from getWindInternal, whose flow emits one list, so the
                // collect body below runs once per call.
                getWindInternal(latitude, longitude, appInPremiumState)
            }).collect {
                // Two child coroutines fill the wind pair and the wave pair independently, so the
                // pairs may update in either order.
                launch {
                    // timeInMillis is the current epoch instant, and the time zone set on the
                    // calendar does not change it; each item's time string is parsed and compared
                    // against it, so 10:00 and 11:00 entries at 10:30 pick 11:00.
                    _windHeaderResult.value =
                        it.firstOrNull { item ->
                            Calendar.getInstance().apply {
                                timeZone = TimeZone.getTimeZone(DetailsTimezoneProvider.timezone)
                            }.timeInMillis < TimeUtils.convertStringToLong(item.time)
                        }

                    _windFooterResult.value = it
                }
                launch {
                    // Keep only the hours of the current day
                    _waveHeaderResult.value =
                        it.filter { item ->
                            item.date in
                                Calendar.getInstance().apply {
                                    // The day range is rebuilt with two new calendars for every
                                    // item, from midnight to day end in the details time zone,
                                    // with both ends included.
                                    timeZone = TimeZone.getTimeZone(DetailsTimezoneProvider.timezone)
                                }.midnightMillis()..Calendar.getInstance().apply {
                                    timeZone = TimeZone.getTimeZone(DetailsTimezoneProvider.timezone)
                                }.dayEndMillis()
                        }

                    // The footer keeps every hour, one WaveEntry per Hour in the same order, not
                    // just today's.
                    _waveFooterResult.value = it.mapToWindWaveEntry()
                }
            }
        }
    }

    /**
     * Suspends until getWindInternal's single list arrives; the work runs in viewModelScope rather
     * than the caller's scope, and because the flow emits once, resume is called once.
     */
    suspend fun getWindDataSync(
        latitude: Double,
        longitude: Double,
        appInPremiumState: Boolean,
    ): List<Hour> =
        suspendCancellableCoroutine { cont ->
            viewModelScope.launch(Dispatchers.IO) {
                getWindInternal(latitude, longitude, appInPremiumState).collect { hours ->
                    cont.resume(hours)
                }
            }
        }

    /**
     * Same bridge as getWindDataSync, but returns the hours mapped to WaveEntry rows.
     */
    suspend fun getWaveDataSync(
        latitude: Double,
        longitude: Double,
        appInPremiumState: Boolean,
    ): List<WaveEntry> =
        suspendCancellableCoroutine { cont ->
            viewModelScope.launch(Dispatchers.IO) {
                getWindInternal(latitude, longitude, appInPremiumState).collect { hours ->
                    cont.resume(hours.mapToWindWaveEntry())
                }
            }
        }

    /**
     * Builds one chart line from the hours: x is the hour of day in the details time zone and y is
     * the wave height for the given source in the user's height unit.
     */
    fun prepareWaveHeaderLineData(
        context: Context,
        source: WeatherSource,
        list: List<Hour>,
    ): LineData {
        // Color of the vertical highlight line drawn when a point is touched.
        val parameterColor =
            ContextCompat.getColor(
                context,
                R.color.chart_vertical_line_color,
            )

        val lineColor =
            ContextCompat.getColor(
                context,
                R.color.color_blue_H,
            )
        // Alpha 60 of 255, about 24% opacity, gives a translucent border of the line color around
        // the highlight circle.
        val lineColorWithOpacity =
            Color.argb(
                60,
                Color.red(lineColor),
                Color.green(lineColor),
                Color.blue(lineColor),
            )
        // One calendar is reused for all items and set to each item's date before its hour is
        // read.
        val calendar =
            Calendar
                .getInstance()
                .apply { timeZone = TimeZone.getTimeZone(DetailsTimezoneProvider.timezone) }

        val values =
            list.map { item ->
                calendar.timeInMillis = item.date
                // getValueBySource yields a pair whose second part is the value; a missing height
                // or value becomes 0f, so gaps plot as zero.
                val v = item.waveHeight?.getValueBySource(source)?.second?.toFloat() ?: 0f
                val converted =
                    WeatherConverter
                        .heightRawValue(PreferencesUtils.heightType, v.toDouble())
                        .toFloat()
                // An item at 14:30 local time gives x = 14f, so two items in the same hour share
                // an x value; the y value is passed through roundToPoints(1).
                Entry(calendar.get(Calendar.HOUR_OF_DAY).toFloat(), converted.roundToPoints(1))
            }

        // The dataset comes from prepareLineDataSet, and only touch-highlight styling is layered
        // on top of it.
        return LineData(
            prepareLineDataSet(context, values).apply {
                // --- selection styling ---
                setDrawVerticalHighlightIndicator(true)

                setDrawHighlightCircleIndicator(true) // circle on touch
                highlightCircleRadius = 10f
                highlightCircleBorderWidth = 10f
                highLightColor = parameterColor // vertical line color
                highLightCircleColor = lineColor
                highLightCircleBorderColor = lineColorWithOpacity

                // Dashed vertical line
                enableDashedHighlightLine()
            },
        )
    }

    /**
     * @latitude - latitude coordinate
     * @param longitude - longitude coordinate
     */
    private suspend fun getWindInternal(
        latitude: Double,
        longitude: Double,
        appInPremiumState: Boolean,
    ): Flow<List<Hour>> {
        // The window is computed in the details time zone; with premium it runs from midnight of
        // previousSameWeekdayMillis to the day end of nextSameWeekdayMillis, otherwise from
        // today's midnight to the day end of weekDayMillisByGap(0).
        val calendar =
            Calendar
                .getInstance()
                .apply { timeZone = TimeZone.getTimeZone(DetailsTimezoneProvider.timezone) }
        val currentDate = calendar.timeInMillis
        calendar.timeInMillis =
            if (appInPremiumState) calendar.previousSameWeekdayMillis() else currentDate
        val startDate = calendar.midnightMillis()

        // The calendar was moved by the start computation, so it is put back to now before the end
        // day is derived.
        calendar.timeInMillis = currentDate
        calendar.timeInMillis =
            if (appInPremiumState) calendar.nextSameWeekdayMillis() else calendar.weekDayMillisByGap(0)
        val endDate = calendar.dayEndMillis()
        // Restored again so the split branch's weekDayMillisByGap(-1) counts from now.
        calendar.timeInMillis = currentDate

        // Milliseconds become minutes, hours and then days with truncating division; a single day
        // from midnight to 23:59:59.999 gives 0, and a window spanning 15 calendar days gives 14,
        // which takes the split branch.
        val daysInterval = ((endDate - startDate) / (1000 * 60) / 60) / 24
        // Up to 10 days of data in one query
        return if (daysInterval <= 10L) {
            // The async is awaited at once inside withContext, so this behaves as one sequential
            // request on the IO dispatcher.
            val response =
                withContext(Dispatchers.IO) {
                    async {
                        // A failure is caught and stored in _error, the flow then completes
                        // without emitting, and firstOrNull yields null, so the result is an empty
                        // list instead of an exception.
                        weatherBaseUseCase
                            .invoke(
                                WeatherParameter(
                                    latitude,
                                    longitude,
                                    startDate,
                                    endDate,
                                    "airTemperature," +
                                        "pressure," +
                                        "cloudCover," +
                                        "currentDirection," +
                                        "currentSpeed," +
                                        "gust,humidity," +
                                        "iceCover," +
                                        "precipitation," +
                                        "snowDepth," +
                                        "seaLevel," +
                                        "swellDirection," +
                                        "swellHeight," +
                                        "swellPeriod," +
                                        "secondarySwellPeriod," +
                                        "secondarySwellDirection," +
                                        "secondarySwellHeight," +
                                        "waterTemperature," +
                                        "waveDirection," +
                                        "waveHeight," +
                                        "wavePeriod," +
                                        "windWaveDirection," +
                                        "windWaveHeight," +
                                        "windWavePeriod," +
                                        "windDirection," +
                                        "windSpeed",
                                ),
                            ).retryWhenNotConnected(connectionDetector)
                            .catch { _error.value = errorHandle(it) }
                            .firstOrNull()
                            ?.data
                            ?.hours
                            .orEmpty()
                    }.await()
                }
            // Wrapped in a cold flow that emits the already fetched list once per collection, with
            // no new request.
            return flow { emit(response) }
        } else {
            // Split the range into two queries: up to the previous day and from today on
            calendar.timeInMillis = calendar.weekDayMillisByGap(-1)
            // The first request covers startDate through the end of the day that
            // weekDayMillisByGap(-1) gives from now.
            val paramsStart =
                WeatherParameter(
                    latitude,
                    longitude,
                    startDate,
                    calendar.dayEndMillis(),
                    "airTemperature," +
                        "pressure," +
                        "cloudCover," +
                        "currentDirection," +
                        "currentSpeed," +
                        "gust,humidity," +
                        "iceCover," +
                        "precipitation," +
                        "snowDepth," +
                        "seaLevel," +
                        "swellDirection," +
                        "swellHeight," +
                        "swellPeriod," +
                        "secondarySwellPeriod," +
                        "secondarySwellDirection," +
                        "secondarySwellHeight," +
                        "waterTemperature," +
                        "waveDirection," +
                        "waveHeight," +
                        "wavePeriod," +
                        "windWaveDirection," +
                        "windWaveHeight," +
                        "windWavePeriod," +
                        "windDirection," +
                        "windSpeed",
                )
            // The calendar is reset to the current time so the second request starts at today's
            // midnight and runs to endDate, leaving no gap with the first.
            calendar.timeInMillis = System.currentTimeMillis()
            val paramsEnd =
                WeatherParameter(
                    latitude,
                    longitude,
                    calendar.midnightMillis(),
                    endDate,
                    "airTemperature," +
                        "pressure," +
                        "cloudCover," +
                        "currentDirection," +
                        "currentSpeed," +
                        "gust,humidity," +
                        "iceCover," +
                        "precipitation," +
                        "snowDepth," +
                        "seaLevel," +
                        "swellDirection," +
                        "swellHeight," +
                        "swellPeriod," +
                        "secondarySwellPeriod," +
                        "secondarySwellDirection," +
                        "secondarySwellHeight," +
                        "waterTemperature," +
                        "waveDirection," +
                        "waveHeight," +
                        "wavePeriod," +
                        "windWaveDirection," +
                        "windWaveHeight," +
                        "windWavePeriod," +
                        "windDirection," +
                        "windSpeed",
                )
            // Both requests run concurrently, and awaitAll returns results in argument order, so
            // index 0 is the earlier range; if one fails, its part is empty and the other part is
            // still used.
            val dataResponse =
                withContext(Dispatchers.IO) {
                    awaitAll(
                        async {
                            weatherBaseUseCase
                                .invoke(paramsStart)
                                .retryWhenNotConnected(connectionDetector)
                                .catch { _error.value = errorHandle(it) }
                                .firstOrNull()
                                ?.data
                                ?.hours
                                .orEmpty()
                        },
                        async {
                            weatherBaseUseCase
                                .invoke(paramsEnd)
                                .retryWhenNotConnected(connectionDetector)
                                .catch { _error.value = errorHandle(it) }
                                .firstOrNull()
                                ?.data
                                ?.hours
                                .orEmpty()
                        },
                    )
                }
            // The earlier range comes first, so the hours stay in chronological order as long as
            // each response is ordered.
            return flow { emit(dataResponse[0] + dataResponse[1]) }
        }
    }

    /**
     * Produces one WaveEntry per Hour and keeps the input order.
     */
    private fun List<Hour>.mapToWindWaveEntry(): List<WaveEntry> = map { WaveEntry(it) }
}
