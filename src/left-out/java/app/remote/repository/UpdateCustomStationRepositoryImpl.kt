/*
 * Forwards a station update by id to the API and emits the response unchanged. No dispatcher is
 * set, so the call runs in the collector's context.
 */
package app.remote.repository

import com.quavivik.domain.model.parameters.UpdateCustomStationParameter
import com.quavivik.domain.repository.UpdateCustomStationRepository
import com.quavivik.remote.api.ApiService
import kotlinx.coroutines.flow.flow

internal class UpdateCustomStationRepositoryImpl(
    private val apiService: ApiService
) : UpdateCustomStationRepository {
    override fun updateCustomStation(
        stationId: String,
        parameter: UpdateCustomStationParameter
    ) = flow {
        emit(apiService.updateCustomStation(stationId, parameter))
    }
}
