package com.quavivik.solromex.util

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest

/**
 * The launcher is registered right away because registration has to happen while the fragment is
 * being set up. The helper and its providers are only created on first access.
 */
fun Fragment.permissionHelper(
    provideFusedLocationProviderClient: () -> FusedLocationProviderClient,
    provideLocationRequest: () -> LocationRequest
): Lazy<PermissionHelper> {
    val requestPermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { /* Do nothing */ }

    // Lazy, so the two providers are only called when the helper is first used.
    return lazy {
        PermissionHelper(
            this,
            requestPermissionLauncher,
            provideFusedLocationProviderClient(),
            provideLocationRequest(),
        )
    }
}
