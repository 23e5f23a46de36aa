/*
 * Gives Koin a function that builds the ChangePasswordRepository behind IChangePasswordRepository,
 * resolving its one constructor dependency from the scope handed to invoke.
 */
package com.quavivik.solromex.di

import com.quavivik.domain.repository.IChangePasswordRepository
import com.quavivik.remote.repository.ChangePasswordRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ChangePasswordRepositoryDefinition : (Scope, DefinitionParameters) -> IChangePasswordRepository {

    override fun invoke(
        scope: Scope,
        parameterList: DefinitionParameters
    ): IChangePasswordRepository {
        // The dependency is found by the constructor's inferred parameter type with no qualifier,
        // so an unnamed definition of that type is required.
        return ChangePasswordRepository(scope.get())
    }
}
