/*
 * Builds the use case that takes a String paired with a Boolean and returns Unit, using the named
 * saved-station repository passed to provideUpdateSavedStationFavoriteUseCase.
 */
package com.quavivik.solromex.di

import com.quavivik.domain.repository.ISavedStationRepository
import com.quavivik.domain.usecase.BaseUseCase
import kotlin.Pair
import kotlin.Unit
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object UpdateSavedStationFavoriteUseCaseDefinition :
    Function2<Scope, DefinitionParameters, BaseUseCase<Pair<String, Boolean>, Unit>> {
    /**
     * The repository comes from the savedStationRepository qualifier as in the other saved-station
     * definitions, though the argument here is named iSavedStationRepository.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): BaseUseCase<Pair<String, Boolean>, Unit> =
        provideUpdateSavedStationFavoriteUseCase(
            iSavedStationRepository = scope.get<ISavedStationRepository>(qualifier = named(name = "savedStationRepository")),
        )
}
