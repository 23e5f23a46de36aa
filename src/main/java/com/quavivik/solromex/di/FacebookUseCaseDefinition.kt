/*
 * Supplies a Koin definition that builds a use case mapping SocialParameter to a Flow of
 * LoginResult from a named ISocialRepository.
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

/**
 * named("facebook_repository") selects only the binding registered under that exact qualifier, so
 * the string must match its declaration; an unqualified ISocialRepository is not used here.
 */
internal val FacebookUseCaseDefinition: Function2<Scope, DefinitionParameters, BaseUseCase<SocialParameter, Flow<LoginResult>>>
    get() = {
            scope, _ -> provideFaceBookUseCase(scope.get(ISocialRepository::class, named("facebook_repository"), null))
    }
