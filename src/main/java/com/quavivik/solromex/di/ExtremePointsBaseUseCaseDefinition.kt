/*
 * Supplies the use case that maps a TideParameter to a flow of extreme point lists, built by
 * provideExtremePointsBaseUseCase from the tide repository found in the Koin scope.
 */
package com.quavivik.solromex.di

import com.quavivik.domain.model.parameters.TideParameter
import com.quavivik.domain.model.results.tide.ExtremePoint
import com.quavivik.domain.repository.ITideRepository
import com.quavivik.domain.usecase.BaseUseCase
import kotlinx.coroutines.flow.Flow
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ExtremePointsBaseUseCaseDefinition :
    Function2<Scope, DefinitionParameters, BaseUseCase<TideParameter, Flow<List<ExtremePoint>>>> {
    /**
     * Shares the unqualified ITideRepository lookup with the astronomy points definition, so both
     * use cases are built on whatever tide repository Koin resolves.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): BaseUseCase<TideParameter, Flow<List<ExtremePoint>>> =
        provideExtremePointsBaseUseCase(
            iTideRepository = scope.get<ITideRepository>(),
        )
}
