package com.quavivik.solromex.di

import com.quavivik.domain.model.parameters.PromoVerifyBody
import com.quavivik.domain.model.results.BaseSuccessResult
import com.quavivik.domain.repository.IVerifyPromoRepository
import com.quavivik.domain.usecase.BaseUseCase
import kotlinx.coroutines.flow.Flow
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Builds the promo verification use case from IVerifyPromoRepository. It takes a PromoVerifyBody,
 * and its Flow carries only a BaseSuccessResult.
 */
internal object VerifyPromoDefinition : ((Scope, DefinitionParameters) -> BaseUseCase<PromoVerifyBody, Flow<BaseSuccessResult>>) {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): BaseUseCase<PromoVerifyBody, Flow<BaseSuccessResult>> {
        return provideVerifyPromoUseCase(scope.get<IVerifyPromoRepository>())
    }
}
