/*
 * Converts each station record into a display item, keeping the list order and copying its id,
 * title, code and favourite flag.
 */
package app.viewmodel

import app.model.DisplayItem
import com.quavivik.domain.model.results.weather.Data

class MapUserDataCoroutine(
    private val stations: List<Data>
) {
    suspend operator fun invoke(): List<DisplayItem> {
        return stations.map {
            DisplayItem(
                id = it.id,
                title = it.title,
                code = it.code,
                isFavorite = it.is_favorite()
            )
        }
    }
}
