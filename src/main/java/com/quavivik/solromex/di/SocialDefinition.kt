/*
 * Koin definition that satisfies ISocialRepository with FaceBookRepository. It builds that
 * repository from the API service resolved by type and the user manager bound under the
 * "userManager" name.
 */
package com.quavivik.solromex.di

import com.quavivik.domain.repository.ISocialRepository
import com.quavivik.remote.repository.FaceBookRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object SocialDefinition : Function2<Scope, DefinitionParameters, ISocialRepository> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ISocialRepository
            = FaceBookRepository(
        apiService = scope.get(),
        userManager = scope.get(named("userManager"))
    )
}
