/*
 * Contract for changing a password: a suspend call takes ChangePasswordParameter and returns a
 * Flow of ChangePasswordResult.
 */
package com.quavivik.domain.repository

import com.quavivik.domain.model.parameters.ChangePasswordParameter
import com.quavivik.domain.model.results.ChangePasswordResult
import kotlinx.coroutines.flow.Flow

interface IChangePasswordRepository {
    suspend fun changePassword(params: ChangePasswordParameter): Flow<ChangePasswordResult>
}
