/*
 * Builds ClearFavoriteStationsUseCase by fetching the saved-station repository from the Koin scope
 * and passing it to provideDeleteSavedFavoriteDataUseCase.
 */
package com.quavivik.solromex.di

import com.quavivik.domain.repository.ISavedStationRepository
import com.quavivik.domain.usecase.ClearFavoriteStationsUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object DeleteSavedFavoriteDataUseCaseDefinition :
    Function2<Scope, DefinitionParameters, ClearFavoriteStationsUseCase> {
    /**
     * The lookup matches only the definition registered under the name savedStationRepository; an
     * unnamed ISavedStationRepository would not be found.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ClearFavoriteStationsUseCase =
        provideDeleteSavedFavoriteDataUseCase(
            savedStationRepository = scope.get<ISavedStationRepository>(qualifier = named(name = "savedStationRepository")),
        )
}
