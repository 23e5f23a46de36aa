/*
 * Waits 500 ms, then logs the query as an analytics event and requests search data with
 * coordinates. If the coroutine is cancelled during the wait, both steps are skipped.
 */
package com.quavivik.solromex.features.home.map

import analytics.AnalyticsEvent
import analytics.Analytics
import kotlinx.coroutines.delay

class SearchDelayedAction(
    private val text: CharSequence,
    private val fragment: MapFragment
) {
    suspend operator fun invoke() {
        delay(500)
        Analytics.sendEvent(AnalyticsEvent.SEARCH_MAP, text.toString())
        fragment.mSearchViewModel.getSearchData(
            userQuery = text.toString(),
            withCoordinates = true
        )
    }
}
