/*
 * Builds a PermissionHelper on demand with a fused location client and a high-accuracy location
 * request. The client comes from the map fragment's context, so invoke must run only after that
 * fragment is attached, because requireContext throws before then.
 */
package com.quavivik.solromex.features.home.map

import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.quavivik.solromex.util.PermissionHelper

class PermissionHelperFactory(
    private val fragment: Fragment,
    private val launcher: ActivityResultLauncher<Array<String>>,
    private val mapFragment: MapFragment
) : () -> PermissionHelper {
    override fun invoke(): PermissionHelper {
        val fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(
            mapFragment.requireContext()
        )
        val locationRequest = LocationRequest.create().apply {
            priority = LocationRequest.PRIORITY_HIGH_ACCURACY
            // The interval is in milliseconds, so updates are requested every 20 seconds.
            interval = 20000
        }
        return PermissionHelper(
            fragment = fragment,
            launcher = launcher,
            mFusedClient = fusedLocationProviderClient,
            locationRequest = locationRequest
        )
    }
}
