/*
 * Gives Koin a function that builds RegisterRepository as the IRegisterRepository implementation,
 * pulling its one constructor dependency from the scope.
 */
package com.quavivik.solromex.di

import com.quavivik.domain.repository.IRegisterRepository
import com.quavivik.remote.repository.RegisterRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object RegisterRepositoryDefinition : (Scope, DefinitionParameters) -> IRegisterRepository {

    override fun invoke(
        scope: Scope,
        parameterList: DefinitionParameters
    ): IRegisterRepository {
        // The argument is resolved by its inferred type with no qualifier, so only an unnamed
        // definition of that type satisfies it.
        return RegisterRepository(scope.get())
    }
}
