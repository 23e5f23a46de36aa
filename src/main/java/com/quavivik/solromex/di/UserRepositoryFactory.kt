/*
 * Creates an IUserRepository for Koin: each call resolves ApiService and the UserManager qualified
 * as "userManager" from the given scope and passes both to UserRepository.
 */
package com.quavivik.solromex.di

import com.quavivik.domain.repository.IUserRepository
import com.quavivik.remote.api.ApiService
import com.quavivik.remote.repository.UserRepository
import com.quavivik.remote.user.UserManager
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

object UserRepositoryFactory : (Scope, DefinitionParameters) -> IUserRepository {
    override fun invoke(scope: Scope, holder: DefinitionParameters): IUserRepository {
        val apiService = scope.get<ApiService>()
        // An unqualified UserManager definition would not satisfy this lookup.
        val userManager = scope.get<UserManager>(named("userManager"))
        return UserRepository(apiService, userManager)
    }
}
