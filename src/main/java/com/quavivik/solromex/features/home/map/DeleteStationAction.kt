/*
 * After a station is deleted, calls updateStationsLater, removes the current station's marker from
 * the cluster manager, reclusters so the removal shows, and closes the bottom container.
 */
package com.quavivik.solromex.features.home.map

class DeleteStationAction(
    private val fragment: MapFragment
) : () -> Unit {
    override fun invoke() {
        fragment.mDataViewModel.updateStationsLater()
        fragment.clusterManager.removeItem(fragment.currentStation)
        fragment.clusterManager.cluster()
        fragment.closeBottomContainer()
    }
}
