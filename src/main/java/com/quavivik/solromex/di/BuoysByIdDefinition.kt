/*
 * Builds the buoy-by-id repository and its use case for Koin, and the use case takes its
 * repository from the same scope. The use case accepts a String and yields a Flow of Data.
 */
package com.quavivik.solromex.di

import com.quavivik.domain.model.results.buoysById.Data
import com.quavivik.domain.repository.IBuoysByIdRepository
import com.quavivik.domain.usecase.BaseUseCase
import com.quavivik.remote.repository.BuoysByIdRepository
import kotlinx.coroutines.flow.Flow
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object BuoysByIdDefinition : Function2<Scope, DefinitionParameters, IBuoysByIdRepository> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): IBuoysByIdRepository
            = BuoysByIdRepository(
        apiService = scope.get()
    )
}

internal object BuoysByIdUseCaseDefinition : ((Scope, DefinitionParameters) -> BaseUseCase<String, Flow<Data>>) {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): BaseUseCase<String, Flow<Data>> {
        // The explicit type argument makes Koin look up the interface binding, so an
        // IBuoysByIdRepository must be registered or this lookup fails.
        return provideBuoysByIdUseCase(scope.get<IBuoysByIdRepository>())
    }
}
