/*
 * Contract for loading the user; it takes no parameters and returns a flow.
 */
package com.quavivik.domain.repository

import com.quavivik.domain.model.results.user.UserResult
import kotlinx.coroutines.flow.Flow

interface IUserRepository {
    suspend fun getUser(): Flow<UserResult>
}
