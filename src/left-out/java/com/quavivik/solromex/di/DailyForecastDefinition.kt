package com.quavivik.solromex.di

import com.quavivik.domain.repository.IDailyForecastRepository
import com.quavivik.remote.repository.DailyForecastRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Depends on openWeatherService rather than apiService, resolved by type from the scope.
 */
internal object DailyForecastDefinition : Function2<Scope, DefinitionParameters, IDailyForecastRepository> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): IDailyForecastRepository
            = DailyForecastRepository(
        openWeatherService = scope.get()
    )
}
