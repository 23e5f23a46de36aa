/*
 * Supplies a Koin definition that passes the scope's IGoogleTokenRepository to
 * provideGoogleTokenUseCase.
 */
package com.quavivik.solromex.di

import com.quavivik.domain.model.parameters.GoogleTokenParameter
import com.quavivik.domain.model.results.GoogleResult
import com.quavivik.domain.repository.IGoogleTokenRepository
import com.quavivik.domain.usecase.BaseUseCase
import kotlinx.coroutines.flow.Flow
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * The resulting use case maps GoogleTokenParameter to a Flow of GoogleResult, and the repository
 * it receives is the default, unqualified binding.
 */
internal val GoogleTokenUseCaseDefinition: Function2<Scope, DefinitionParameters, BaseUseCase<GoogleTokenParameter, Flow<GoogleResult>>>
    get() = {
            scope, _ -> provideGoogleTokenUseCase(scope.get(IGoogleTokenRepository::class, null, null))
    }
