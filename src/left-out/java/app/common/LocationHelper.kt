/*
 * Manages coarse-location permission and location fetching for a fragment, reporting through three
 * optional callbacks that the owner sets. Permission state comes from the constructor check,
 * refreshPermissionState and onRequestPermissionsResult, which the owner must forward from the
 * fragment. Once permission is granted, each of these paths reports (true, false), asks the fused
 * client for the last location and then checks GPS. A null last location makes onLocationChanged
 * start continuous updates delivered through LocationUpdateCallback, while a real fix goes
 * straight to locationCallback. Notification permission on Android 13 and later is a separate flow
 * through the supplied launcher.
 */
package app.common

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Build
import android.os.Looper
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.ui.listeners.NavigationItemListener
import app.ui.main.ListenerAdapter
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest

internal class LocationHelper(
    private val fragment: Fragment,
    private val notificationResultLauncher: ActivityResultLauncher<String>,
    private val fusedLocationProviderClient: FusedLocationProviderClient,
    private val locationRequest: LocationRequest
) {
    private var errorCallback: ((Exception) -> Unit)? = null
    private var locationCallback: ((Location) -> Unit)? = null
    /**
     * The first argument is true when permission is granted. It is also false when the GPS
     * provider is off. The second argument is true only after a denial for which the system would
     * no longer show a rationale.
     */
    private var permissionCallback: ((Boolean, Boolean) -> Unit)? = null

    /**
     * Evaluated once at construction, so the fragment must already be attached, because
     * requireContext throws otherwise.
     */
    private var hasLocationPermission = ContextCompat.checkSelfPermission(
        fragment.requireContext(),
        Manifest.permission.ACCESS_COARSE_LOCATION
    ) == PackageManager.PERMISSION_GRANTED

    /**
     * Set only once a result for this request code has arrived. It gates both the automatic prompt
     * in requestLocation and the denial report in refreshPermissionState.
     */
    private var permissionRequested = false
    private var rationaleShown = false

    /**
     * If permission is held, runs the same sequence as a grant. If it is not held and a request
     * was already answered, reports a denial. If it was never requested, it reports nothing and
     * leaves hasLocationPermission unchanged.
     */
    fun refreshPermissionState() {
        val fragment = fragment
        val hasPermission = ContextCompat.checkSelfPermission(
            fragment.requireContext(),
            Manifest.permission.ACCESS_COARSE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED

        if (hasPermission) {
            hasLocationPermission = true
            permissionCallback?.invoke(true, false)
            requestLastLocation()
            checkGpsEnabled()
        } else if (permissionRequested) {
            hasLocationPermission = false
            permissionCallback?.invoke(
                false,
                !fragment.shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION)
            )
        }
    }

    /**
     * Without forceRequest, only the first call before any answer prompts the user. After a
     * denial, requestLocation(false) does nothing, while requestLocation(true) prompts again.
     */
    fun requestLocation(forceRequest: Boolean) {
        if (hasLocationPermission) {
            permissionCallback?.invoke(true, false)
            requestLastLocation()
            checkGpsEnabled()
        } else if (!hasLocationPermission && (forceRequest || !permissionRequested)) {
            fragment.requestPermissions(
                arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION), LOCATION_PERMISSION_REQUEST_CODE
            )
        }
    }

    /**
     * Only reached after permission has been confirmed, which is why the lint check is suppressed.
     */
    @SuppressLint("MissingPermission")
    private fun requestLastLocation() {
        val lastLocationTask = fusedLocationProviderClient.lastLocation
        // Dispatch id 0 routes the successful result, which may be null, into onLocationChanged.
        val dispatchFunction = DispatchFunction(this, 0)
        lastLocationTask.addOnSuccessListener(NavigationItemListener(dispatchFunction))
        lastLocationTask.addOnFailureListener(ListenerAdapter(this, 2))
    }

    private fun checkGpsEnabled() {
        val locationManager =
            fragment.requireActivity().getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Runs after the (true, false) report has already been sent, so with GPS off the
        // permission callback sees (true, false) followed by (false, false).
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            permissionCallback?.invoke(false, false)
        }
    }

    fun requestNotificationPermission() {
        // Below API 33 nothing happens.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val fragment = fragment
            if (ContextCompat.checkSelfPermission(
                    fragment.requireContext(),
                    Manifest.permission.POST_NOTIFICATIONS
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                // In the rationale branch the method only sets rationaleShown and recurses once.
                // The recursion finds the flag set and returns, so only the other branch launches
                // the request.
                if (fragment.shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                    if (!rationaleShown) {
                        rationaleShown = true
                        requestNotificationPermission()
                    }
                } else {
                    notificationResultLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                }
            }
        }
    }

    fun onLocationError(exception: Exception) {
        errorCallback?.invoke(exception)
    }

    fun onLocationChanged(location: Location?) {
        // No cached fix is available, so the method registers for continuous updates on the main
        // looper. Each null result registers another LocationUpdateCallback.
        if (location == null) {
            val looper = Looper.getMainLooper()
            fusedLocationProviderClient.requestLocationUpdates(
                locationRequest,
                LocationUpdateCallback(this),
                looper
            )
        } else {
            locationCallback?.invoke(location)
        }
    }

    fun onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
        if (requestCode == LOCATION_PERMISSION_REQUEST_CODE) {
            permissionRequested = true

            // An empty grantResults, as when the request is interrupted, counts as a denial.
            if (grantResults.isEmpty() || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                permissionCallback?.invoke(
                    false,
                    !fragment.shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION)
                )
            } else {
                hasLocationPermission = true
                permissionCallback?.invoke(true, false)
                requestLastLocation()
                checkGpsEnabled()
            }
        }
    }

    fun setErrorCallback(callback: ((Exception) -> Unit)?) {
        errorCallback = callback
    }

    fun setLocationCallback(callback: ((Location) -> Unit)?) {
        locationCallback = callback
    }

    fun setPermissionCallback(callback: ((Boolean, Boolean) -> Unit)?) {
        permissionCallback = callback
    }

    fun hasLocationPermission(): Boolean {
        return hasLocationPermission
    }

    fun getLocationCallback(): ((Location) -> Unit)? {
        return locationCallback
    }


    companion object {
        /**
         * Must match the code that the owner forwards into onRequestPermissionsResult.
         */
        private const val LOCATION_PERMISSION_REQUEST_CODE = 44
    }
}
