package app.viewmodel

import com.quavivik.domain.model.parameters.AddCustomStationParameter
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect

/**
 * Executes the add-custom-station use case for the given parameter.
 *
 * Errors are mapped into [stationState]. On success, updates the [MapViewModel]'s marker info
 * state with the new station data and calls [onCustomStationAdded].
 */
internal suspend fun MapViewModel.addCustomStationJob(parameter: AddCustomStationParameter, onCustomStationAdded: () -> Unit) {
    addCustomStationUseCase(parameter)
        .catch {
            // Errors go to stationState, not markerInfoState, so the marker keeps its previous
            // data.
            stationState.value = it.toErrorState()
        }
        .collect { result ->
            markerInfoState.value?.apply {
                updateId(result.station.id)
                updateName(result.station.title)
                updateIsFavorite(result.station.is_favorite)
                updateLatitude(result.station.latitude)
                updateLongitude(result.station.longitude)
                // Runs only when markerInfoState holds a value; with null, the callback is never
                // called.
                onCustomStationAdded.invoke()
            }
            println(result.success)
        }
}
