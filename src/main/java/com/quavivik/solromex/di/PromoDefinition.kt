/*
 * Koin definition function building the use case that maps a PromoReceiptBody to a Flow of
 * InvitationResult; it holds no state and ignores its DefinitionParameters.
 */
package com.quavivik.solromex.di

import com.quavivik.domain.model.parameters.PromoReceiptBody
import com.quavivik.domain.model.results.promo.InvitationResult
import com.quavivik.domain.repository.IPostPromoReceiptRepository
import com.quavivik.domain.usecase.BaseUseCase
import kotlinx.coroutines.flow.Flow
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PromoDefinition : ((Scope, DefinitionParameters) -> BaseUseCase<PromoReceiptBody, Flow<InvitationResult>>) {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): BaseUseCase<PromoReceiptBody, Flow<InvitationResult>> {
        // The repository is taken from the scope doing the resolving and is the provider's only
        // input.
        return providePromoUseCase(scope.get<IPostPromoReceiptRepository>())
    }
}
