/*
 * Gives Koin a function that builds the StationDetailsRepository behind IStationDetailsRepository,
 * resolving its single dependency from the scope given to invoke.
 */
package com.quavivik.solromex.di

import com.quavivik.domain.repository.IStationDetailsRepository
import com.quavivik.remote.repository.StationDetailsRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object StationDetailsRepositoryDefinition : (Scope, DefinitionParameters) -> IStationDetailsRepository {

    override fun invoke(scope: Scope, parameterList: DefinitionParameters): IStationDetailsRepository {
        // No name narrows this lookup, so Koin picks the definition by the constructor's parameter
        // type, which must be registered unnamed.
        return StationDetailsRepository(scope.get())
    }
}
