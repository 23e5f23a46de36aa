/*
 * Gives Koin a function that builds the GoogleTokenRepository behind IGoogleTokenRepository,
 * resolving its one constructor dependency from the scope passed in.
 */
package com.quavivik.solromex.di

import com.quavivik.domain.repository.IGoogleTokenRepository
import com.quavivik.remote.repository.GoogleTokenRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GoogleTokenRepositoryDefinition : (Scope, DefinitionParameters) -> IGoogleTokenRepository {

    override fun invoke(scope: Scope, parameterList: DefinitionParameters): IGoogleTokenRepository {
        // The dependency is matched by the inferred constructor type alone, so an unnamed
        // definition of that type must exist in the scope.
        return GoogleTokenRepository(scope.get())
    }
}
