/*
 * Sends a password change through ApiService and exposes the response as a cold flow, so each
 * collection makes a new request; the request runs on the IO dispatcher while the collector stays
 * on its own context.
 */
package app.remote.repository

import app.contract.ChangePasswordContract
import app.remote.api.ApiService
import com.quavivik.domain.model.parameters.ChangePasswordParameter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/** Executes a password change request and emits the response. */
class ChangePasswordRepository(
    private val apiService: ApiService
) : ChangePasswordContract {
    override fun changePassword(parameter: ChangePasswordParameter): Flow<Any> {
        return flow { emit(apiService.changePassword(parameter)) }
            .flowOn(Dispatchers.IO)
    }
}
