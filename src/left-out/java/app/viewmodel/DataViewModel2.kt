/*
 * Holds a daily forecast and an error in state flows that callers see only as read-only StateFlow.
 * Loading starts a coroutine in viewModelScope and hands the view model, station id and parameter
 * to GetStationDetailsCoroutine. The companion runs PrepareLineDataCoroutine over a forecast list.
 */
package app.viewmodel

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.common.refreshValue
import app.model.ErrorResponse
import app.network.ConnectionDetector
import com.quavivik.domain.model.parameters.StationParameter
import com.quavivik.domain.model.results.forecast.ForecastDailyResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import usecase.GetSavedStationUseCase
import usecase.UseCase

class DataViewModel2 (
    private val connectionDetector: ConnectionDetector,
    private val dailyForecastUC: UseCase<StationParameter, Flow<ForecastDailyResult>>,
    private val getSavedStationUseCase: GetSavedStationUseCase
) : BaseViewModel() {

    /**
     * Starts as null until a forecast is set, and clearForecast puts it back to null.
     */
    private val forecast = MutableStateFlow<ForecastDailyResult?>(null)
    private val errorState = MutableStateFlow<ErrorResponse?>(null)

    /**
     * The return type hides the mutable flow, so only this class can write the value.
     */
    fun getForecast(): StateFlow<ForecastDailyResult?> = forecast
    fun getErrorState(): StateFlow<ErrorResponse?> = errorState

    fun loadForecast(stationId: String, parameter: StationParameter?) {
        // The job is tied to viewModelScope, so it is cancelled when the view model is cleared.
        viewModelScope.launch {
            GetStationDetailsCoroutine(this@DataViewModel2, stationId, parameter).run()
        }
    }

    fun refreshForecast() {
        forecast.refreshValue()
    }

    fun clearForecast() {
        forecast.value = null
    }

    companion object {
        /**
         * Suspends the caller while prepare() runs on Dispatchers.IO, then returns whatever it
         * yields.
         */
        suspend fun storeFavorites(context: Context, list: List<ForecastDailyResult>): Any =
            withContext(Dispatchers.IO) { PrepareLineDataCoroutine(context, list).prepare() }
    }
}
