/*
 * Gives Koin a factory function that answers requests for IAddCustomStationRepository with an
 * AddCustomStationRepository built from one dependency looked up in the current scope.
 */
package com.quavivik.solromex.di

import com.quavivik.domain.repository.IAddCustomStationRepository
import com.quavivik.remote.repository.AddCustomStationRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AddCustomStationRepositoryDefinition : (Scope, DefinitionParameters) -> IAddCustomStationRepository {

    override fun invoke(
        scope: Scope,
        parameterList: DefinitionParameters
    ): IAddCustomStationRepository {
        // The argument type is inferred from the constructor, so an unqualified definition of it
        // must be registered, else Koin throws when resolving.
        return AddCustomStationRepository(scope.get())
    }
}
