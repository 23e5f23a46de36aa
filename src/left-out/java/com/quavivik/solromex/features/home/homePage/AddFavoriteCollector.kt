/*
 * Collects each add-favorite result, then resets the nearest buoys and refreshes the weather list.
 */
package com.quavivik.solromex.features.home.homePage

import androidx.recyclerview.widget.RecyclerView
import views.refresh

private suspend fun AddFavoriteCollector(fragment: HomePageFragment) {
    fragment.nearestBuoysViewModelOf.addFavoriteResult().collect {
        fragment.resetNearestBuoys()
        fragment.bindingOf.listWeather.let(RecyclerView::refresh)
    }
}
