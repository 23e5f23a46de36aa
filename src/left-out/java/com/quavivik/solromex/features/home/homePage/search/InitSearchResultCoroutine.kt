package com.quavivik.solromex.features.home.homePage.search

import searchresults.ResultsListener

internal suspend fun SearchFragment.initSearchResult(favoritesEnabled: Boolean) {
    searchResultsViewModel
        .searchResults()
        .collect {
            // A null emission is skipped, so the current list and skeleton stay as they are.
            if (it == null) return@collect
            // An empty result still runs on, so the skeleton hides and an empty adapter is set.
            if (it.data.isEmpty()) showEmptyResult()
            loadingSkeleton?.hide()
            resultsListener = ResultsListener(
                ::navigateToDetails,
                ::favoriteCallBack,
                favoritesEnabled
            )
            binding.listView.run {
                // The list is filled before being set as the adapter.
                resultsListener?.update(it.data)
                adapter = resultsListener
            }
        }
}
