/*
 * Sends a name change as a one-entry map keyed by name and emits the API response. flowOn moves
 * the request onto the IO dispatcher.
 */
package app.remote.repository

import com.quavivik.domain.model.parameters.ChangeNameParameter
import com.quavivik.domain.repository.ChangeNameRepository
import com.quavivik.remote.api.ApiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

internal class ChangeNameRepositoryImpl(
    private val apiService: ApiService
) : ChangeNameRepository {
    override fun changeName(parameter: ChangeNameParameter) = flow {
        emit(apiService.changeName(body = mapOf("name" to parameter.name)))
    }.flowOn(Dispatchers.IO)
}
