/*
 * Puts the most recently added station on the map. It takes the last element of the emitted list,
 * turns it into a cluster item, adds it, reclusters, and passes it to handleOnMarkerSelected.
 */
package com.quavivik.solromex.features.home.map

import com.quavivik.domain.model.results.custom.Station
import com.quavivik.solromex.features.home.map.model.clusterItem.StationClusterItem

import kotlinx.coroutines.flow.FlowCollector

internal class NewlyAddedStationsCollector(
    private val fragment: MapFragment,
) : FlowCollector<List<Station>> {
    override suspend fun emit(value: List<Station>) {
        // An empty list has no station to show, so it is skipped.
        if (value.isEmpty()) {
            return
        }
        val lastAddedStation = value.last()
        val item =
            StationClusterItem(
                lat = lastAddedStation.latitude,
                lng = lastAddedStation.longitude,
                isFavorite = lastAddedStation.is_favorite,
                id = lastAddedStation.id,
                name = lastAddedStation.title,
                isCustom = lastAddedStation.custom,
            )
        fragment.clusterManager.addItem(item)
        fragment.clusterManager.cluster()
        fragment.handleOnMarkerSelected(item)
    }
}
