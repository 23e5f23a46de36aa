/*
 * Exposes a station to the map clustering library, deriving its position from lat and lng and
 * leaving title, snippet and z-index null.
 */
package com.quavivik.solromex.features.home.map.model.clusterItem

import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.ClusterItem

data class StationClusterItem(
    var lat: Double,
    var lng: Double,
    var isFavorite: Boolean,
    val custom: Boolean,
    var name: String,
    var id: String
) :
    ClusterItem {
    /**
     * Builds a new LatLng on each call, so edits to lat or lng take effect at once.
     */
    override fun getPosition(): LatLng = LatLng(lat, lng)

    override fun getTitle(): String? = null

    override fun getSnippet(): String? = null

    override fun getZIndex(): Float? = null
}
