package com.quavivik.solromex.features.home.profile.favorites

import android.view.View
import com.quavivik.core.hide
import com.quavivik.core.show
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Observes view model's response.
 */
internal class HandleResponseCoroutine(
    private val scope: CoroutineScope,
    private val fragment: FavoriteFragment,
) {
    /**
     * This returns as soon as the four collectors are launched. They keep running until scope is
     * cancelled.
     */
    suspend operator fun invoke() {
        scope.launch {
            fragment.dataViewModel.favorites.collect { data ->
                fragment.mBinding.downloadButton.visibility =
                    if (data.data.isNotEmpty()) View.VISIBLE else View.GONE
                fragment.mBinding.refreshLayout.isRefreshing = false
                // The forecasts are taken over with the list, and every row is rebound once the
                // diff is committed, so rows whose items compare equal still redraw.
                fragment.weatherAdapter.updateData(data)
                if (data.data.isEmpty()) {
                    fragment.mBinding.container.show()
                    fragment.mBinding.recyclerView.hide()
                } else {
                    fragment.mBinding.container.hide()
                    fragment.mBinding.recyclerView.show()
                }
            }
        }

        scope.launch {
            combine(
                fragment.dataViewModel.areFavoriteStationsLoading,
                fragment.dataViewModel.favorites,
            ) { isLoading, data ->
                isLoading to data
            }.collect { (isLoading, data) ->
                // Only an active load keeps the spinner and skeleton running; an empty result
                // leaves the empty-state view visible.
                fragment.mBinding.refreshLayout.isRefreshing = isLoading
                withContext(Dispatchers.Main) {
                    if (isLoading) {
                        fragment.bindingHolder?.show()
                    } else {
                        fragment.bindingHolder?.hide()
                    }
                }
                // Pull-to-refresh is disabled exactly while the spinner is forced on.
                fragment.mBinding.refreshLayout.isEnabled = !isLoading
            }
        }

        scope.launch {
            fragment.dataViewModel.addFavoriteResponse.collect {
                fragment.refreshFavorites()
            }
        }

        scope.launch {
            fragment.dataViewModel.deleteFavoriteResponse.collect {
                fragment.refreshFavorites()
            }
        }
    }
}
