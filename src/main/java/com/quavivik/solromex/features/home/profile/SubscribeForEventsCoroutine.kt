/*
 * Launches three concurrent collectors in the receiving scope over the profile fragment's view
 * model flows, so a slow collector never blocks another, and each runs until the scope is
 * cancelled.
 */
package com.quavivik.solromex.features.home.profile

import analytics.Analytics
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.navigation.fragment.findNavController
import com.quavivik.solromex.util.popupToRoot
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@JvmSynthetic
internal fun CoroutineScope.subscribeForEvents(profileFragment: ProfileFragment) {
    profileFragment.run {
        launch {
            profileViewModel.userResult.collect {
                // Null emissions are skipped, leaving the last bound user on screen.
                if (it != null) {
                    mBinding.setUser(it.user)
                }
            }
        }
        launch {
            profileViewModel.error.collect {
                if (it != null) {
                    profileViewModel.changeErrorResult()
                }
            }
        }
        launch {
            // Only this collector is tied to the lifecycle, so logout emissions are handled only
            // while the lifecycle is at least STARTED.
            profileViewModel.logoutSuccessful
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collect {
                    Analytics.logEvent(null)
                    // After popping to the root, the header and menu are rebuilt.
                    findNavController().popupToRoot()
                    updateProfileHeader()
                    setupMenuList()
                }
        }
    }
}
