/*
 * Ties the favorites fragment to two view-model flows: refresh emissions end the refresh, and
 * enabled values toggle the action button.
 */
package com.quavivik.solromex.features.home.profile.favorites

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class HandleUserStateCollector(
    private val scope: CoroutineScope,
    private val fragment: FavoriteFragment,
) {
    fun start() {
        scope.launch {
            fragment.profileViewModel.refreshState().collect {
                fragment.onRefreshComplete()
            }
        }
        // A separate launch is needed because the first collect suspends while its flow stays
        // active.
        scope.launch {
            fragment.profileViewModel.enabledState().collect {
                fragment.binding.fab.isEnabled = it
            }
        }
    }
}
