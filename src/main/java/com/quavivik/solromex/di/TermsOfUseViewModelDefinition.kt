/*
 * Creates a TermsOfUseViewModel for Koin without reading anything from the scope.
 */
package com.quavivik.solromex.di

import com.quavivik.solromex.viewModels.TermsOfUseViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object TermsOfUseViewModelDefinition : Function2<Scope, DefinitionParameters, TermsOfUseViewModel> {

    /**
     * Neither argument is needed, because the constructor takes no parameters.
     */
    override fun invoke(p1: Scope, p2: DefinitionParameters): TermsOfUseViewModel {
        return TermsOfUseViewModel()
    }
}
