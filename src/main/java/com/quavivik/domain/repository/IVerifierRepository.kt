/*
 * Contract for a verify call that takes no parameters and delivers its outcome as a flow.
 */
package com.quavivik.domain.repository

import com.quavivik.domain.model.results.BaseSuccessResult
import kotlinx.coroutines.flow.Flow

interface IVerifierRepository {
    suspend fun verify(): Flow<BaseSuccessResult>
}
