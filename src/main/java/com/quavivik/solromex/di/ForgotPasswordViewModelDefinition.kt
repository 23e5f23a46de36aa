/*
 * Creates a ForgotPasswordViewModel for Koin from one scope dependency.
 */
package com.quavivik.solromex.di

import com.quavivik.domain.usecase.BaseUseCase
import com.quavivik.solromex.viewModels.ForgotPasswordViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object ForgotPasswordViewModelDefinition : Function2<Scope, DefinitionParameters, ForgotPasswordViewModel> {
    override fun invoke(scope: Scope, it: DefinitionParameters): ForgotPasswordViewModel {
        // The type is inferred from the constructor parameter, so the forgot_password binding must
        // supply that type.
        return ForgotPasswordViewModel(
                scope.get(named("forgot_password"))
        )
    }
}
