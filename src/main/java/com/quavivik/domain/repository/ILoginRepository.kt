/*
 * Contract for logging in: takes a LoginParameter and returns a Flow of LoginResult.
 */
package com.quavivik.domain.repository

import com.quavivik.domain.model.parameters.LoginParameter
import com.quavivik.domain.model.results.LoginResult
import kotlinx.coroutines.flow.Flow

interface ILoginRepository {
    suspend fun login(loginParameter: LoginParameter): Flow<LoginResult>
}
