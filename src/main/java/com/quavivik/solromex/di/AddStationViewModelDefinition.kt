/*
 * Builds an AddStationVM for Koin from the scope passed in, using the use case registered under
 * the "add_station" qualifier.
 */
package com.quavivik.solromex.di

import com.quavivik.domain.usecase.BaseUseCase
import com.quavivik.solromex.viewModels.AddStationVM
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

object AddStationViewModelDefinition : Function2<Scope, DefinitionParameters, AddStationVM> {

    /**
     * The qualifier alone picks the binding, and Kotlin infers the requested type from the
     * constructor parameter.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters): AddStationVM =
        AddStationVM(scope.get(named("add_station")))
}
