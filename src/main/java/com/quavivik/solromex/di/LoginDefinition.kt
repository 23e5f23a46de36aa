/*
 * Koin definition for the login repository, which needs both the API service resolved by type and
 * the user manager bound under the "userManager" name.
 */
package com.quavivik.solromex.di

import com.quavivik.domain.repository.ILoginRepository
import com.quavivik.remote.repository.LoginRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object LoginDefinition : Function2<Scope, DefinitionParameters, ILoginRepository> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ILoginRepository = LoginRepository(
        apiService = scope.get(),
        userManager = scope.get(named("userManager"))
    )
}
