/*
 * Wires the daily forecast for Koin with two definitions. The first is a repository backed by the
 * weather service resolved by type. The second is a use case that takes a StationParameter and
 * yields a Flow of ForecastDailyResult. The use case definition asks the scope for
 * IDailyForecastRepository, so the two connect only if the repository definition is registered
 * under that interface type.
 */
package com.quavivik.solromex.di

import com.quavivik.domain.model.parameters.StationParameter
import com.quavivik.domain.model.results.forecast.ForecastDailyResult
import com.quavivik.domain.repository.IDailyForecastRepository
import com.quavivik.domain.usecase.BaseUseCase
import com.quavivik.remote.repository.DailyForecastRepository
import kotlinx.coroutines.flow.Flow
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DailyForecastDefinition : Function2<Scope, DefinitionParameters, IDailyForecastRepository> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): IDailyForecastRepository
            = DailyForecastRepository(
        weatherService = scope.get()
    )
}

internal object DailyForecastUseCaseDefinition : ((Scope, DefinitionParameters) -> BaseUseCase<StationParameter, Flow<ForecastDailyResult>>) {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): BaseUseCase<StationParameter, Flow<ForecastDailyResult>> {
        return provideDailyForecast(scope.get<IDailyForecastRepository>())
    }
}
