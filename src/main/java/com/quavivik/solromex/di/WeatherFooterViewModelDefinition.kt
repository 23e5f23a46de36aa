/*
 * Builds a WeatherFooterVM for Koin from a ConnectionDetector, the "station_details" use case and
 * the saved-station use case.
 */
package com.quavivik.solromex.di

import com.quavivik.domain.usecase.BaseUseCase
import com.quavivik.domain.usecase.GetSavedStationUseCase
import com.quavivik.domain.util.network.ConnectionDetector
import com.quavivik.solromex.viewModels.WeatherFooterVM
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

object WeatherFooterViewModelDefinition : Function2<Scope, DefinitionParameters, WeatherFooterVM> {

    override fun invoke(scope: Scope, params: DefinitionParameters): WeatherFooterVM {
        // The station_details lookup gets its type from the second constructor parameter. The
        // saved-station lookup pins GetSavedStationUseCase explicitly.
        return WeatherFooterVM(
            scope.get<ConnectionDetector>(),
            scope.get(named("station_details")),
            scope.get<GetSavedStationUseCase>(named("getSavedStation")),
        )
    }
}
