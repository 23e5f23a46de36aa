package com.quavivik.solromex.di

import com.quavivik.domain.repository.IUpdateCustomStationRepository
import com.quavivik.remote.repository.UpdateCustomStationRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Koin definition binding IUpdateCustomStationRepository to the remote implementation, with the
 * API service resolved by type from the scope.
 */
internal object UpdateCustomStationDefinition : Function2<Scope, DefinitionParameters, IUpdateCustomStationRepository> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): IUpdateCustomStationRepository
            = UpdateCustomStationRepository(
        apiService = scope.get()
    )
}
