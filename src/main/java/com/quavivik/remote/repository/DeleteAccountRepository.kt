/*
 * Deletes the account through the API and emits the server's result once, clearing local user data
 * only when the result reports success.
 */
package com.quavivik.remote.repository

import com.quavivik.domain.model.results.DeleteAccountResult
import com.quavivik.domain.repository.IDeleteAccountRepository
import com.quavivik.remote.api.ApiService
import com.quavivik.remote.user.UserManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class DeleteAccountRepository(
    private val apiService: ApiService,
    private val userManager: UserManager
) : IDeleteAccountRepository {

    override suspend fun deleteAccount(): Flow<DeleteAccountResult> = flow {

        val result = apiService.deleteAccount()

        // On failure the result is emitted and UserManager is left untouched.
        if (!result.success)
            return@flow emit(result)

        // Clearing comes before the emit, so a collector that reacts to success already sees the
        // cleared state.
        userManager.clear()

        return@flow emit(result)
    }.flowOn(Dispatchers.IO)

}
