package com.quavivik.solromex.di

import com.quavivik.domain.repository.IVerifyPromoRepository
import com.quavivik.remote.repository.VerifyPromoRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Binds IVerifyPromoRepository, resolving the API service by type when invoked.
 */
internal object VerifyPromoDefinition : Function2<Scope, DefinitionParameters, IVerifyPromoRepository> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): IVerifyPromoRepository
            = VerifyPromoRepository(
        apiService = scope.get()
    )
}
