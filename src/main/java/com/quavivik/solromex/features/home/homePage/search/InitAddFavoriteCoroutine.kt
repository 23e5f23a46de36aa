/*
 * Collects add-favorite responses from the data view model for the search screen. Each non-null
 * response hides the activity's progress indicator. On success, it tells the results adapter to
 * mark the fragment's selected position as a favorite. run suspends while collecting, so it must
 * be launched in its own coroutine.
 */
package com.quavivik.solromex.features.home.homePage.search

import com.quavivik.domain.model.results.AddDeleteFavoriteResult
import com.quavivik.solromex.main.MainActivity
import kotlinx.coroutines.flow.FlowCollector
import com.quavivik.solromex.viewModels.DataViewModel

internal object InitAddFavoriteCoroutine {
    suspend fun run(
        favoriteViewModel: DataViewModel,
        searchResultsFragment: SearchFragment,
    ) {
        favoriteViewModel.addFavoriteResponse.collect(
            AddFavoriteCollector(searchResultsFragment)
        )
    }

    internal class AddFavoriteCollector(
        private val searchResultsFragment: SearchFragment,
    ) : FlowCollector<AddDeleteFavoriteResult?> {
        override suspend fun emit(value: AddDeleteFavoriteResult?) {
            // Null emissions are skipped entirely, so the progress indicator stays visible until a
            // real result arrives.
            value?.let {
                (searchResultsFragment.activity as MainActivity).userViewModel.hideProgress()
                if (value.success) {
                    // The position is read when the response arrives, not when the request was
                    // sent.
                    searchResultsFragment.resultsListener?.updateFavorite(
                        isFavorite = true,
                        position = searchResultsFragment.selectedPosition,
                    )
                }
            }
        }

    }
}
