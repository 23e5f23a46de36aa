/*
 * Creates a WindWaveViewModel for Koin from three scope lookups: the connection detector by class,
 * the weather binding by name, and the saved station use case by class and name.
 */
package com.quavivik.solromex.di

import com.quavivik.domain.usecase.BaseUseCase
import com.quavivik.domain.usecase.GetSavedStationUseCase
import com.quavivik.domain.util.network.ConnectionDetector
import com.quavivik.solromex.viewModels.WindWaveViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object WindWaveViewModelDefinition : Function2<Scope, DefinitionParameters, WindWaveViewModel> {
    override fun invoke(scope: Scope, it: DefinitionParameters): WindWaveViewModel {
        // The argument order must match the constructor: detector, weather, then the saved station
        // use case.
        return WindWaveViewModel(
                scope.get(ConnectionDetector::class),
                scope.get(named("weather")),
                scope.get(GetSavedStationUseCase::class, named("getSavedStation"))
        )
    }
}
