package com.quavivik.solromex.di

import com.quavivik.domain.repository.IDeleteCustomStationRepository
import com.quavivik.remote.repository.DeleteCustomStationRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Same pattern for deletions. The API service comes from the scope by type, so one must be
 * registered there.
 */
internal object DeleteCustomStationDefinition : Function2<Scope, DefinitionParameters, IDeleteCustomStationRepository> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): IDeleteCustomStationRepository
            = DeleteCustomStationRepository(
        apiService = scope.get()
    )
}
