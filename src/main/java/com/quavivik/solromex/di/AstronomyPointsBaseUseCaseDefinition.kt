/*
 * Supplies the use case that turns a TideParameter into a flow of astronomy point lists, resolving
 * the tide repository from the Koin scope and handing it to provideAstronomyPointsBaseUseCase.
 */
package com.quavivik.solromex.di

import com.quavivik.domain.model.parameters.TideParameter
import com.quavivik.domain.model.results.astronomy.AstronomyPoint
import com.quavivik.domain.repository.ITideRepository
import com.quavivik.domain.usecase.BaseUseCase
import kotlinx.coroutines.flow.Flow
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AstronomyPointsBaseUseCaseDefinition :
    Function2<Scope, DefinitionParameters, BaseUseCase<TideParameter, Flow<List<AstronomyPoint>>>> {
    /**
     * The repository lookup uses no qualifier, so an unqualified ITideRepository must be
     * registered or Koin throws here.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): BaseUseCase<TideParameter, Flow<List<AstronomyPoint>>> =
        provideAstronomyPointsBaseUseCase(
            iTideRepository = scope.get<ITideRepository>(),
        )
}
