/*
 * Koin definition that creates TideRepository from a tide service resolved by type and returns it
 * as ITideRepository.
 */
package com.quavivik.solromex.di

import com.quavivik.domain.repository.ITideRepository
import com.quavivik.remote.repository.TideRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object TideDefinition : Function2<Scope, DefinitionParameters, ITideRepository> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ITideRepository = TideRepository(
        tideService = scope.get()
    )
}
