/*
 * Gives Koin a function that builds LogOutRepository as the ILogOutRepository implementation from
 * two scope dependencies, the second picked by qualifier.
 */
package com.quavivik.solromex.di

import com.quavivik.domain.repository.ILogOutRepository
import com.quavivik.remote.repository.LogOutRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object LogOutRepositoryDefinition : (Scope, DefinitionParameters) -> ILogOutRepository {

    override fun invoke(scope: Scope, parameterList: DefinitionParameters): ILogOutRepository {
        // The first argument is matched by type, while the second must be registered under the
        // name "userManager" or the lookup fails.
        return LogOutRepository(scope.get(), scope.get(named("userManager")))
    }
}
