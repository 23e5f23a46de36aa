/*
 * Creates a SignUpViewModel for Koin from two scope bindings looked up by qualifier name.
 */
package com.quavivik.solromex.di

import com.quavivik.domain.usecase.BaseUseCase
import com.quavivik.solromex.viewModels.SignUpViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object SignUpViewModelDefinition : Function2<Scope, DefinitionParameters, SignUpViewModel> {
    override fun invoke(scope: Scope, it: DefinitionParameters): SignUpViewModel {
        // The order, register then login, must match the constructor, and each type is inferred
        // from its parameter.
        return SignUpViewModel(
                scope.get(named("register")),
                scope.get(named("login"))
        )
    }
}
