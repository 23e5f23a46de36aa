/*
 * Gives Koin a function that builds StationsDetailsRepository as the IStationsDetailsRepository
 * implementation, taking its one constructor dependency from the calling scope.
 */
package com.quavivik.solromex.di

import com.quavivik.domain.repository.IStationsDetailsRepository
import com.quavivik.remote.repository.StationsDetailsRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object StationsDetailsRepositoryDefinition : (Scope, DefinitionParameters) -> IStationsDetailsRepository {

    override fun invoke(scope: Scope, parameterList: DefinitionParameters): IStationsDetailsRepository {
        // The dependency is matched by inferred constructor type without a qualifier, so an
        // unnamed definition of that type must be registered.
        return StationsDetailsRepository(scope.get())
    }
}
