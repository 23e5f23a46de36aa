/*
 * Builds GetSavedStationsUseCase, the counterpart of GetSavedStationUseCase, by passing the named
 * saved-station repository from the Koin scope to provideGetSavedStationsUseCase.
 */
package com.quavivik.solromex.di

import com.quavivik.domain.repository.ISavedStationRepository
import com.quavivik.domain.usecase.GetSavedStationsUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object GetSavedStationsUseCaseDefinition :
    Function2<Scope, DefinitionParameters, GetSavedStationsUseCase> {
    /**
     * Uses the same savedStationRepository qualifier as the other saved-station definitions, so
     * renaming that registration means changing every one of these lookups.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GetSavedStationsUseCase =
        provideGetSavedStationsUseCase(
            savedStationRepository = scope.get<ISavedStationRepository>(qualifier = named(name = "savedStationRepository")),
        )
}
