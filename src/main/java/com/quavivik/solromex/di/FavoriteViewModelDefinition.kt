/*
 * Builds a FavoriteViewModel for Koin from two named use cases, the changelog and the saved-data
 * freshness check.
 */
package com.quavivik.solromex.di

import com.quavivik.domain.usecase.BaseUseCase
import com.quavivik.solromex.viewModels.FavoriteViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

object FavoriteViewModelDefinition : Function2<Scope, DefinitionParameters, FavoriteViewModel> {

    override fun invoke(scope: Scope, params: DefinitionParameters): FavoriteViewModel {
        // Both lookups infer their type from the constructor, so swapping these two lines changes
        // which binding each parameter asks for.
        return FavoriteViewModel(
            scope.get(named("get_changelog")),
            scope.get(named("isSavedDataUpToDate"))
        )
    }
}
