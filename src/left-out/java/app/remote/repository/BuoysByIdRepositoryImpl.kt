/*
 * Wraps a buoy lookup in a cold flow that calls the API when collected and emits only the
 * response's data.
 */
package app.remote.repository

import com.quavivik.domain.repository.BuoysByIdRepository
import com.quavivik.remote.api.ApiService
import kotlinx.coroutines.flow.flow

internal class BuoysByIdRepositoryImpl(
    private val apiService: ApiService
) : BuoysByIdRepository {
    override fun getBuoysById(buoyId: String) = flow {
        emit(apiService.getBuoysById(buoyId).data)
    }
}
