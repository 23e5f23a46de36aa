/*
 * Mirrors the favorite removal handler for adding. Each non-null result restores the header views
 * and hides both loaders. On success, the selected station's marker is swapped for a copy marked
 * as favorite.
 */
package app.map3

import kotlinx.coroutines.flow.FlowCollector
import android.widget.ProgressBar
import com.quavivik.domain.model.results.AddDeleteFavoriteResult
import com.quavivik.solromex.R

internal suspend fun MapFragment.initAddFavorite() {
    stationViewModel.addFavoriteResults().collect(AddFavoriteCollector(this))
}

private class AddFavoriteCollector(private val fragment: MapFragment) : FlowCollector<AddDeleteFavoriteResult?> {
    override suspend fun emit(value: AddDeleteFavoriteResult?) {
        // Null emissions are skipped.
        value?.let { result ->
            ToastHelper.fadeIn(fragment.binding.containerBottomSheet.findViewById(R.id.animation_view))
            ToastHelper.fadeIn(fragment.binding.containerBottomSheet.findViewById(R.id.headerText))
            fragment.binding.containerBottomSheet.findViewById<ProgressBar?>(R.id.loader)?.let { ToastHelper.hide(it) }
            fragment.binding.containerBottomSheet.findViewById<ProgressBar?>(R.id.loader2)?.let { ToastHelper.hide(it) }

            // A failed result leaves the map and selection as they were, with only the loading
            // views reset.
            if (result.success) {
                fragment.selectedStation?.let { station ->
                    fragment.setFavoriteState(true)
                    fragment.updateLocationIcon(true)
                    // The old marker is removed before selectedStation is replaced, because the
                    // removal reads that field.
                    fragment.markerManager.removeItem(fragment.selectedStation)
                    val newItem = station.copy()
                    newItem.isFavorite = true
                    fragment.selectedStation = newItem
                    fragment.markerManager.addItem(newItem)
                    fragment.markerManager.cluster()
                }
            }
        }
    }
}
