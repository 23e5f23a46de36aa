package com.quavivik.solromex.features.home.homePage

import kotlinx.coroutines.delay

/**
 * Waits a second and then starts the in-app update check.
 */
internal suspend fun UpdateCheckContinuation(fragment: HomePageFragment) {
    // Cancelling the calling coroutine during this delay skips the update check.
    delay(1000L)
    fragment.checkForAppUpdate()
}
