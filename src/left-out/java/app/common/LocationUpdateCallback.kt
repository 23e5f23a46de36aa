/*
 * Forwards each location in every update batch, in order, to the helper's current
 * locationCallback, reading it again per location so that replacing or clearing the callback takes
 * effect immediately.
 */
package app.common

import android.location.Location
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult

internal class LocationUpdateCallback(
    private val locationHelper: LocationHelper
) : LocationCallback() {

    override fun onLocationResult(locationResult: LocationResult) {
        locationResult.locations.forEach { location ->
            locationHelper.getLocationCallback()?.invoke(location)
        }
    }
}
