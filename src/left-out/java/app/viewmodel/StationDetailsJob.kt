package app.viewmodel

import com.quavivik.domain.model.parameters.StationParameter
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect

/**
 * Fetches station details for the given parameter and emits the result into [forecastState].
 *
 * Resets [forecastState] to null before setting the new result.
 */
internal suspend fun MapViewModel.stationDetailsJob(parameter: StationParameter) {
    stationDetailsUseCase(parameter)
        .catch {
            // Failures surface through stationState; forecastState keeps its last value.
            stationState.value = it.toErrorState()
        }
        .collect {
            // Clearing first makes collectors see a change even when the new result equals the
            // previous one, since StateFlow drops equal values.
            forecastState.value = null
            forecastState.value = it
        }
}
