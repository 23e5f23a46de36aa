/*
 * Koin definition function that builds the use case mapping a pair of Doubles to a Flow of
 * LocationInfo from the scope's location info repository.
 */
package com.quavivik.solromex.di

import com.quavivik.domain.model.LocationInfo
import com.quavivik.domain.repository.IGetLocationInfoRepository
import com.quavivik.domain.usecase.BaseUseCase
import kotlinx.coroutines.flow.Flow
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CheckSurfaceDefinition : ((Scope, DefinitionParameters) -> BaseUseCase<Pair<Double, Double>, Flow<LocationInfo>>) {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): BaseUseCase<Pair<Double, Double>, Flow<LocationInfo>> {
        // The parameters go unused, and resolution fails if no IGetLocationInfoRepository is
        // registered.
        return provideCheckSurfaceUseCase(scope.get<IGetLocationInfoRepository>())
    }
}
