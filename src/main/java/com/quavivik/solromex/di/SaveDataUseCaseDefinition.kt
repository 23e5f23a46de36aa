/*
 * Builds SaveStationsUseCase by resolving the repository registered under savedStationRepository
 * and passing it to provideSaveDataUseCase.
 */
package com.quavivik.solromex.di

import com.quavivik.domain.repository.ISavedStationRepository
import com.quavivik.domain.usecase.SaveStationsUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object SaveDataUseCaseDefinition : Function2<Scope, DefinitionParameters, SaveStationsUseCase> {
    /**
     * Koin runs this when SaveStationsUseCase is requested, so a missing named repository surfaces
     * as an error at that call.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): SaveStationsUseCase =
        provideSaveDataUseCase(
            savedStationRepository = scope.get<ISavedStationRepository>(qualifier = named(name = "savedStationRepository")),
        )
}
