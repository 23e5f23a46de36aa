/*
 * Koin definition function building the Google login use case, which maps a SocialParameter to a
 * Flow of LoginResult.
 */
package com.quavivik.solromex.di

import com.quavivik.domain.model.parameters.SocialParameter
import com.quavivik.domain.model.results.LoginResult
import com.quavivik.domain.repository.ISocialRepository
import com.quavivik.domain.usecase.BaseUseCase
import kotlinx.coroutines.flow.Flow
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object GoogleLoginDefinition : ((Scope, DefinitionParameters) -> BaseUseCase<SocialParameter, Flow<LoginResult>>) {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): BaseUseCase<SocialParameter, Flow<LoginResult>> {
        // The lookup uses the "google_repository" qualifier, so an unqualified or differently
        // named ISocialRepository binding won't satisfy it.
        return provideGoogleUseCase(scope.get<ISocialRepository>(named("google_repository")))
    }
}
