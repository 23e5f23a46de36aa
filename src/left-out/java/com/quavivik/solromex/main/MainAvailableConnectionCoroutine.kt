/*
 * Shows the no-internet banner while the connection flow reports unavailable and hides it
 * otherwise.
 */
package com.quavivik.solromex.main

import androidx.core.view.isVisible

internal suspend fun MainActivity.mainAvailableConnectionCoroutine() {
    userViewModel.availableConnection().collect { available ->
        getBinding().apply {
            bannerNoInternetConnection.isVisible = !available
        }
    }
}
