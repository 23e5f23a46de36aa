/*
 * Builds a DetailsViewModel for Koin. A ConnectionDetector is found by type, and six use cases are
 * found by name, including saved-station lookup, changelog and custom-station update and delete.
 */
package com.quavivik.solromex.di

import com.quavivik.domain.usecase.BaseUseCase
import com.quavivik.domain.usecase.GetSavedStationUseCase
import com.quavivik.domain.util.network.ConnectionDetector
import com.quavivik.solromex.viewModels.DetailsViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

object DetailsViewModelDefinition : Function2<Scope, DefinitionParameters, DetailsViewModel> {

    override fun invoke(scope: Scope, params: DefinitionParameters): DetailsViewModel {
        // The arguments are positional, so their order must follow the constructor.
        // getSavedStation is requested with an explicit GetSavedStationUseCase type, while the
        // other named lookups take their type from the parameter they fill.
        return DetailsViewModel(
            scope.get<ConnectionDetector>(),
            scope.get(named("checkSurfaceType")),
            scope.get(named("update_custom_station")),
            scope.get(named("delete_custom_station")),
            scope.get(named("get_changelog")),
            scope.get<GetSavedStationUseCase>(named("getSavedStation")),
            scope.get(named("buoys_by_id"))
        )
    }
}
