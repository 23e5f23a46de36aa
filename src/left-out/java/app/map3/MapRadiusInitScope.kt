/*
 * Launches a collector that rebuilds the station clusters each time Q() emits while the fragment
 * is at least STARTED. Every non-null emission clears the cluster manager and adds an item for
 * each emitted station and each entry of N(), then installs a new renderer and reclusters. A
 * station whose id equals the "id" argument is animated and zoomed to. Failing that, one matching
 * the selected station name is only animated. Each emission also launches DrawNewlyAddedStations
 * on the fragment's lifecycle scope.
 */
package app.map3

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.cluster.ClusterItemRenderer
import app.map.StationClusterItem
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.ui.IconGenerator
import com.quavivik.domain.model.parameters.RadiusParameter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun CoroutineScope.MapRadiusInitScope(fragment: MapBaseFragment) {
    launch {
        // Centre at 0,0 with radius Integer.MAX_VALUE, the largest value an Int can hold.
        val radiusParameter = RadiusParameter(lat = 0.0, lon = 0.0, radius = Integer.MAX_VALUE)
        val distinctFlow = fragment.readStationViewModel().Q(radiusParameter)

        // flowWithLifecycle cancels collection below STARTED and collects the upstream again when
        // the fragment returns to STARTED.
        distinctFlow.flowWithLifecycle(fragment.lifecycle, Lifecycle.State.STARTED).collect {
            if (it == null) return@collect
            fragment.readMarkerClusterManager().clearItems()
            // Null when the fragment has no arguments or no "id" entry.
            val isClick = fragment.arguments?.get("id")
            val stationsToBeRemoved = fragment.readStationViewModel().N().value
            var selectedStationClusterItem: StationClusterItem? = null
            var selectedSearchClusterItem: StationClusterItem? = null
            for (s in it) {
                val stationClusterItem = StationClusterItem(
                    latitude = s.latitude,
                    longitude = s.longitude,
                    is_favorite = s.is_favorite,
                    custom = s.custom,
                    title = s.title,
                    id = s.id
                )
                fragment.readMarkerClusterManager().addItem(stationClusterItem)

                // If several stations match, the last one wins, and a match in the later loop
                // overrides it.
                if (isClick == s.id) {
                    selectedStationClusterItem = stationClusterItem
                }

                if (fragment.readSelectedStationName() == s.id) {
                    selectedSearchClusterItem = stationClusterItem
                }
            }

            // These items are added as well, but only the "id" argument is checked against them,
            // not the selected name.
            for (ns in stationsToBeRemoved) {
                val stationClusterItem = StationClusterItem(
                    latitude = ns.latitude,
                    longitude = ns.longitude,
                    is_favorite = ns.is_favorite,
                    custom = ns.custom,
                    title = ns.title,
                    id = ns.id
                )
                fragment.readMarkerClusterManager().addItem(stationClusterItem)
                if (isClick == ns.id) {
                    selectedStationClusterItem = stationClusterItem
                }
            }

            fragment.readMarkerClusterManager().setRenderer(
                ClusterItemRenderer(
                    fragment.requireContext(),
                    fragment.readMap(),
                    fragment.readMarkerClusterManager(),
                    IconGenerator(fragment.requireContext())
                )
            )
            fragment.readMarkerClusterManager().cluster()
            fragment.readUserViewModel().u()

            // A match on the "id" argument takes precedence; a name match is only animated,
            // without moving the camera.
            if (selectedStationClusterItem != null) {
                fragment.showStationAnimated(selectedStationClusterItem)
                fragment.readMap().animateCamera(
                    CameraUpdateFactory.newLatLngZoom(
                        LatLng(
                            selectedStationClusterItem.latitude,
                            selectedStationClusterItem.longitude
                        ), 30f
                    )
                )
            } else if (selectedSearchClusterItem != null) {
                fragment.showStationAnimated(selectedSearchClusterItem)
            }

            fragment.lifecycleScope.launch {
                DrawNewlyAddedStations(fragment)
            }
        }
    }
}
