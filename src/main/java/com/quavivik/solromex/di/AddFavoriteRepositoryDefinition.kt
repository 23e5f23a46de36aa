/*
 * Gives Koin a function that creates the AddFavoriteRepository behind IAddFavoriteRepository,
 * pulling its single constructor dependency from the scope it is called with.
 */
package com.quavivik.solromex.di

import com.quavivik.domain.repository.IAddFavoriteRepository
import com.quavivik.remote.repository.AddFavoriteRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AddFavoriteRepositoryDefinition : (Scope, DefinitionParameters) -> IAddFavoriteRepository {

    override fun invoke(
        scope: Scope,
        parameterList: DefinitionParameters
    ): IAddFavoriteRepository {
        // The type of the dependency comes from the constructor, and nothing narrows it by name,
        // so it is found by type alone.
        return AddFavoriteRepository(scope.get())
    }
}
