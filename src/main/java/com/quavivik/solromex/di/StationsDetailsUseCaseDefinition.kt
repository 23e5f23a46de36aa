/*
 * Supplies a Koin definition for a use case that maps StationsParameter to a Flow of nested
 * Forecast lists, built from the scope's IStationsDetailsRepository.
 */
package com.quavivik.solromex.di

import com.quavivik.domain.model.parameters.StationsParameter
import com.quavivik.domain.model.results.forecast.Forecast
import com.quavivik.domain.repository.IStationsDetailsRepository
import com.quavivik.domain.usecase.BaseUseCase
import kotlinx.coroutines.flow.Flow
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Definition parameters are ignored, and the unqualified repository binding is resolved again on
 * each invocation of the lambda.
 */
internal val StationsDetailsUseCaseDefinition: Function2<Scope, DefinitionParameters, BaseUseCase<StationsParameter, Flow<List<List<Forecast>>>>>
    get() = {
            scope, _ -> provideStationsDetailsUseCase(scope.get(IStationsDetailsRepository::class, null, null))
    }
