/*
 * Builds a WeatherHeaderVM for Koin from a ConnectionDetector, the "daily_forecast" use case and
 * the saved-station use case.
 */
package com.quavivik.solromex.di

import com.quavivik.domain.usecase.BaseUseCase
import com.quavivik.domain.usecase.GetSavedStationUseCase
import com.quavivik.domain.util.network.ConnectionDetector
import com.quavivik.solromex.viewModels.WeatherHeaderVM
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

object WeatherHeaderViewModelDefinition : Function2<Scope, DefinitionParameters, WeatherHeaderVM> {

    override fun invoke(scope: Scope, params: DefinitionParameters): WeatherHeaderVM {
        // This argument list mirrors the one for OverviewTopViewModel, so both view models receive
        // the same bindings.
        return WeatherHeaderVM(
            scope.get<ConnectionDetector>(),
            scope.get(named("daily_forecast")),
            scope.get<GetSavedStationUseCase>(named("getSavedStation"))
        )
    }
}
