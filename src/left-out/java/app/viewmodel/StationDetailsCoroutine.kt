/*
 * Loads a station's forecast and prefers the saved copy. When the first saved value reports
 * isUpToDate, that value's forecast, grouped by day, goes into forecastState and no remote request
 * is made. Otherwise, the details use case is wrapped in a retrying flow; errors go to
 * stationDetailsState, and each forecast is grouped by day into forecastState.
 */
package app.viewmodel

import app.common.createRetryingFlow
import com.quavivik.domain.model.parameters.StationParameter
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first

internal suspend fun stationDetailsCoroutine(
    viewModel: WeatherFooterVM,
    stationId: String,
    stationParameter: StationParameter,
) {
    val localStation =
        viewModel.savedStationUseCase.fetchSavedStation(stationId).first()

    // A null saved station falls through to the remote load; a fresh one with a null forecast sets
    // forecastState to null.
    if (localStation?.isUpToDate() == true) {
        viewModel.forecastState.value =
            localStation.details.forecast?.let { viewModel.groupForecastsByDay(it) }
        return
    }

    val forecastFlow = viewModel.stationDetailsUseCase.invoke(
        stationParameter
    )

    forecastFlow.createRetryingFlow(viewModel.connectionDetector).catch {
        viewModel.stationDetailsState.value = viewModel.mapErrorToResult(it)
    }.collect {
        viewModel.forecastState.value = viewModel.groupForecastsByDay(it)
    }
}
