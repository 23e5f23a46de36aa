/*
 * Supplies a Koin definition that builds a use case from the scope's IDeleteFavoriteRepository;
 * its result type, AddDeleteFavoriteResult, is the same one the add-favorite definition uses.
 */
package com.quavivik.solromex.di

import com.quavivik.domain.model.parameters.DeleteFavoriteParameter
import com.quavivik.domain.model.results.AddDeleteFavoriteResult
import com.quavivik.domain.repository.IDeleteFavoriteRepository
import com.quavivik.domain.usecase.BaseUseCase
import kotlinx.coroutines.flow.Flow
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * With a null qualifier and null parameters, scope.get asks for the default repository binding.
 */
internal val DeleteFavoriteUseCaseDefinition: Function2<Scope, DefinitionParameters, BaseUseCase<DeleteFavoriteParameter, Flow<AddDeleteFavoriteResult>>>
    get() = {
            scope, _ -> provideDeleteFavoriteUseCase(scope.get(IDeleteFavoriteRepository::class, null, null))
    }
