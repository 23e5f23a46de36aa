/*
 * Adds a station to the favourites by collecting the add-favourite use case's flow inside the
 * caller's coroutine scope. When the flow fails, the error is mapped and shown to the user, then
 * sent on radiusSignal, and null is sent on favoriteSignal. For each result, a child coroutine on
 * the IO dispatcher checks whether the result reports success. If it does, the coroutine flags the
 * matching Station or Data among the current favourites and nearest stations, then calls
 * updateFavoriteUseCase with the id and true. It finishes by emitting the result on
 * favoriteSignal.
 */
package app.viewmodel

import com.quavivik.domain.model.parameters.AddFavoriteParameter
import com.quavivik.domain.model.results.custom.Station
import com.quavivik.domain.model.results.weather.Data
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

internal suspend fun CoroutineScope.addFavoriteCoroutine(
    viewModel: DataViewModel,
    parameter: AddFavoriteParameter,
) {

    viewModel.addFavoriteUseCase(
        parameter
    ).catch { th ->
        val errorResponse = viewModel.mapError(th)
        // A message id takes precedence; the elvis branch runs when errorResponse or its messageId
        // is null, and falls back to the message text or an empty string.
        errorResponse?.messageId?.let {
            viewModel.messageHandler.showResource(it)
        } ?: run {
            viewModel.messageHandler.showText(errorResponse?.message ?: "")
        }
        viewModel.radiusSignal.emit(errorResponse)
        viewModel.favoriteSignal.emit(null)
    }.collect {

        // Each result gets its own child coroutine, so collection does not wait for the scan, and
        // emissions from successive results can interleave.
        launch(Dispatchers.IO) {
            if (it.success) {
                val nearestStationsLocal = viewModel.getNearestStationsState().value
                // Favourites (empty when null) come before nearest stations, and the scan stops at
                // the first id match, so an id present in both lists is flagged only in the
                // favourites copy.
                val oldFavorites = viewModel.favoriteStations.value.orEmpty() + nearestStationsLocal

                for (data in oldFavorites) {

                    if (data is Station) {

                        if (parameter.addFavoriteBody.favorite == data.id) {
                            // The flag is set in place on the object already held in the list.
                            data.is_favorite = true
                            val updated = Data(
                                data.code, true, data.id, true, data.latitude,
                                data.longitude, data.title, data.timezone
                            ).apply {
                                analytics.AnalyticsEvent.ADD_TO_FAVORITE
                            }

                            break
                        }
                    }


                    if (data is Data) {

                        if (parameter.addFavoriteBody.favorite == data.id) {
                            data.is_favorite = true
                            analytics.AnalyticsEvent.ADD_TO_FAVORITE
                            break
                        }
                    }

                }

                // Runs whether or not any element matched the id.
                viewModel.updateFavoriteUseCase(Pair(parameter.addFavoriteBody.favorite, true))

            }
            // Also emitted for unsuccessful results, after any favourite update.
            viewModel.favoriteSignal.emit(it)
        }
    }
}
