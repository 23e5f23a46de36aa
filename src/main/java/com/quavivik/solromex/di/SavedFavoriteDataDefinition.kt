/*
 * Koin definition function that builds SavedFavoriteStationsUseCase from the saved station
 * repository, ignoring definition parameters.
 */
package com.quavivik.solromex.di

import com.quavivik.domain.repository.ISavedStationRepository
import com.quavivik.domain.usecase.SavedFavoriteStationsUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object SavedFavoriteDataDefinition : ((Scope, DefinitionParameters) -> SavedFavoriteStationsUseCase) {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): SavedFavoriteStationsUseCase {
        // Only a binding qualified as "savedStationRepository" satisfies this lookup; an
        // unqualified one won't.
        return provideSavedFavoriteDataUseCase(scope.get<ISavedStationRepository>(named("savedStationRepository")))
    }
}
