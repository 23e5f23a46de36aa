/*
 * Contract for logging out, with no arguments, returning a Flow of LogOutResult.
 */
package com.quavivik.domain.repository

import com.quavivik.domain.model.results.LogOutResult
import kotlinx.coroutines.flow.Flow

interface ILogOutRepository {
    suspend fun logOut(): Flow<LogOutResult>
}
