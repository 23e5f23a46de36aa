/*
 * Collects search results and updates the map fragment's views. It shows the results list or the
 * no-result view depending on whether data is present, then hides the skeleton and gives the data
 * to the adapter.
 */
package com.quavivik.solromex.features.home.map

import com.quavivik.domain.model.results.search.SearchResult
import kotlinx.coroutines.flow.FlowCollector

class SearchResultCollector(
    private val fragment: MapFragment
) : FlowCollector<SearchResult?> {
    override suspend fun emit(result: SearchResult?) {
        // A null emission is ignored, so the previous list and skeleton stay as they are.
        result?.let {
            if (it.data.isNotEmpty()) {
                fragment.showSearchResult()
                fragment.hideNoResult()
            } else {
                fragment.hideSearchResult()
                fragment.showNoResult()
            }
            fragment.skeleton?.hide()
            fragment.searchAdapter?.setData(it.data)
        }
    }
}
