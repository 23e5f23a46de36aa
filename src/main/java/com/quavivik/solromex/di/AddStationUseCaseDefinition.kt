/*
 * Supplies a Koin definition that builds, from the scope's IAddStationRepository, a use case whose
 * input is a pair of two strings.
 */
package com.quavivik.solromex.di

import com.quavivik.domain.model.results.BaseSuccessResult
import com.quavivik.domain.repository.IAddStationRepository
import com.quavivik.domain.usecase.BaseUseCase
import kotlinx.coroutines.flow.Flow
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Each call to get() returns a new lambda instance.
 */
internal val AddStationUseCaseDefinition: Function2<Scope, DefinitionParameters, BaseUseCase<Pair<String, String>, Flow<BaseSuccessResult>>>
    get() = {
            scope, _ -> provideAddStation(scope.get(IAddStationRepository::class, null, null))
    }
