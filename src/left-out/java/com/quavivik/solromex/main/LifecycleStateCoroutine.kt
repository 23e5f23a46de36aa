/*
 * Whenever favorites change while the activity is at least started, refreshes the navbar tabs and
 * then the location data.
 */
package com.quavivik.solromex.main

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle

internal suspend fun MainActivity.lifecycleStateCoroutine() {
    favoritesViewModel.favoritesChanged()
        .flowWithLifecycle(lifecycle,Lifecycle.State.STARTED)
        .collect {
            userViewModel.updateNavbarTabs()
            locationViewModel.refresh()
        }
}
