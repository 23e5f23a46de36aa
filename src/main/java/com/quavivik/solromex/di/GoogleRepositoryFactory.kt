/*
 * Builds an ISocialRepository by resolving ApiService and a qualified UserManager from the given
 * Koin scope and passing both to GoogleRepository.
 */
package com.quavivik.solromex.di

import com.quavivik.domain.repository.ISocialRepository
import com.quavivik.remote.api.ApiService
import com.quavivik.remote.repository.GoogleRepository
import com.quavivik.remote.user.UserManager
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

object GoogleRepositoryFactory : (Scope, DefinitionParameters) -> ISocialRepository {
    override fun invoke(scope: Scope, holder: DefinitionParameters): ISocialRepository {
        val apiService = scope.get<ApiService>()
        // This lookup matches only a UserManager registered under the "userManager" qualifier.
        val userManager = scope.get<UserManager>(named("userManager"))
        return GoogleRepository(apiService, userManager)
    }
}
