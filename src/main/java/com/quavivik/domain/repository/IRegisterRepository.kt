/*
 * Contract for registration: takes a RegisterParameter and returns a Flow of BaseSuccessResult.
 */
package com.quavivik.domain.repository

import com.quavivik.domain.model.parameters.RegisterParameter
import com.quavivik.domain.model.results.BaseSuccessResult
import kotlinx.coroutines.flow.Flow

interface IRegisterRepository {
    suspend fun register(params: RegisterParameter): Flow<BaseSuccessResult>
}
