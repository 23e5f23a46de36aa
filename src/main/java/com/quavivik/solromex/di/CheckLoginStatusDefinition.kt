/*
 * Koin definition that creates the login-status repository from the user manager registered under
 * the "userManager" qualifier.
 */
package com.quavivik.solromex.di

import com.quavivik.domain.repository.ICheckLoginStatusRepository
import com.quavivik.remote.repository.CheckLoginStatusRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object CheckLoginStatusDefinition : Function2<Scope, DefinitionParameters, ICheckLoginStatusRepository> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ICheckLoginStatusRepository = CheckLoginStatusRepository(
        userManager = scope.get(qualifier = named("userManager"))
    )
}
