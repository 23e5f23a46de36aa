package app.remote.repository

import app.remote.api.ApiService
import com.quavivik.domain.model.parameters.DeleteFavoriteParameter
import kotlinx.coroutines.flow.FlowCollector

/** Deletes the favorite station of [parameter] and emits the response. */
internal suspend fun FlowCollector<Any>.emitDeletedStation(
    apiService: ApiService,
    parameter: DeleteFavoriteParameter
) {
    // Only parameter.id is sent; the response is emitted to this collector.
    emit(apiService.deleteFavorite(parameter.id))
}
