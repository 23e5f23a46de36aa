/*
 * Requests radius data from the API for the parameter's coordinates and limit, and emits the
 * single response on the IO dispatcher.
 */
package app.remote.repository

import com.quavivik.domain.model.parameters.RadiusParameter
import com.quavivik.domain.repository.RadiusRepository
import com.quavivik.remote.api.ApiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class RadiusRepository(private val apiService: ApiService) : RadiusRepository{

    override fun getRadius(parameter: RadiusParameter) = flow {
        with(parameter) {
            // fixed search radius passed to the API
            emit(apiService.getRadius(longitude, latitude, 127420000, limit))
        }
    }.flowOn(Dispatchers.IO)
}
