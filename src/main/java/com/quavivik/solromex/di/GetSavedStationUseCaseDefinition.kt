/*
 * Builds GetSavedStationUseCase from the repository registered as savedStationRepository, resolved
 * through the Koin scope and passed to provideGetSavedStationUseCase.
 */
package com.quavivik.solromex.di

import com.quavivik.domain.repository.ISavedStationRepository
import com.quavivik.domain.usecase.GetSavedStationUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object GetSavedStationUseCaseDefinition :
    Function2<Scope, DefinitionParameters, GetSavedStationUseCase> {
    /**
     * Each call repeats the lookup; whether Koin reuses the result depends on how this definition
     * is registered.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GetSavedStationUseCase =
        provideGetSavedStationUseCase(
            savedStationRepository = scope.get<ISavedStationRepository>(qualifier = named(name = "savedStationRepository")),
        )
}
