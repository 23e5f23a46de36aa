package com.quavivik.solromex.di

import com.quavivik.domain.repository.IBuoysByIdRepository
import com.quavivik.remote.repository.BuoysByIdRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Binds IBuoysByIdRepository. Resolution throws if no API service definition is reachable from
 * this scope.
 */
internal object BuoysByIdDefinition : Function2<Scope, DefinitionParameters, IBuoysByIdRepository> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): IBuoysByIdRepository
            = BuoysByIdRepository(
        apiService = scope.get()
    )
}
