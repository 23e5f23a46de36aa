/*
 * Koin definition that constructs PostPromoReceiptRepository over the API service found by type in
 * the scope, and returns it as IPostPromoReceiptRepository.
 */
package com.quavivik.solromex.di

import com.quavivik.domain.repository.IPostPromoReceiptRepository
import com.quavivik.remote.repository.PostPromoReceiptRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PostPromoReceiptDefinition : Function2<Scope, DefinitionParameters, IPostPromoReceiptRepository> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): IPostPromoReceiptRepository
            = PostPromoReceiptRepository(
        apiService = scope.get()
    )
}
