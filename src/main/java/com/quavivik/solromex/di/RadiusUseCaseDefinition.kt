/*
 * Supplies a Koin definition that builds a use case taking RadiusParameter from the scope's
 * IRadiusRepository.
 */
package com.quavivik.solromex.di

import com.quavivik.domain.model.parameters.RadiusParameter
import com.quavivik.domain.model.results.radius.RadiusResult
import com.quavivik.domain.repository.IRadiusRepository
import com.quavivik.domain.usecase.BaseUseCase
import kotlinx.coroutines.flow.Flow
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * The repository is looked up each time Koin runs the lambda, with no qualifier, and the
 * definition parameters are ignored.
 */
internal val RadiusUseCaseDefinition: Function2<Scope, DefinitionParameters, BaseUseCase<RadiusParameter, Flow<RadiusResult>>>
    get() = {
            scope, _ -> provideRadiusUseCase(scope.get(IRadiusRepository::class, null, null))
    }
