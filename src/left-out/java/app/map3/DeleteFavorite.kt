/*
 * Reacts to results of removing a favorite station. Every non-null result restores the bottom
 * sheet's header views and hides both loaders. A successful result also rebuilds the selected
 * station's marker as a non-favorite. The collect call suspends for as long as the flow keeps
 * emitting.
 */
package app.map3

import kotlinx.coroutines.flow.FlowCollector
import android.widget.ProgressBar
import com.quavivik.domain.model.results.AddDeleteFavoriteResult
import com.quavivik.solromex.R

internal suspend fun MapFragment.initDeleteFavorite() {
    stationViewModel.deleteFavoriteResults().collect(DeleteFavoriteCollector(this))
}

private class DeleteFavoriteCollector(private val fragment: MapFragment) : FlowCollector<AddDeleteFavoriteResult?> {
    override suspend fun emit(value: AddDeleteFavoriteResult?) {
        value?.let { result ->
            ToastHelper.fadeIn(fragment.binding.containerBottomSheet.findViewById(R.id.animation_view))
            ToastHelper.fadeIn(fragment.binding.containerBottomSheet.findViewById(R.id.headerText))
            fragment.binding.containerBottomSheet.findViewById<ProgressBar?>(R.id.loader)?.let { ToastHelper.hide(it) }
            fragment.binding.containerBottomSheet.findViewById<ProgressBar?>(R.id.loader2)?.let { ToastHelper.hide(it) }

            if (result.success) {
                // Without a selected station, nothing changes on the map.
                fragment.selectedStation?.let { station ->
                    fragment.setFavoriteState(false)
                    fragment.updateLocationIcon(false)
                    // The removal reads the old selectedStation, so it must come before the
                    // reassignment below, or the favorite marker would stay.
                    fragment.markerManager.removeItem(fragment.selectedStation)
                    val newItem = station.copy()
                    newItem.isFavorite = false
                    fragment.selectedStation = newItem
                    fragment.markerManager.addItem(newItem)
                    fragment.markerManager.cluster()
                }
            }
        }
    }
}
