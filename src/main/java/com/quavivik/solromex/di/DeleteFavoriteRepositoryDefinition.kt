/*
 * Gives Koin a function that builds the DeleteFavoriteRepository behind IDeleteFavoriteRepository,
 * taking its only dependency from the scope passed to invoke.
 */
package com.quavivik.solromex.di

import com.quavivik.domain.repository.IDeleteFavoriteRepository
import com.quavivik.remote.repository.DeleteFavoriteRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DeleteFavoriteRepositoryDefinition : (Scope, DefinitionParameters) -> IDeleteFavoriteRepository {

    override fun invoke(
        scope: Scope,
        parameterList: DefinitionParameters
    ): IDeleteFavoriteRepository {
        // Resolution is by the constructor's inferred parameter type with no qualifier, so that
        // type must be registered without a name in the scope.
        return DeleteFavoriteRepository(scope.get())
    }
}
