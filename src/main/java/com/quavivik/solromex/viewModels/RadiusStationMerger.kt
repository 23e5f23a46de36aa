/*
 * Joins downloaded and forecast stations into one list with no repeated station id, keeping their
 * order.
 */
package com.quavivik.solromex.viewModels

import com.quavivik.domain.model.results.WeatherData
import com.quavivik.domain.model.results.weather.Data

class RadiusStationMerger {
    operator fun invoke(
        downloaded: WeatherData,
        forecast: WeatherData
    ): List<Data> {
        val uniqueList: MutableList<Data> = mutableListOf()
        // Downloaded stations come first, so a shared id keeps the downloaded entry: downloaded
        // [a, b] and forecast [b, c] give [a, b, c].
        val distinctList = downloaded.data + forecast.data

        // Keep only the first station seen for each id
        val set = HashSet<String>()
        for (item in distinctList) {
            if (set.add(item.id)) {
                uniqueList.add(item)
            }
        }

        return uniqueList
    }
}
