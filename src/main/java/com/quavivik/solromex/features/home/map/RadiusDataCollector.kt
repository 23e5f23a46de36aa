/*
 * Rebuilds every station marker on the map from a fresh station list. It clears the cluster
 * manager, adds one item per station and then one per newly added custom station, sets the
 * renderer, reclusters and hides progress. It then selects one marker: the one matching the
 * fragment's "id" argument, or else the one matching MapFragment.lastSelectedStationId.
 */
package com.quavivik.solromex.features.home.map

import com.google.maps.android.ui.IconGenerator
import com.quavivik.domain.model.results.weather.Data
import com.quavivik.solromex.features.home.map.model.clusterItem.StationClusterItem
import com.quavivik.solromex.features.home.map.renderer.ClusterStationRenderer

import kotlinx.coroutines.flow.FlowCollector

internal class RadiusDataCollector(
    private val fragment: MapFragment,
) : FlowCollector<List<Data>?> {
    override suspend fun emit(value: List<Data>?) {
        // A null list leaves the map untouched, while an empty list still clears every marker.
        value?.let { stations ->
            fragment.clusterManager.clearItems()
            var selectedMarker: StationClusterItem? = null
            var lastSelectedMarker: StationClusterItem? = null
            val selectedId = fragment.arguments?.get("id")
            val custom = fragment.mDataViewModel.newlyAddedCustomStations.value
            // If several stations share an id, the last match wins, because each match overwrites
            // the variable.
            stations.forEach { station ->
                StationClusterItem(
                    lat = station.latitude,
                    lng = station.longitude,
                    isFavorite = station.is_favorite,
                    id = station.id,
                    name = station.title,
                    custom = station.custom,
                ).let {
                    fragment.clusterManager.addItem(it)
                    if (selectedId == station.id) {
                        selectedMarker = it
                    }
                    if (MapFragment.lastSelectedStationId == station.id) {
                        lastSelectedMarker = it
                    }
                }
            }
            // Custom stations are matched only against the argument id, not lastSelectedStationId.
            // They run after the first list, so a custom match replaces any earlier
            // selectedMarker.
            custom.forEach { station ->
                StationClusterItem(
                    lat = station.latitude,
                    lng = station.longitude,
                    isFavorite = station.is_favorite,
                    id = station.id,
                    name = station.title,
                    custom = station.custom,
                ).let {
                    fragment.clusterManager.addItem(it)
                    if (selectedId == station.id) {
                        selectedMarker = it
                    }
                }
            }
            // mMap must be non-null at this point, or the !! throws.
            fragment.clusterManager.renderer =
                ClusterStationRenderer(
                    context = fragment.requireContext(),
                    map = fragment.mMap!!,
                    clusterManager = fragment.clusterManager,
                    iconGenerator = IconGenerator(fragment.requireContext()),
                )
            fragment.clusterManager.cluster()
            fragment.mMainViewModel.hideProgress()
            // The argument id takes priority and also zooms to its marker. The last selected
            // station is only reselected, without a zoom.
            selectedMarker?.let {
                fragment.handleOnMarkerSelected(it)
                with(fragment) { mMap!!.animateZoomToMarker(it) }
            } ?: run {
                lastSelectedMarker?.let {
                    fragment.handleOnMarkerSelected(it)
                }
            }
            fragment.drawNewlyAddedStations()
        }
    }
}
