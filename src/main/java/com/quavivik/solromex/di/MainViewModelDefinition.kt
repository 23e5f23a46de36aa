/*
 * Creates a MainViewModel for Koin from four scope lookups: two by class alone, one by qualifier
 * alone, and one by both class and qualifier.
 */
package com.quavivik.solromex.di

import com.quavivik.domain.usecase.BaseUseCase
import com.quavivik.domain.usecase.GetLoginStatusBUC
import com.quavivik.domain.util.network.ConnectionDetector
import com.quavivik.solromex.util.message.MessageHandler
import com.quavivik.solromex.viewModels.MainViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object MainViewModelDefinition : Function2<Scope, DefinitionParameters, MainViewModel> {
    override fun invoke(scope: Scope, it: DefinitionParameters): MainViewModel {
        // Order matters: the message handler, the connection detector, the verify_promo binding,
        // then the loginStatus GetLoginStatusBUC, matching the constructor's positions.
        return MainViewModel(
                scope.get(MessageHandler::class),
                scope.get(ConnectionDetector::class),
                scope.get(named("verify_promo")),
                scope.get(GetLoginStatusBUC::class, named("loginStatus"))
        )
    }
}
