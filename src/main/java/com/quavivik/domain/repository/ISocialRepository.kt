/*
 * Contract for social login: takes a SocialParameter and returns the same LoginResult Flow as a
 * normal login.
 */
package com.quavivik.domain.repository

import com.quavivik.domain.model.parameters.SocialParameter
import com.quavivik.domain.model.results.LoginResult
import kotlinx.coroutines.flow.Flow

interface ISocialRepository {
    suspend fun loginSocial(socialParameter: SocialParameter): Flow<LoginResult>
}
