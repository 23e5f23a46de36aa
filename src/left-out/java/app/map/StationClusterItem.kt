/*
 * Map item for a station whose LatLng position is rebuilt from lat and lng on every call.
 */
package app.map

import com.google.android.gms.maps.model.LatLng
import x6.b_2

data class StationClusterItem(
    var lat        : Double,
    var lng        : Double,
    var isFavorite : Boolean,
    val custom     : Boolean,
    var name       : String,
    var id         : String
) : b_2 {
    override fun getPosition(): LatLng = LatLng(lat, lng)
}
