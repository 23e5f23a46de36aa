package com.quavivik.solromex.di

import com.quavivik.domain.repository.IWeatherRepository
import com.quavivik.remote.repository.WeatherRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Builds a new repository on each call. Reuse depends on how this definition is registered.
 */
internal object WeatherDefinition : Function2<Scope, DefinitionParameters, IWeatherRepository> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): IWeatherRepository = WeatherRepository(
        apiService = scope.get()
    )
}
