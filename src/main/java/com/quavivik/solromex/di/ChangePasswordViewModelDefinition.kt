/*
 * Builds a ChangePasswordViewModel for Koin from the scope passed in, combining a MessageHandler
 * with the use case bound under "change_password".
 */
package com.quavivik.solromex.di

import com.quavivik.domain.usecase.BaseUseCase
import com.quavivik.solromex.util.message.MessageHandler
import com.quavivik.solromex.viewModels.ChangePasswordViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

object ChangePasswordViewModelDefinition : Function2<Scope, DefinitionParameters, ChangePasswordViewModel> {

    /**
     * The MessageHandler is found by type alone. The use case needs its qualifier, which must
     * match the one it was registered under or Koin cannot resolve it.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters): ChangePasswordViewModel =
        ChangePasswordViewModel(scope.get<MessageHandler>(), scope.get(named("change_password")))
}
