/*
 * Reacts to a chosen map coordinate: it requests location information for it and swaps out a
 * selected marker that sits elsewhere. It places a marker at the coordinate if none remains, then
 * shows the marker's info and the station card.
 */
package app.map3

import com.google.android.gms.maps.model.LatLng

suspend fun MapCoordinateSelectedScope(
    fragment: MapBaseFragment,
    latLng: LatLng,
) {
    fragment.readMapViewModel().fetchLocationInformation(location = latLng)
    val selectedMarker = fragment.readMapViewModel().selectedMarkerState.value
    if (selectedMarker != null && selectedMarker.position != latLng) {
        selectedMarker.remove()
        fragment.readMapViewModel().setSelectedMarker(marker = null)
    }

    // Also true right after a marker at another position was removed above.
    if (fragment.readMapViewModel().selectedMarkerState.value == null) {
        fragment.placeMarker(latLng)
    }

    fragment.readMapViewModel().selectedMarkerState.value?.let { markerState ->
        fragment.readMapViewModel().showMarkerInfo(markerState)
        fragment.readMapViewModel().markerInfoState.value?.let {
            fragment.showSelectedStation(it)
        }
    }
}
