/*
 * Koin definition that builds the current-weather repository from the weather service resolved by
 * type and from a named preferences instance.
 */
package com.quavivik.solromex.di

import com.quavivik.domain.repository.ICurrentWeatherRepository
import com.quavivik.remote.repository.CurrentWeatherRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object CurrentWeatherDefinition : Function2<Scope, DefinitionParameters, ICurrentWeatherRepository> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ICurrentWeatherRepository
            = CurrentWeatherRepository(
        openWeatherService = scope.get(),
        sharedPreferences = scope.get(qualifier = named("settingsPrefs"))
    )
}
