/*
 * Watches the favorites view model's error flow and, for each non-null error, asks the host
 * MainActivity's user view model to refresh.
 */
package com.quavivik.solromex.features.home.profile.favorites

import com.quavivik.solromex.main.MainActivity

/**
 * Coroutine that handles error flow for favorite fragment.
 */
internal class HandleErrorCoroutine(
    private val fragment: FavoriteFragment,
) {
    /**
     * Suspends until the error flow completes, so the caller's coroutine stays busy while it runs.
     */
    suspend operator fun invoke() {
        fragment.getViewModel().errors().collect {
            // Null emissions are skipped; the cast throws unless the fragment is attached to a
            // MainActivity.
            if (it != null) {
                (fragment.activity as MainActivity).getUserViewModel().refresh()
            }
        }
    }
}
