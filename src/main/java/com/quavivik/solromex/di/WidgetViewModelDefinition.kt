/*
 * Creates a WidgetViewModel for Koin, resolving its one dependency from the scope under the
 * get_changelog qualifier.
 */
package com.quavivik.solromex.di

import com.quavivik.domain.usecase.BaseUseCase
import com.quavivik.solromex.viewModels.WidgetViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object WidgetViewModelDefinition : Function2<Scope, DefinitionParameters, WidgetViewModel> {
    override fun invoke(scope: Scope, it: DefinitionParameters): WidgetViewModel {
        // The lookup runs on each invoke, against the scope passed in.
        return WidgetViewModel(
                scope.get(named("get_changelog"))
        )
    }
}
