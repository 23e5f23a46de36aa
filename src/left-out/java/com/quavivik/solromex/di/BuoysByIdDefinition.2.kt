package com.quavivik.solromex.di

import com.quavivik.domain.model.results.buoysById.Data
import com.quavivik.domain.repository.IBuoysByIdRepository
import com.quavivik.domain.usecase.BaseUseCase
import kotlinx.coroutines.flow.Flow
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object BuoysByIdDefinition : ((Scope, DefinitionParameters) -> BaseUseCase<String, Flow<Data>>) {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): BaseUseCase<String, Flow<Data>> {
        // Resolving IBuoysByIdRepository throws at creation time if no Koin definition in this
        // scope binds it.
        return provideBuoysByIdUseCase(scope.get<IBuoysByIdRepository>())
    }
}
