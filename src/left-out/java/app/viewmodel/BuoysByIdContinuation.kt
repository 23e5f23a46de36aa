/*
 * Loads a buoy station's details for the details screen and publishes them through the view
 * model's stationUpdatesFlow. The id and coordinates are stored first, with 0.0 used for any
 * missing coordinate. A saved station marked up to date is emitted directly and ends the run.
 * Otherwise each result from the buoy use case updates the shared DefaultTimeZoneHolder zone and
 * the coordinates, then clears the UI state. On failure, the error state is set, the zone is taken
 * from a location lookup when it has one, and null is emitted.
 */
package app.viewmodel

import app.common.createRetryingFlow
import com.quavivik.domain.model.mappers.toDetailsData
import com.quavivik.solromex.features.details.DefaultTimeZoneHolder
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first

class BuoysByIdContinuation(
    private val viewModel: DetailsViewModel,
    private val latitude: Double?,
    private val longitude: Double?,
    private val buoyId: String,
) {
    suspend fun run() {
        viewModel.latitude = latitude ?: 0.0
        viewModel.longitude = longitude ?: 0.0
        viewModel.stationId = buoyId
        // A saved station that is still up to date is shown without a network request
        viewModel.getSavedStationUseCase.fetchSavedStation(buoyId).first()?.let { station ->
            if (station.isUpToDate) {
                DefaultTimeZoneHolder.zoneId = station.timezone
                viewModel.latitude = station.latitude
                viewModel.longitude = station.longitude
                station.toDetailsData().also {
                    viewModel.stationUpdatesFlow.emit(it)
                }
                return
            }
        }

        viewModel.getBuoysByIdUseCase(buoyId).createRetryingFlow(viewModel.retryPolicy)
            .catch { e ->
                viewModel.uiStateFlow.value = viewModel.toErrorState(e)

                // The lookup uses the coordinates still on the view model, which are the arguments
                // or 0.0, unless an earlier result has replaced them.
                viewModel.getLocationInformationUseCase.invoke(viewModel.latitude to viewModel.longitude).first()?.let { locationInfo ->
                    DefaultTimeZoneHolder.zoneId = locationInfo.timezone ?: DefaultTimeZoneHolder.zoneId
                } ?: run {
                    DefaultTimeZoneHolder.zoneId = DefaultTimeZoneHolder.zoneId
                }
                viewModel.stationUpdatesFlow.emit(null)
            }.collect { details ->
                DefaultTimeZoneHolder.zoneId = details.timezone
                viewModel.latitude = details.latitude
                viewModel.longitude = details.longitude
                viewModel.stationUpdatesFlow.emit(details)
                // Setting null clears any error state a previous failure left behind.
                viewModel.uiStateFlow.value = null
            }
    }
}
