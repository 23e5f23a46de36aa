/*
 * Koin definitions for the verifier: a repository over the API service resolved by type, and a use
 * case that accepts Any and emits a Flow of BaseSuccessResult.
 */
package com.quavivik.solromex.di

import com.quavivik.domain.model.results.BaseSuccessResult
import com.quavivik.domain.repository.IVerifierRepository
import com.quavivik.domain.usecase.BaseUseCase
import com.quavivik.remote.repository.VerifierRepository
import kotlinx.coroutines.flow.Flow
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object VerifierDefinition : Function2<Scope, DefinitionParameters, IVerifierRepository> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): IVerifierRepository
            = VerifierRepository(
        apiService = scope.get()
    )
}

internal object VerifierUseCaseDefinition : ((Scope, DefinitionParameters) -> BaseUseCase<Any, Flow<BaseSuccessResult>>) {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): BaseUseCase<Any, Flow<BaseSuccessResult>> {
        // Looks up the repository by its interface type, which is the type that VerifierDefinition
        // returns.
        return provideVerifierUseCase(scope.get<IVerifierRepository>())
    }
}
