/*
 * Koin definition function building the top overview use case, which maps a StationParameter to a
 * Flow of WeatherResult from the scope's current weather repository.
 */
package com.quavivik.solromex.di

import com.quavivik.domain.model.parameters.StationParameter
import com.quavivik.domain.model.results.overview.WeatherResult
import com.quavivik.domain.repository.ICurrentWeatherRepository
import com.quavivik.domain.usecase.BaseUseCase
import kotlinx.coroutines.flow.Flow
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object TopOverviewDefinition : ((Scope, DefinitionParameters) -> BaseUseCase<StationParameter, Flow<WeatherResult>>) {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): BaseUseCase<StationParameter, Flow<WeatherResult>> {
        // DefinitionParameters are ignored, and a missing ICurrentWeatherRepository binding makes
        // resolution fail.
        return provideTopOverviewUseCase(scope.get<ICurrentWeatherRepository>())
    }
}
