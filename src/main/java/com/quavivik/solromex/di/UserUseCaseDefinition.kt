/*
 * Builds the use case that yields a flow of UserResult, resolving IUserRepository from the Koin
 * scope and passing it to provideUserUseCase.
 */
package com.quavivik.solromex.di

import com.quavivik.domain.model.results.user.UserResult
import com.quavivik.domain.repository.IUserRepository
import com.quavivik.domain.usecase.BaseUseCase
import kotlinx.coroutines.flow.Flow
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object UserUseCaseDefinition : Function2<Scope, DefinitionParameters, BaseUseCase<Any?, Flow<UserResult>>> {
    /**
     * The input type is Any?, so the use case accepts any value, null included, as its parameter.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): BaseUseCase<Any?, Flow<UserResult>> =
        provideUserUseCase(
            userRepository = scope.get<IUserRepository>(),
        )
}
