/*
 * Builds SavedNearestStationsUseCase from the named saved-station repository found in the Koin
 * scope, via provideSavedNearestDataUseCase.
 */
package com.quavivik.solromex.di

import com.quavivik.domain.repository.ISavedStationRepository
import com.quavivik.domain.usecase.SavedNearestStationsUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object SavedNearestDataUseCaseDefinition :
    Function2<Scope, DefinitionParameters, SavedNearestStationsUseCase> {
    /**
     * The qualifier is the literal savedStationRepository; any other spelling would resolve
     * nothing and make Koin throw.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): SavedNearestStationsUseCase =
        provideSavedNearestDataUseCase(
            savedStationRepository = scope.get<ISavedStationRepository>(qualifier = named(name = "savedStationRepository")),
        )
}
