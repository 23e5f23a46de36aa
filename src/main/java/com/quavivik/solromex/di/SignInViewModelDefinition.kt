/*
 * Creates a SignInViewModel for Koin, passing the scope's binding named login as its only
 * argument.
 */
package com.quavivik.solromex.di

import com.quavivik.domain.usecase.BaseUseCase
import com.quavivik.solromex.viewModels.SignInViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object SignInViewModelDefinition : Function2<Scope, DefinitionParameters, SignInViewModel> {
    override fun invoke(scope: Scope, it: DefinitionParameters): SignInViewModel {
        // The sign-up definition also requests this same login binding.
        return SignInViewModel(
                scope.get(named("login"))
        )
    }
}
