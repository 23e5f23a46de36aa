/*
 * Builds an OverviewTopViewModel for Koin from a ConnectionDetector, the "daily_forecast" use case
 * and the saved-station use case.
 */
package com.quavivik.solromex.di

import com.quavivik.domain.usecase.BaseUseCase
import com.quavivik.domain.usecase.GetSavedStationUseCase
import com.quavivik.domain.util.network.ConnectionDetector
import com.quavivik.solromex.viewModels.OverviewTopViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

object OverviewTopViewModelDefinition : Function2<Scope, DefinitionParameters, OverviewTopViewModel> {

    override fun invoke(scope: Scope, definitionParameters: DefinitionParameters): OverviewTopViewModel {
        // The same three bindings, in the same order, also feed WeatherHeaderVM, so changing a
        // registration affects both view models.
        return OverviewTopViewModel(
            scope.get<ConnectionDetector>(),
            scope.get(named("daily_forecast")),
            scope.get<GetSavedStationUseCase>(named("getSavedStation"))
        )
    }
}
