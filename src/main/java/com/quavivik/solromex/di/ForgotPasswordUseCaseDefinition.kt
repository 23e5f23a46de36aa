/*
 * Builds the use case that turns a ForgotPasswordParameter into a flow of ForgotPasswordResult,
 * resolving IForgotPasswordRepository from the Koin scope and passing it to
 * provideForgotPasswordUseCase.
 */
package com.quavivik.solromex.di

import com.quavivik.domain.model.parameters.ForgotPasswordParameter
import com.quavivik.domain.model.results.ForgotPasswordResult
import com.quavivik.domain.repository.IForgotPasswordRepository
import com.quavivik.domain.usecase.BaseUseCase
import kotlinx.coroutines.flow.Flow
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ForgotPasswordUseCaseDefinition :
    Function2<Scope, DefinitionParameters, BaseUseCase<ForgotPasswordParameter, Flow<ForgotPasswordResult>>> {
    /**
     * The signature takes a Scope plus DefinitionParameters and yields the instance, matching the
     * shape of a Koin definition lambda; the repository lookup is unqualified and throws if none
     * is registered.
     */
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters,
    ): BaseUseCase<ForgotPasswordParameter, Flow<ForgotPasswordResult>> =
        provideForgotPasswordUseCase(
            forgotPasswordRepository = scope.get<IForgotPasswordRepository>(),
        )
}
