/*
 * A suspending wrapper that only calls the fragment's initBalloon.
 */
package com.quavivik.solromex.features.details

internal object InitBalloonContinuation {
    suspend operator fun invoke(fragment: DetailsFragment) {
        fragment.initBalloon()
    }
}
