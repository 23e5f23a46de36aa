/*
 * Supplies a Koin definition that turns the scope's IRegisterRepository into a use case emitting
 * BaseSuccessResult, the same result type the station-adding definition returns.
 */
package com.quavivik.solromex.di

import com.quavivik.domain.model.parameters.RegisterParameter
import com.quavivik.domain.model.results.BaseSuccessResult
import com.quavivik.domain.repository.IRegisterRepository
import com.quavivik.domain.usecase.BaseUseCase
import kotlinx.coroutines.flow.Flow
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Parameters passed at injection time are ignored.
 */
internal val RegisterUseCaseDefinition: Function2<Scope, DefinitionParameters, BaseUseCase<RegisterParameter, Flow<BaseSuccessResult>>>
    get() = {
            scope, _ -> provideRegisterUseCase(scope.get(IRegisterRepository::class, null, null))
    }
