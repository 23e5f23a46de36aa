/*
 * Creates an InviteFriendsViewModel for Koin, supplying one dependency fetched from the scope.
 */
package com.quavivik.solromex.di

import com.quavivik.domain.usecase.BaseUseCase
import com.quavivik.solromex.viewModels.InviteFriendsViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object InviteFriendsViewModelDefinition : Function2<Scope, DefinitionParameters, InviteFriendsViewModel> {
    override fun invoke(scope: Scope, it: DefinitionParameters): InviteFriendsViewModel {
        // The lookup uses only the promo qualifier, and the expected type comes from the
        // constructor parameter.
        return InviteFriendsViewModel(
                scope.get(named("promo"))
        )
    }
}
