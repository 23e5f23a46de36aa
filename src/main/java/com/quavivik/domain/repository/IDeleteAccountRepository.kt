/*
 * Contract for deleting the account, with no arguments, returning a Flow of DeleteAccountResult.
 */
package com.quavivik.domain.repository

import com.quavivik.domain.model.results.DeleteAccountResult
import kotlinx.coroutines.flow.Flow

interface IDeleteAccountRepository {
    suspend fun deleteAccount(): Flow<DeleteAccountResult>
}
