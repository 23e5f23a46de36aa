/*
 * Contract for password recovery: a suspend call takes ForgotPasswordParameter and returns a Flow
 * of ForgotPasswordResult.
 */
package com.quavivik.domain.repository

import com.quavivik.domain.model.parameters.ForgotPasswordParameter
import com.quavivik.domain.model.results.ForgotPasswordResult
import kotlinx.coroutines.flow.Flow

interface IForgotPasswordRepository {
    suspend fun forgotPassword(forgotPasswordParameter: ForgotPasswordParameter): Flow<ForgotPasswordResult>
}
