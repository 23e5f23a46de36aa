/*
 * Gives Koin a function that builds ChangeNameRepository as the IChangeNameRepository
 * implementation, taking its single dependency from the scope Koin passes in.
 */
package com.quavivik.solromex.di

import com.quavivik.domain.repository.IChangeNameRepository
import com.quavivik.remote.repository.ChangeNameRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ChangeNameRepositoryDefinition : (Scope, DefinitionParameters) -> IChangeNameRepository {

    override fun invoke(
        scope: Scope,
        parameterList: DefinitionParameters
    ): IChangeNameRepository {
        // No qualifier is given, so the dependency is matched only by the constructor's parameter
        // type, which must have an unqualified definition.
        return ChangeNameRepository(scope.get())
    }
}
