package com.quavivik.solromex.features.home.profile

import analytics.Analytics
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.navigation.fragment.findNavController
import app.common.refreshSelection
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@JvmSynthetic
internal fun CoroutineScope.subscribeForEvents(profileFragment: ProfileFragment) {
    profileFragment.run {
        // Each collector runs in its own coroutine, because collect suspends until its flow ends
        // and would starve those after it.
        launch {
            profileViewModel.userResult.collect {
                if (it != null) {
                    binding.setUser(it.user)
                    userViewModel.refresh()
                }
            }
        }
        launch {
            profileViewModel.errors.collect {
                if (it != null) {
                    userViewModel.refresh()
                    profileViewModel.clearError()
                }
            }
        }
        launch {
            userViewModel.isLoggedIn.collect { setupMenuList() }
        }
        launch {
            // Collected only while the lifecycle is at least STARTED; collection stops below that
            // and restarts afterwards.
            profileViewModel.navigation
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collect {
                    Analytics.logEvent(null)
                    findNavController().refreshSelection()
                    updateProfileHeader()
                    setupMenuList()
                }
        }
    }
}
