/*
 * Builds an OverviewBottomViewModel for Koin. A ConnectionDetector is found by type, and the
 * "top_overview", "weather" and "getSavedStation" use cases are found by name.
 */
package com.quavivik.solromex.di

import com.quavivik.domain.usecase.BaseUseCase
import com.quavivik.domain.usecase.GetSavedStationUseCase
import com.quavivik.domain.util.network.ConnectionDetector
import com.quavivik.solromex.viewModels.OverviewBottomViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

object OverviewBottomViewModelDefinition : Function2<Scope, DefinitionParameters, OverviewBottomViewModel> {

    override fun invoke(scope: Scope, definitionParameters: DefinitionParameters): OverviewBottomViewModel {
        // Only the connection detector and saved-station lookups name their type. The top_overview
        // and weather bindings take theirs from the constructor parameters, so those parameters
        // must line up with the registered types.
        return OverviewBottomViewModel(
            scope.get<ConnectionDetector>(),
            scope.get(named("top_overview")),
            scope.get(named("weather")),
            scope.get<GetSavedStationUseCase>(named("getSavedStation")),
        )
    }
}
