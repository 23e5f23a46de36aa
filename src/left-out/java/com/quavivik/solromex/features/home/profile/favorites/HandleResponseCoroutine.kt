package com.quavivik.solromex.features.home.profile.favorites

import android.view.View
import extensions.hide
import extensions.show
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
            fragment.getViewModel().weatherData().collect { data ->
                fragment.binding.actionDownload.visibility =
                    if (data.data.isNotEmpty()) View.VISIBLE else View.GONE
                fragment.binding.refreshLayout.isRefreshing = false
                // Once the diff is committed, every row is rebound, so rows whose items compare
                // equal still redraw.
                fragment.weatherAdapter.submitList(
                    data.data,
                    Runnable { fragment.weatherAdapter.notifyItemRangeChanged(0, data.data.size) },
                )
                if (data.data.isEmpty()) {
                    fragment.binding.emptyView.show()
                    fragment.binding.recyclerView.hide()
                } else {
                    fragment.binding.emptyView.hide()
                    fragment.binding.recyclerView.show()
                }
                fragment.dataAdapter.update(data, data.data.size)
            }
        }

        scope.launch {
            combine(
                fragment.getViewModel().loadingState(),
                fragment.getViewModel().weatherData(),
            ) { isLoading, data ->
                isLoading to data
            }.collect { (isLoading, data) ->
                val isLoadingOrEmpty = isLoading || data.data.isEmpty()
                // An empty list counts as loading, so an empty result keeps the spinner and
                // skeleton running.
                fragment.binding.refreshLayout.isRefreshing = isLoadingOrEmpty
                withContext(Dispatchers.Main) {
                    if (isLoadingOrEmpty) {
                        fragment.skeleton.start()
                    } else {
                        fragment.skeleton.stop()
                    }
                }
                // Pull-to-refresh is disabled exactly while the spinner is forced on.
                fragment.binding.refreshLayout.isEnabled = !isLoadingOrEmpty
            }
        }

        scope.launch {
            fragment.getViewModel().favoriteEvents().collect {
                fragment.refreshFavorites()
            }
        }

        scope.launch {
            fragment.getViewModel().favoriteUpdates().collect {
                fragment.refreshFavorites()
            }
        }
    }
}
