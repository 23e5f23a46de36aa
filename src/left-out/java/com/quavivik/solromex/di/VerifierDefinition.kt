package com.quavivik.solromex.di

import com.quavivik.domain.repository.IVerifierRepository
import com.quavivik.remote.repository.VerifierRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Binds IVerifierRepository to VerifierRepository, with the API service resolved by type from the
 * scope.
 */
internal object VerifierDefinition : Function2<Scope, DefinitionParameters, IVerifierRepository> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): IVerifierRepository
            = VerifierRepository(
        apiService = scope.get()
    )
}
