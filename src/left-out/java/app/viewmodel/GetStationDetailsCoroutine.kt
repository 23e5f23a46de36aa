/*
 * Fills the view model's forecast state for one station, preferring the saved copy. The first
 * value from the saved-station flow decides the path. When that value is missing or not up to
 * date, the daily forecast use case is collected through a retrying flow tied to the connection
 * detector. Any error from that flow is mapped into errorState.
 */
package app.viewmodel

import app.common.createRetryingFlow
import com.quavivik.domain.model.parameters.StationParameter
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first

/**
 * Coroutine-based implementation for getting station details from repository
 * Handles cache checking and network fetching
 */
internal class GetStationDetailsCoroutine(
    private val viewModel: DataViewModel2,
    private val stationId: String,
    private val parameter: StationParameter
) {
    
    suspend fun run() {
        val station = viewModel.savedStationUseCase.fetchSavedStation(stationId).first()
        // A null station also takes the fetch path, because null?.isUpToDate is not true.
        if (station?.isUpToDate != true) {
            val stationDetails = viewModel.dailyForecastUseCase(parameter)

            stationDetails
                .createRetryingFlow(viewModel.connectionDetector)
                .catch { err -> 
                    viewModel.errorState.value = viewModel.mapError(err)
                }
                .collect {
                    viewModel.forecast.value = it
                }
        } else {
            station?.run {
                // The saved station's own daily forecast is used with no network call.
                viewModel.forecast.value = details.forecastDaily
            }
        }
    }
}
