/*
 * Handles each successful or failed add-favorite result by launching work on the IO dispatcher in
 * the given scope, so emit returns before that work runs. On success it scans the custom and
 * radius station lists for the entry whose id matches the requested favorite, sets its is_favorite
 * flag in place and sends an analytics event. It then asks the view model to update the saved
 * station's favorite state. In every case the result is passed on through the model's add-favorite
 * response flow.
 */
package com.quavivik.solromex.viewModels

import com.quavivik.domain.model.parameters.AddFavoriteParameter
import com.quavivik.domain.model.results.AddDeleteFavoriteResult
import com.quavivik.domain.model.results.custom.Station
import com.quavivik.domain.model.results.weather.Data
import analytics.AnalyticsEvent
import analytics.Analytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class AddFavoriteCollector constructor(
    private val scope: CoroutineScope,
    private val model: DataViewModel,
    private val addFavoriteParameter: AddFavoriteParameter
) : FlowCollector<AddDeleteFavoriteResult> {

    override suspend fun emit(value: AddDeleteFavoriteResult) {
        scope.launch(Dispatchers.IO) {
            if (value.success) {
                // Newly added custom stations come first, so when ids are shared the custom entry
                // is the one marked; a null radius list counts as empty.
                val list = model.newlyAddedCustomStations.value + (model._onlineRadiusData.value ?: listOf())
                // Only the first matching entry is marked and reported
                for (item in list) {
                    if (item is Station && addFavoriteParameter.addFavoriteBody.favorite == item.id) {
                        item.is_favorite = true
                        // A Station is copied into a Data with true as the favorite argument, so
                        // both branches report a Data to analytics.
                        val sendingData = Data(
                            item.code,
                            true,
                            item.id,
                            true,
                            item.latitude,
                            item.longitude,
                            item.title,
                            item.timezone
                        )
                        Analytics.sendEvent(AnalyticsEvent.ADD_TO_FAVORITE, sendingData)
                        break
                    }
                    if (item is Data && addFavoriteParameter.addFavoriteBody.favorite == item.id) {
                        item.is_favorite = true
                        Analytics.sendEvent(AnalyticsEvent.ADD_TO_FAVORITE, item)
                        break
                    }
                }
                // Runs even when no list entry matched the id.
                model.updateSavedStationFavoriteBUC(Pair(first = addFavoriteParameter.addFavoriteBody.favorite, second = true))
            }
            model._addFavoriteResponse.emit(value)
        }
    }

}
