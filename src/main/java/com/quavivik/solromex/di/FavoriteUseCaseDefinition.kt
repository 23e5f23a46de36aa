/*
 * Supplies a Koin definition that builds, from the scope's IFavoriteRepository, a use case that
 * takes Any? input and emits a Flow of WeatherData.
 */
package com.quavivik.solromex.di

import com.quavivik.domain.model.results.WeatherData
import com.quavivik.domain.repository.IFavoriteRepository
import com.quavivik.domain.usecase.BaseUseCase
import kotlinx.coroutines.flow.Flow
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Definition parameters are discarded.
 */
internal val FavoriteUseCaseDefinition: Function2<Scope, DefinitionParameters, BaseUseCase<Any?, Flow<WeatherData>>>
    get() = {
            scope, _ -> provideFavoriteUseCase(scope.get(IFavoriteRepository::class, null, null))
    }
