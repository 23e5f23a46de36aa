/*
 * Submits registration data to the API and emits its response once per collection, with the
 * request run on the IO dispatcher; no user state is stored here.
 */
package app.remote.repository

import com.quavivik.domain.model.parameters.RegisterParameter
import com.quavivik.domain.repository.FacebookRepository
import com.quavivik.remote.api.ApiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class RegisterRepository(private val apiService: ApiService) : FacebookRepository {

    override fun register(parameter: RegisterParameter) = flow {
        emit(apiService.register(parameter))
    }.flowOn(Dispatchers.IO)

}
