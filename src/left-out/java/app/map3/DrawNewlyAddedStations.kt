/*
 * Turns each station list from the view model into cluster items on MapFragment's marker manager,
 * reclustering and showing each item animated as it is added.
 */
package app.map3

import app.map.StationClusterItem
import com.quavivik.domain.model.results.custom.Station
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun MapFragment.drawNewlyAddedStations() {
    stationViewModel.stations().collect(StationCollector(this))
}

private class StationCollector(private val fragment: MapFragment) : FlowCollector<List<Station>> {
    override suspend fun emit(value: List<Station>) {
        // An empty list adds nothing, and each station is clustered on its own.
        value.forEach { station ->
            val clusterItem = StationClusterItem(
                station.latitude, station.longitude, station.is_favorite,
                station.custom, station.title, station.id
            )
            fragment.markerManager.addItem(clusterItem)
            fragment.markerManager.cluster()
            fragment.showStationAnimated(clusterItem)
            return@forEach
        }
    }
}
