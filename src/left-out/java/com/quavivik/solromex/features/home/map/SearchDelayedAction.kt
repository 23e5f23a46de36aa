package com.quavivik.solromex.features.home.map

import com.quavivik.solromex.services.Event
import com.quavivik.solromex.services.EventManager
import kotlinx.coroutines.delay

class SearchDelayedAction(
    private val text: CharSequence,
    private val fragment: MapFragment
) {
    suspend operator fun invoke() {
        // Cancelling the calling coroutine during this 500 ms wait skips both the event and the
        // search.
        delay(500)
        EventManager.sendEvent(Event.SEARCH_MAP, text.toString())
        fragment.mSearchViewModel.getSearchData(
            userQuery = text.toString(),
            withCoordinates = true
        )
    }
}
