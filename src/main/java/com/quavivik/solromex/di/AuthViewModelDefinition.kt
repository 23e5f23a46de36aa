/*
 * Creates an AuthViewModel from a Koin scope, resolving each dependency by qualifier name alone.
 */
package com.quavivik.solromex.di

import com.quavivik.domain.usecase.BaseUseCase
import com.quavivik.solromex.viewModels.AuthViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object AuthViewModelDefinition : Function2<Scope, DefinitionParameters, AuthViewModel> {
    override fun invoke(scope: Scope, it: DefinitionParameters): AuthViewModel {
        // The facebook, google and google_token arguments are positional, so they must follow the
        // constructor's parameter order.
        return AuthViewModel(
                scope.get(named("facebook")),
                scope.get(named("google")),
                scope.get(named("google_token"))
        )
    }
}
