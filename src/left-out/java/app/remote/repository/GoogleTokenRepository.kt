/*
 * Wraps a single Google token request in a cold flow that emits the service's response once per
 * collection, with the call moved onto the IO dispatcher.
 */
package app.remote.repository

import com.quavivik.domain.model.parameters.GoogleTokenParameter
import com.quavivik.domain.repository.CacheRepository
import com.quavivik.remote.api.GoogleApiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class GoogleTokenRepository(private val googleService: GoogleApiService) : CacheRepository {

    override fun getAccessToken(parameter: GoogleTokenParameter) = flow {
        emit(googleService.getAccessToken(parameter))
    }.flowOn(Dispatchers.IO)

}
