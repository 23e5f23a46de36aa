/*
 * Koin definition function that builds GetLoginStatusBUC from the scope's
 * ICheckLoginStatusRepository via provideLoginStatusUseCase, ignoring any definition parameters.
 */
package com.quavivik.solromex.di

import com.quavivik.domain.repository.ICheckLoginStatusRepository
import com.quavivik.domain.usecase.GetLoginStatusBUC
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LoginStatusDefinition : ((Scope, DefinitionParameters) -> GetLoginStatusBUC) {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): GetLoginStatusBUC {
        // Resolution fails if that repository isn't registered.
        return provideLoginStatusUseCase(scope.get<ICheckLoginStatusRepository>())
    }
}
