/*
 * Koin definitions for promo verification. VerifyPromoRepository is built over the API service
 * resolved by type. provideVerifyPromoUseCase builds a use case that takes a PromoVerifyBody and
 * yields a Flow of BaseSuccessResult.
 */
package com.quavivik.solromex.di

import com.quavivik.domain.model.parameters.PromoVerifyBody
import com.quavivik.domain.model.results.BaseSuccessResult
import com.quavivik.domain.repository.IVerifyPromoRepository
import com.quavivik.domain.usecase.BaseUseCase
import com.quavivik.remote.repository.VerifyPromoRepository
import kotlinx.coroutines.flow.Flow
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object VerifyPromoDefinition : Function2<Scope, DefinitionParameters, IVerifyPromoRepository> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): IVerifyPromoRepository
            = VerifyPromoRepository(
        apiService = scope.get()
    )
}

internal object VerifyPromoUseCaseDefinition : ((Scope, DefinitionParameters) -> BaseUseCase<PromoVerifyBody, Flow<BaseSuccessResult>>) {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): BaseUseCase<PromoVerifyBody, Flow<BaseSuccessResult>> {
        // The use case gets its repository through IVerifyPromoRepository, so whatever binding is
        // registered for that interface is the one used here.
        return provideVerifyPromoUseCase(scope.get<IVerifyPromoRepository>())
    }
}
