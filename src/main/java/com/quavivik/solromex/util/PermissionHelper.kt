/*
 * Manages a Fragment's coarse location permission, finds the device location and asks for the
 * notification permission. tryToRetrieveLocation either reports a grant and looks up the location,
 * or asks for the permission. The host fragment must pass the result to
 * onRequestPermissionsResult, which continues the same way or reports a denial. A location comes
 * from the last known fix or, if there is none, from an update subscription. The fragment's
 * ON_DESTROY removes that subscription.
 */
package com.quavivik.solromex.util

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Build
import android.os.Looper

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult

/**
 * Wrapper class for location request.
 */
class PermissionHelper(
    private val fragment: Fragment,
    private val notificationResultLauncher: ActivityResultLauncher<String>,
    private val fusedLocationProviderClient: FusedLocationProviderClient,
    private val locationRequest: LocationRequest
) {
    var onLocationResult: ((Location) -> Unit)? = null
    var onLocationFailed: ((Throwable) -> Unit)? = null
    var onLocationPermissionChecked: ((isGranted: Boolean, doNotAskAgain: Boolean) -> Unit)? =
        null
    /**
     * Set at construction, which calls fragment.requireContext(), so the fragment must already be
     * attached; permissionHelper delays construction with lazy for this reason.
     */
    var isLocationPermissionProvided = isLocationPermissionGranted()
        private set

    /**
     * Inverted and passed as doNotAskAgain: after a plain denial this is true, so the report is
     * (false, false); after a "don't ask again" denial it is false, so the report is (false,
     * true).
     */
    private val canRequestLocationAgain: Boolean
        get() = fragment.shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION)

    /**
     * Only onRequestPermissionsResult sets this. Once it is set, tryToRetrieveLocation asks again
     * only when called with ignorePreviousResults.
     */
    private var isLocationPermissionRequested = false
    private var isNotifPermissionRequested = false

    /**
     * Holds at most one active update subscription, so stopLocationUpdates can remove it by
     * reference.
     */
    private var locationCallback: LocationCallback? = null

    init {
        // Ties the update subscription to the fragment's lifecycle so updates stop when the
        // fragment is destroyed.
        fragment.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                stopLocationUpdates()
            }
        })
    }

    private fun stopLocationUpdates() {
        locationCallback?.let { fusedLocationProviderClient.removeLocationUpdates(it) }
        locationCallback = null
    }

    /**
     * Method to try to get user location.
     */
    fun tryToRetrieveLocation(ignorePreviousResults: Boolean = false) {
        // The granted report comes first, so with GPS off the listener's last report is the
        // GPS check's (false, false).
        if (isLocationPermissionProvided) {
            onLocationPermissionChecked?.invoke(true, false)
            getCurrentLocation()
            checkGps()
        } else if (!isLocationPermissionProvided &&
            (ignorePreviousResults || !isLocationPermissionRequested)
        ) {
            // The platform sends the answer to the fragment, not to this class.
            fragment.requestPermissions(
                arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION),
                LOCATION_REQUEST_CODE
            )
        }
    }

    /**
     * Method to handle the result of the location permission request.
     */
    fun onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
        if (requestCode == LOCATION_REQUEST_CODE) {
            isLocationPermissionRequested = true
            // An empty grantResults, as when the request is interrupted, counts as a denial.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                isLocationPermissionProvided = true
                onLocationPermissionChecked?.invoke(true, false)
                getCurrentLocation()
                checkGps()
            } else {
                onLocationPermissionChecked?.invoke(false, !canRequestLocationAgain)
            }
        }
    }

    /**
     * Function to check location permission.
     * A denial is only reported if the permission was requested before.
     */
    fun checkLocationPermission() {
        // Reads the live permission state, not the cached flag, so a grant made outside this
        // class's request is still picked up.
        val isGranted = isLocationPermissionGranted()
        if (isGranted) {
            isLocationPermissionProvided = true
            // As in tryToRetrieveLocation, the granted report comes before the location lookup and
            // the GPS check.
            onLocationPermissionChecked?.invoke(true, false)
            getCurrentLocation()
            checkGps()
        } else if (!isGranted &&
            isLocationPermissionRequested
        ) {
            // Keeps the cached flag correct if the permission was revoked after an earlier grant.
            isLocationPermissionProvided = false
            onLocationPermissionChecked?.invoke(false, !canRequestLocationAgain)
        }
    }

    /**
     * Function to check push notifications permission.
     */
    fun checkNotificationPermission() {
        // POST_NOTIFICATIONS is a runtime permission only from API 33, so older devices are never
        // asked.
        if (Build.VERSION.SDK_INT >= 33) {
            if (ContextCompat.checkSelfPermission(
                    fragment.requireContext(),
                    Manifest.permission.POST_NOTIFICATIONS
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                if (fragment.shouldShowRequestPermissionRationale(
                        Manifest.permission.POST_NOTIFICATIONS
                    )
                ) {
                    // The flag is set at most once per helper, so the recursive call ends after
                    // one more pass.
                    if (!isNotifPermissionRequested) {
                        isNotifPermissionRequested = true
                        checkNotificationPermission()
                    }
                } else {
                    // Directly ask for the permission
                    notificationResultLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                }
            }
        }
    }

    /**
     * Function to check if location permission was granted.
     *
     * @return - true if granted and false if not.
     */
    private fun isLocationPermissionGranted(): Boolean {
        return ContextCompat.checkSelfPermission(
            fragment.requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Method to get user location.
     */
    @SuppressLint("MissingPermission")
    private fun getCurrentLocation() {
        // lastLocation can succeed with a null location. That case falls back to live updates,
        // while a failed task goes to onLocationFailed.
        fusedLocationProviderClient.lastLocation.addOnSuccessListener { location ->
            if (location == null) {
                //no last known location, request location updates instead.
                requestLocationUpdates()
            } else {
                onLocationResult?.invoke(location)
            }
        }.addOnFailureListener { exception ->
            onLocationFailed?.invoke(exception)
        }
    }

    /**
     * Method to request location updates.
     */
    @SuppressLint("MissingPermission")
    private fun requestLocationUpdates() {
        // Removes any earlier callback first so that repeated calls never leave two subscriptions
        // delivering locations.
        stopLocationUpdates()
        locationCallback = object : LocationCallback() {
            override fun onLocationResult(locations: LocationResult) {
                for (location in locations.locations) {
                    // A batch of N locations causes N separate onLocationResult calls, in order.
                    onLocationResult?.invoke(location)
                }
            }
        }
        // Uses the main looper, so the callback and onLocationResult run on the main thread.
        fusedLocationProviderClient.requestLocationUpdates(
            locationRequest,
            locationCallback!!,
            Looper.getMainLooper()
        )
    }

    /**
     * Function to check GPS status.
     * If gps is disabled - report it through onLocationPermissionChecked.
     */
    private fun checkGps() {
        //gps is disabled
        if (!(fragment.requireActivity().getSystemService(Context.LOCATION_SERVICE) as LocationManager).isProviderEnabled(
                LocationManager.GPS_PROVIDER
            )
        ) {
            // Sent after the earlier (true, false) report, so listeners must treat the last report
            // as current.
            onLocationPermissionChecked?.invoke(false, false)
        }
    }

    companion object {
        /**
         * onRequestPermissionsResult ignores results with any other request code.
         */
        const val LOCATION_REQUEST_CODE = 44
    }
}

fun Fragment.permissionHelper(
    provideFusedLocationProviderClient: () -> FusedLocationProviderClient,
    provideLocationRequest: () -> LocationRequest
): Lazy<PermissionHelper> {
    // The launcher is registered as soon as this is called, outside lazy, because
    // registerForActivityResult must run before the fragment reaches STARTED. Its result callback
    // does nothing.
    val requestPermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { /* Do nothing */ }

    // Builds the helper and calls both providers on first access, when the fragment can supply a
    // context.
    return lazy {
        PermissionHelper(
            this,
            requestPermissionLauncher,
            provideFusedLocationProviderClient(),
            provideLocationRequest(),
        )
    }
}
