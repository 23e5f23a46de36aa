/*
 * Koin factory function that creates a ChangelogItemViewModel with no dependencies, taking nothing
 * from the scope or the definition parameters.
 */
package com.quavivik.solromex.di

import com.quavivik.solromex.viewModels.ChangelogItemViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ChangelogItemViewModelDefinition : Function2<Scope, DefinitionParameters, ChangelogItemViewModel> {
    override fun invoke(scope: Scope, it: DefinitionParameters): ChangelogItemViewModel {
        return ChangelogItemViewModel()
    }
}
