/*
 * Koin definitions for weather data. WeatherRepository is built over the API service resolved by
 * type, and a use case maps a WeatherParameter to a Flow of WindWaveResult.
 */
package com.quavivik.solromex.di

import com.quavivik.domain.model.parameters.WeatherParameter
import com.quavivik.domain.model.results.wind.WindWaveResult
import com.quavivik.domain.repository.IWeatherRepository
import com.quavivik.domain.usecase.BaseUseCase
import com.quavivik.remote.repository.WeatherRepository
import kotlinx.coroutines.flow.Flow
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object WeatherDefinition : Function2<Scope, DefinitionParameters, IWeatherRepository> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): IWeatherRepository = WeatherRepository(
        apiService = scope.get()
    )
}

internal object WeatherUseCaseDefinition : ((Scope, DefinitionParameters) -> BaseUseCase<WeatherParameter, Flow<WindWaveResult>>) {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): BaseUseCase<WeatherParameter, Flow<WindWaveResult>> {
        // This needs an IWeatherRepository binding in the scope, such as the one WeatherDefinition
        // returns, and without one the lookup fails.
        return provideWeatherUseCase(scope.get<IWeatherRepository>())
    }
}
