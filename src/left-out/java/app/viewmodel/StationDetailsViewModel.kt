/*
 * Holds the station details screen state: an error value and a grouped forecast list. Each is
 * exposed read-only as a StateFlow over an internal mutable one. loadStationDetails starts
 * StationDetailsCoroutine in viewModelScope; that coroutine receives this view model and can write
 * the mutable states. groupForecastsByDay turns a ForecastResult into one list item per day.
 */
package app.viewmodel

import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.common.refreshValue
import app.model.ErrorResponse
import app.model.ListItem
import app.network.ConnectionDetector
import com.quavivik.domain.model.parameters.StationParameter
import com.quavivik.domain.model.results.forecast.ForecastResult
import com.quavivik.solromex.features.details.DefaultTimeZoneHolder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import java.util.Calendar
import java.util.TimeZone
import usecase.GetSavedStationUseCase
import usecase.UseCase

class StationDetailsViewModel(
    internal val connectionDetector: ConnectionDetector,
    internal val stationDetailsUseCase: UseCase<in StationParameter, out Flow<ForecastResult>>,
    internal val getSavedStationUseCase: GetSavedStationUseCase,
) : BaseViewModel() {

    internal val forecastState: MutableStateFlow<List<ListItem>?> = MutableStateFlow(null)
    internal val stationDetailsState: MutableStateFlow<ErrorResponse?> = MutableStateFlow(null)

    /**
     * The getters hand out the same mutable instances typed as read-only, so outside callers can
     * observe but not assign.
     */
    val stationDetailsFlow: StateFlow<ErrorResponse?> get() = stationDetailsState
    val forecastFlow: StateFlow<List<ListItem>?> get() = forecastState

    /**
     * Groups entries by day of month in the zone from DefaultTimeZoneHolder. groupBy keeps the
     * order in which each day first appears, so the output follows the input order.
     */
    fun groupForecastsByDay(
        input: ForecastResult
    ): ArrayList<ListItem> {
        return input.list
            .groupBy {
                Calendar.getInstance().apply {
                    timeZone = TimeZone.getTimeZone(DefaultTimeZoneHolder.getZoneId())
                    // dt is seconds since the epoch; the 1000L keeps the product in Long, so
                    // 1700000000 becomes 1700000000000 ms.
                    timeInMillis = it.dt * 1000L
                }.get(Calendar.DAY_OF_MONTH)
            }
            .map { (day, list) ->
                ListItem(
                    day = day,
                    list = list.map {
                        // Only the first weather entry is used; an empty weather list makes
                        // first() throw NoSuchElementException.
                        ListItem.ListSection(
                            weatherId = it.weather.first().id,
                            description = it.weather.first().description,
                            temp = it.main.temp,
                            dtTxt = it.dt_txt,
                        )
                    }
                )
            }
            .toCollection(ArrayList())
    }

    /**
     * Null means no forecast is held, and collectors of forecastFlow receive null.
     */
    fun clearForecast() {
        forecastState.value = null
    }

    fun loadStationDetails(
        stationId: String,
        stationParameter: StationParameter?
    ) {
        // The launched job is cancelled when the view model is cleared; a null stationParameter is
        // passed on unchanged.
        viewModelScope.launch {
            StationDetailsCoroutine(this@StationDetailsViewModel, stationId, stationParameter).run()
        }
    }

    fun releaseForecastState() {
        refreshValue(forecastState)
    }
}
