/*
 * Supplies a Koin definition that passes the scope's IAddFavoriteRepository to
 * provideAddFavoriteUseCase, giving a use case that emits AddDeleteFavoriteResult flows.
 */
package com.quavivik.solromex.di

import com.quavivik.domain.model.parameters.AddFavoriteParameter
import com.quavivik.domain.model.results.AddDeleteFavoriteResult
import com.quavivik.domain.repository.IAddFavoriteRepository
import com.quavivik.domain.usecase.BaseUseCase
import kotlinx.coroutines.flow.Flow
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * The definition parameters are ignored, so if no unqualified binding exists, the failure surfaces
 * inside scope.get.
 */
internal val AddFavoriteUseCaseDefinition: Function2<Scope, DefinitionParameters, BaseUseCase<AddFavoriteParameter, Flow<AddDeleteFavoriteResult>>>
    get() = {
            scope, _ -> provideAddFavoriteUseCase(scope.get(IAddFavoriteRepository::class, null, null))
    }
