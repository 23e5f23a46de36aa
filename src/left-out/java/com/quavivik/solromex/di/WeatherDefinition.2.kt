package com.quavivik.solromex.di

import com.quavivik.domain.model.parameters.WeatherParameter
import com.quavivik.domain.model.results.wind.WindWaveResult
import com.quavivik.domain.repository.IWeatherRepository
import com.quavivik.domain.usecase.BaseUseCase
import kotlinx.coroutines.flow.Flow
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object WeatherDefinition : ((Scope, DefinitionParameters) -> BaseUseCase<WeatherParameter, Flow<WindWaveResult>>) {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): BaseUseCase<WeatherParameter, Flow<WindWaveResult>> {
        // A WeatherParameter goes in and a Flow of WindWaveResult comes out. The lookup has no
        // qualifier, so it matches only the default IWeatherRepository binding.
        return provideWeatherUseCase(scope.get<IWeatherRepository>())
    }
}
