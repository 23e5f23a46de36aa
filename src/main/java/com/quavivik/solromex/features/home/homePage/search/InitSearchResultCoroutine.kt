/*
 * Collects search responses and, on each emission, hides the binding holder and puts a fresh
 * SearchAdapter holding that response's data into the list view.
 */
package com.quavivik.solromex.features.home.homePage.search

import com.quavivik.solromex.features.home.homePage.search.adapter.SearchAdapter

internal suspend fun SearchFragment.initSearchResult(favoritesEnabled: Boolean) {
    searchResultsViewModel
        .response
        .collect {
            if (it.data.isEmpty()) showResults()
            bindingHolder?.hide()
            // A new adapter is built on every emission, so the callbacks and favorites flag are
            // bound again each time.
            resultsListener = SearchAdapter(
                ::onResultSelected,
                ::toggleFavorite,
                favoritesEnabled
            )
            mBinding.listView.run {
                resultsListener?.setData(it.data)
                adapter = resultsListener
            }
        }
}
