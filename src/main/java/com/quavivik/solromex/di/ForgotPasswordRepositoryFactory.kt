/*
 * Creates an IForgotPasswordRepository for Koin: it resolves ApiService from the given scope and
 * passes it to ForgotPasswordRepository.
 */
package com.quavivik.solromex.di

import com.quavivik.domain.repository.IForgotPasswordRepository
import com.quavivik.remote.api.ApiService
import com.quavivik.remote.repository.ForgotPasswordRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ForgotPasswordRepositoryFactory : (Scope, DefinitionParameters) -> IForgotPasswordRepository {
    override fun invoke(scope: Scope, holder: DefinitionParameters): IForgotPasswordRepository {
        // Koin fails with a resolution error here if ApiService has no definition visible from
        // this scope.
        val apiService = scope.get<ApiService>()
        return ForgotPasswordRepository(apiService)
    }
}
