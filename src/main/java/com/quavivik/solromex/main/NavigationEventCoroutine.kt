/*
 * On each login-success event, refreshes stations and navbar tabs, then navigates by the emitted
 * id.
 */
package com.quavivik.solromex.main

import com.quavivik.solromex.util.popupToRoot
import com.quavivik.solromex.R

internal suspend fun MainActivity.navigationEventCoroutine() {
    sharedViewModel.loginSuccessful.collect { event ->
        locationViewModel.updateStationsNow()
        userViewModel.updateNavbarTabs()

        // Null leaves navigation unchanged, -1 pops to the root, and any other id pops back to
        // that destination without removing it.
        when (event) {
            R.id.favoriteFragment  -> setupNavigationListener()
            null      -> Unit
            -1        -> navController.popupToRoot()
            else      -> navController.popBackStack(event, false)
        }
    }
}
