package com.quavivik.solromex.di

import com.quavivik.domain.model.results.BaseSuccessResult
import com.quavivik.domain.repository.IVerifierRepository
import com.quavivik.domain.usecase.BaseUseCase
import kotlinx.coroutines.flow.Flow
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * The input type is Any, so callers may pass any value. The result is a Flow of BaseSuccessResult
 * built on IVerifierRepository.
 */
internal object VerifierDefinition : ((Scope, DefinitionParameters) -> BaseUseCase<Any, Flow<BaseSuccessResult>>) {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): BaseUseCase<Any, Flow<BaseSuccessResult>> {
        return provideVerifierUseCase(scope.get<IVerifierRepository>())
    }
}
