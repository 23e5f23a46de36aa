/*
 * Builds an EditProfileViewModel for Koin from five named bindings: the user, image and name
 * changes, account deletion and login status.
 */
package com.quavivik.solromex.di

import com.quavivik.domain.usecase.BaseUseCase
import com.quavivik.domain.usecase.GetLoginStatusBUC
import com.quavivik.solromex.viewModels.EditProfileViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

object EditProfileViewModelDefinition : Function2<Scope, DefinitionParameters, EditProfileViewModel> {

    override fun invoke(scope: Scope, definitionParameters: DefinitionParameters): EditProfileViewModel {
        // Each named qualifier must match its registration. The login-status lookup states
        // GetLoginStatusBUC explicitly, while the rest infer their type from the constructor
        // parameter in the same position.
        return EditProfileViewModel(
            scope.get(named("user")),
            scope.get(named("change_image")),
            scope.get(named("change_name")),
            scope.get(named("delete_account")),
            scope.get<GetLoginStatusBUC>(named("loginStatus"))
        )
    }
}
