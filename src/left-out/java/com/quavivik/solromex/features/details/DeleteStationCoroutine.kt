/*
 * Watches the station view model's delete-favorite results and, on each successful one, marks the
 * station as not favorite in both the bound layout and the favorite menu. invoke suspends while
 * the flow is being collected.
 */
package com.quavivik.solromex.features.details

import com.quavivik.domain.model.results.AddDeleteFavoriteResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal object DeleteStationCoroutine {
    suspend operator fun invoke(fragment: DetailsFragment, coroutineScope: CoroutineScope) {
        DetailsFragment.stationViewModelOf(fragment).deleteFavoriteResult.collect(DeleteStationResultCollector(fragment))
    }

    private class DeleteStationResultCollector(
        private val fragment: DetailsFragment,
    ) : FlowCollector<AddDeleteFavoriteResult?> {
        override suspend fun emit(value: AddDeleteFavoriteResult?) {
            // Null or unsuccessful results change nothing, so the shown favorite state stays as it
            // was.
            if (value?.success == true) {
                DetailsFragment.bindingOf(fragment).setIsFavorite(false)
                DetailsFragment.updateFavoriteMenuOf(fragment, false)
            }
            return Unit
        }
    }
}
