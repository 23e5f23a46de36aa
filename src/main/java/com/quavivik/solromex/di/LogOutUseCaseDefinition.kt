/*
 * Supplies a Koin definition for a use case with Any? input that emits LogOutResult, built from
 * the scope's ILogOutRepository.
 */
package com.quavivik.solromex.di

import com.quavivik.domain.model.results.LogOutResult
import com.quavivik.domain.repository.ILogOutRepository
import com.quavivik.domain.usecase.BaseUseCase
import kotlinx.coroutines.flow.Flow
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Every read of the property yields a distinct lambda.
 */
internal val LogOutUseCaseDefinition: Function2<Scope, DefinitionParameters, BaseUseCase<Any?, Flow<LogOutResult>>>
    get() = {
            scope, _ -> provideLogOutUseCase(scope.get(ILogOutRepository::class, null, null))
    }
