/*
 * Koin factory function that builds a HomeViewModel with no constructor arguments, using neither
 * the scope nor the passed parameters.
 */
package com.quavivik.solromex.di

import com.quavivik.solromex.viewModels.HomeViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object HomeViewModelDefinition : Function2<Scope, DefinitionParameters, HomeViewModel> {
    override fun invoke(scope: Scope, it: DefinitionParameters): HomeViewModel {
        return HomeViewModel()
    }
}
