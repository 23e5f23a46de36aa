/*
 * Supplies a Koin definition that builds a use case mapping StationParameter to a Flow of
 * ForecastResult from the scope's IStationDetailsRepository.
 */
package com.quavivik.solromex.di

import com.quavivik.domain.model.parameters.StationParameter
import com.quavivik.domain.model.results.forecast.ForecastResult
import com.quavivik.domain.repository.IStationDetailsRepository
import com.quavivik.domain.usecase.BaseUseCase
import kotlinx.coroutines.flow.Flow
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * This is separate from StationsDetailsUseCaseDefinition, which takes StationsParameter and a
 * different repository interface, so changing one does not affect the other.
 */
internal val StationDetailsUseCaseDefinition: Function2<Scope, DefinitionParameters, BaseUseCase<StationParameter, Flow<ForecastResult>>>
    get() = {
            scope, _ -> provideStationDetailsUseCase(scope.get(IStationDetailsRepository::class, null, null))
    }
