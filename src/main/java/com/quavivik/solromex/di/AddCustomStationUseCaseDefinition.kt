/*
 * Supplies a Koin definition that feeds the scope's IAddCustomStationRepository into
 * provideAddCustomStation and returns the resulting use case.
 */
package com.quavivik.solromex.di

import com.quavivik.domain.model.parameters.AddCustomStationParameter
import com.quavivik.domain.model.results.custom.AddCustomStationResult
import com.quavivik.domain.repository.IAddCustomStationRepository
import com.quavivik.domain.usecase.BaseUseCase
import kotlinx.coroutines.flow.Flow
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Each read of this getter builds a new lambda; the definition parameters are ignored, and the
 * null qualifier resolves only the unqualified repository binding.
 */
internal val AddCustomStationUseCaseDefinition: Function2<Scope, DefinitionParameters, BaseUseCase<AddCustomStationParameter, Flow<AddCustomStationResult>>>
    get() = {
            scope, _ -> provideAddCustomStation(scope.get(IAddCustomStationRepository::class, null, null))
    }
