/*
 * Builds the use case that turns a LoginParameter into a flow of LoginResult, resolving
 * ILoginRepository from the Koin scope and passing it to provideLoginUseCase.
 */
package com.quavivik.solromex.di

import com.quavivik.domain.model.parameters.LoginParameter
import com.quavivik.domain.model.results.LoginResult
import com.quavivik.domain.repository.ILoginRepository
import com.quavivik.domain.usecase.BaseUseCase
import kotlinx.coroutines.flow.Flow
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LoginUseCaseDefinition : Function2<Scope, DefinitionParameters, BaseUseCase<LoginParameter, Flow<LoginResult>>> {
    /**
     * The repository lookup carries no qualifier, so an unnamed ILoginRepository definition must
     * be registered or Koin throws here.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): BaseUseCase<LoginParameter, Flow<LoginResult>> =
        provideLoginUseCase(
            loginRepository = scope.get<ILoginRepository>(),
        )
}
