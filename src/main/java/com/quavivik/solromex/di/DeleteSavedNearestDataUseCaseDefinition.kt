/*
 * Builds ClearNearestStationsUseCase from the saved-station repository resolved in the Koin scope,
 * via provideDeleteSavedNearestDataUseCase.
 */
package com.quavivik.solromex.di

import com.quavivik.domain.repository.ISavedStationRepository
import com.quavivik.domain.usecase.ClearNearestStationsUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object DeleteSavedNearestDataUseCaseDefinition :
    Function2<Scope, DefinitionParameters, ClearNearestStationsUseCase> {
    /**
     * The qualifier string must equal the name used when the repository was registered, or Koin
     * throws on resolution; the other saved-station definitions use the same name.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ClearNearestStationsUseCase =
        provideDeleteSavedNearestDataUseCase(
            savedStationRepository = scope.get<ISavedStationRepository>(qualifier = named(name = "savedStationRepository")),
        )
}
