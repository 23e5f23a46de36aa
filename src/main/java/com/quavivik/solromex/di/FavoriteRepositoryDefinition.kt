/*
 * Gives Koin a function that builds FavoriteRepository as the IFavoriteRepository implementation
 * from two dependencies in the calling scope.
 */
package com.quavivik.solromex.di

import com.quavivik.domain.repository.IFavoriteRepository
import com.quavivik.remote.repository.FavoriteRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object FavoriteRepositoryDefinition : (Scope, DefinitionParameters) -> IFavoriteRepository {

    override fun invoke(scope: Scope, parameterList: DefinitionParameters): IFavoriteRepository {
        // Each unqualified get takes its type from the matching constructor parameter, so both
        // must be registered under no name.
        return FavoriteRepository(scope.get(), scope.get())
    }
}
