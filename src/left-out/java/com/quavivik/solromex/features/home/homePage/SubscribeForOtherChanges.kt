/*
 * Starts four collectors in the given scope that keep the home page fragment's views and view
 * models in step with their flows. A user result resets the avatar and binds the user, or a null
 * result shows a placeholder, and the user view model refreshes either way. Fetch state drives the
 * refresh indicator and list loading, settings changes update the badge and reinitialize buoys,
 * and avatar resets clear the image. invoke returns once the four launches are made.
 */
package com.quavivik.solromex.features.home.homePage

import com.quavivik.solromex.R
import imageloading.AvatarHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SubscribeForOtherChanges(private val fragment: HomePageFragment) {

    /**
     * Each flow gets its own launch, so updates on one flow never wait behind another.
     */
    suspend fun invoke(coroutineScope: CoroutineScope) {

        coroutineScope.launch {
            fragment.subscriptionViewModel.userResults().collect { userResponse ->
                if (userResponse != null) {
                    // The old image and initials are cleared before the new user is bound, so a
                    // previous avatar doesn't stay on screen.
                    val v = fragment.binding.imgProfile
                    AvatarHelper.of(v).clear()
                    v.setImageDrawable(null)
                    v.setInitials("")
                    v.invalidate()
                    fragment.binding.user = userResponse.user
                } else {
                    fragment.binding.imgProfile.setImageResource(R.drawable.ic_empty)
                }
                // This runs for both null and non-null results.
                fragment.userViewModel.refresh()
            }
        }

        coroutineScope.launch {
            // combine emits only after both flows have emitted once, then on every change of
            // either, pairing the latest values.
            combine(
                fragment.nearestBuoysViewModel.isFetching(),
                fragment.nearestBuoysViewModel.weatherData()
            ) { isFetching, weatherData ->
                Pair(isFetching, weatherData)
            }.collect { (isFetching, weatherData) ->
                // Still loading while a fetch runs
                val isRefreshing = isFetching
                fragment.binding.refreshLayout.isRefreshing = isRefreshing
                withContext(Dispatchers.Main) {
                    if (isRefreshing) {
                        fragment.listController?.showLoading()
                    } else {
                        fragment.listController?.hideLoading()
                    }
                }
                // Swipe-to-refresh stays disabled while a fetch runs and is re-enabled when it
                // ends.
                fragment.binding.refreshLayout.isEnabled = !isRefreshing
            }
        }

        coroutineScope.launch {
            fragment.userViewModel.settingsChanges().collect {
                fragment.updateProBadge()
                // requireContext throws if the fragment is detached when a settings change
                // arrives.
                fragment.buoysViewModel.initialize(
                    context = fragment.requireContext(),
                    settingsPreferences = fragment.settingsPreferences
                )
            }
        }

        coroutineScope.launch {
            fragment.subscriptionViewModel.avatarResets().collect {
                // This is the same reset as for a user result, but no user is bound.
                val v = fragment.binding.imgProfile
                AvatarHelper.of(v).clear()
                v.setImageDrawable(null)
                v.setInitials("")
                v.invalidate()
            }
        }
    }
}
