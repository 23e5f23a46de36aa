/*
 * Gives Koin a function that builds the AddStationRepository behind IAddStationRepository from two
 * dependencies in the calling scope, one found by type and one by name.
 */
package com.quavivik.solromex.di

import com.quavivik.domain.repository.IAddStationRepository
import com.quavivik.remote.repository.AddStationRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object AddStationRepositoryDefinition : (Scope, DefinitionParameters) -> IAddStationRepository {

    override fun invoke(scope: Scope, parameterList: DefinitionParameters): IAddStationRepository {
        // The second argument is looked up under the "userManager" qualifier, so it must be
        // registered with that exact name; the first is matched by inferred type only.
        return AddStationRepository(scope.get(), scope.get(named("userManager")))
    }
}
