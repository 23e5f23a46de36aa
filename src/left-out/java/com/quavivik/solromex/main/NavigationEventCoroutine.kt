package com.quavivik.solromex.main

import app.common.refreshSelection
import com.quavivik.solromex.R

internal suspend fun MainActivity.navigationEventCoroutine() {
    sharedViewModel.navigationDestination().collect { event ->
        locationViewModel.refresh()
        userViewModel.updateNavbarTabs()

        // -1 re-syncs the tab selection. Other ids pop back to that destination and keep it on the
        // stack.
        when (event) {
            R.id.favoritesFragment  -> setupNavigationListener()
            null      -> Unit
            -1        -> navController.refreshSelection()
            else      -> navController.popBackStack(event, false)
        }
    }
}
