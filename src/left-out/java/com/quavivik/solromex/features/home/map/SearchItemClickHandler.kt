/*
 * Passes a clicked search result item unchanged to the map fragment's onSearchItemClick.
 */
package com.quavivik.solromex.features.home.map

import com.quavivik.domain.model.results.search.Data

class SearchItemClickHandler(
    private val fragment: MapFragment
) : (Data) -> Unit {
    override fun invoke(item: Data) {
        fragment.onSearchItemClick(item)
    }
}
