/*
 * Supplies a Koin definition that hands the scope's IChangePasswordRepository to
 * provideChangePasswordUseCase.
 */
package com.quavivik.solromex.di

import com.quavivik.domain.model.parameters.ChangePasswordParameter
import com.quavivik.domain.model.results.ChangePasswordResult
import com.quavivik.domain.repository.IChangePasswordRepository
import com.quavivik.domain.usecase.BaseUseCase
import kotlinx.coroutines.flow.Flow
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * The repository lookup runs when Koin invokes the lambda, not when the property is read, so a
 * missing binding shows up at injection time.
 */
internal val ChangePasswordUseCaseDefinition: Function2<Scope, DefinitionParameters, BaseUseCase<ChangePasswordParameter, Flow<ChangePasswordResult>>>
    get() = {
            scope, _ -> provideChangePasswordUseCase(scope.get(IChangePasswordRepository::class, null, null))
    }
