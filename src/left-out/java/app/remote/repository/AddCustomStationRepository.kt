/*
 * Wraps the API call that adds a custom station in a cold flow that sends one request per
 * collection.
 */
package app.remote.repository

import com.quavivik.domain.model.parameters.AddCustomStationParameter
import com.quavivik.domain.repository.AccountRepository
import com.quavivik.remote.service.ApiService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class AddCustomStationRepository(
    private val apiService: ApiService
) : AccountRepository {
    /**
     * No flowOn is applied, so the request runs on the collector's dispatcher, and the response is
     * emitted untyped.
     */
    override fun addCustomStation(body: AddCustomStationParameter): Flow<Any> = flow {
        emit(apiService.addCustomStation(body))
    }
}
