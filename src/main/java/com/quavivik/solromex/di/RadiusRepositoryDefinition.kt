/*
 * Gives Koin a function that builds the RadiusRepository behind IRadiusRepository, taking its
 * single dependency from the calling scope.
 */
package com.quavivik.solromex.di

import com.quavivik.domain.repository.IRadiusRepository
import com.quavivik.remote.repository.RadiusRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object RadiusRepositoryDefinition : (Scope, DefinitionParameters) -> IRadiusRepository {

    override fun invoke(scope: Scope, parameterList: DefinitionParameters): IRadiusRepository {
        // With no qualifier, Koin resolves this argument from the constructor's parameter type, so
        // an unnamed definition of it must exist.
        return RadiusRepository(scope.get())
    }
}
