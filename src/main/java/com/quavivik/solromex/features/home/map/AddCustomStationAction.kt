/*
 * Turns a map cluster item into a custom Station and hands it to the data view model to add. It
 * then removes the temporary custom-station marker from the map.
 */
package com.quavivik.solromex.features.home.map

import com.quavivik.domain.model.results.custom.Station
import com.quavivik.solromex.features.home.map.model.clusterItem.StationClusterItem

internal class AddCustomStationAction(
    private val item: StationClusterItem,
    private val fragment: MapFragment,
) : () -> Unit {
    override fun invoke() {
        val lastSelectedLocationInfo = fragment.mViewModel.lastSelectedLocationInfo.value
        // The timezone comes from the last selected location. It falls back to "UTC" when that
        // info or its timezone is null.
        val timezone = lastSelectedLocationInfo?.timezone ?: "UTC"

        fragment.mDataViewModel.addCustomStation(
            data = Station(
                null,
                custom = true,
                id = item.id,
                is_favorite = item.isFavorite,
                latitude = item.lat,
                longitude = item.lng,
                title = item.name,
                timezone = timezone,
            ),
        )
        fragment.mViewModel.customStationMarker.value?.remove()
    }
}
