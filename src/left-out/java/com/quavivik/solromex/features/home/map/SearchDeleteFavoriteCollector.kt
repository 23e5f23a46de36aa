/*
 * When removing a favorite from the search list finishes, hides progress. On success, it unmarks
 * the row at currentPosition, unless that position is -1.
 */
package com.quavivik.solromex.features.home.map

import com.quavivik.domain.model.results.AddDeleteFavoriteResult

import kotlinx.coroutines.flow.FlowCollector

internal class SearchDeleteFavoriteCollector(
    private val fragment: MapFragment,
) : FlowCollector<AddDeleteFavoriteResult?> {
    override suspend fun emit(value: AddDeleteFavoriteResult?) {
        value?.let {
            fragment.mMainViewModel.hideProgress()
            if (value.success && fragment.currentPosition != -1) {
                fragment.searchAdapter?.updateFavorite(false, fragment.currentPosition)
            }
        }
    }
}
