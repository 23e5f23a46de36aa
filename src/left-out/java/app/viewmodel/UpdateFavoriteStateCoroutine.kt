/*
 * Applies a successful favorite removal locally and then signals the outcome. On success it
 * searches the nearest-stations list, then the favorites. The first Station or Data with a
 * matching id has its favorite flag cleared, and updateFavoriteUseCase is called with that id
 * paired with false. nearestSignal receives the result whether or not it succeeded.
 */
package app.viewmodel

import com.quavivik.domain.model.parameters.DeleteFavoriteParameter
import com.quavivik.domain.model.results.AddDeleteFavoriteResult
import com.quavivik.domain.model.results.custom.Station
import com.quavivik.domain.model.results.weather.Data

/**
 * Coroutine-based implementation for updating favorite state
 * Handles local state updates and signal emission
 */
internal class UpdateFavoriteStateCoroutine(
    private val result: AddDeleteFavoriteResult,
    private val viewModel: DataViewModel,
    private val parameter: DeleteFavoriteParameter
) {
    
    suspend fun run() {
        if (result.success) {
            var updatedFavorite: Data? = null

            // Only the first station with the matching id is updated
            for (item in viewModel.nearestStationsState.value.orEmpty() + viewModel.favoriteStations.value) {
                // A matching Station is copied into a new Data marked cached and not favorite. A
                // matching Data is changed in place and kept as it is.
                if (item is Station && parameter.id == item.id) {
                    item.set_favorite(false)
                    updatedFavorite = item.run {
                        Data(
                            code = code,
                            cached = true,
                            id = id,
                            is_favorite = false,
                            latitude = latitude,
                            longitude = longitude,
                            title = title,
                            timezone = timezone
                        )
                    }
                    break
                } else if (item is Data && parameter.id == item.id) {
                    item.set_favorite(false)
                    updatedFavorite = item
                    break
                }
            }
            // This call is made on every success, even when no item matched, so the stored flag
            // for the id is cleared either way.
            viewModel.updateFavoriteUseCase(Pair(parameter.id, false))
        }
        
        // The emit sits outside the success check, so failed results are signalled too.
        viewModel.nearestSignal.emit(result)
    }
}
