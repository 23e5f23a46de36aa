/*
 * Applies a confirmed rename to the current station. It updates the data view model, swaps the
 * station's cluster item for a renamed copy, selects that copy and reclusters. It does nothing
 * when no station is current.
 */
package com.quavivik.solromex.features.home.map

class EditStationAction(
    private val fragment: MapFragment,
    private val stationId: String,
    private val text: String
) : () -> Unit {
    override fun invoke() {
        val station = fragment.currentStation
        station?.let {
            fragment.mDataViewModel.editCustomStation(stationId, text)
            // The old item is removed before the copy is added, so the manager never holds both
            // markers.
            fragment.clusterManager.removeItem(it)
            val copy = it.copy(name = text)
            fragment.currentStation = copy
            copy.isFavorite = it.isFavorite
            fragment.clusterManager.addItem(copy)
            fragment.handleOnMarkerSelected(copy)
            fragment.clusterManager.cluster()
        }
    }
}
