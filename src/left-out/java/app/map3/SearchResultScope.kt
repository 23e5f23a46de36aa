/*
 * Collects m() and ignores nulls. Non-empty data shows the result card and empty data the
 * no-result view; both then call a() on the active overlay and hand the data to the adapter's i().
 */
package app.map3

import kotlinx.coroutines.flow.collect

suspend fun SearchResultScope(fragment: MapBaseFragment) {
    fragment.readWeatherViewModel().m().collect { searchResult ->
        if (searchResult != null) {
            if (searchResult.data.isNotEmpty()) {
                fragment.showSearchResultCard()
                fragment.hideNoResult()
            } else {
                fragment.hideSearchResults()
                fragment.showNoResult()
            }
            fragment.readActiveOverlay()?.a()
            fragment.readSearchAdapter()?.i(searchResult.data)
        }
    }
}
