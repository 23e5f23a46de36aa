package com.quavivik.solromex.di

import com.quavivik.domain.model.parameters.UpdateCustomStationParameter
import com.quavivik.domain.model.results.BaseSuccessResult
import com.quavivik.domain.repository.IUpdateCustomStationRepository
import com.quavivik.domain.usecase.BaseUseCase
import kotlinx.coroutines.flow.Flow
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * A Koin definition written as an object, so a module can pass it as the factory. The use case
 * takes a String paired with an UpdateCustomStationParameter.
 */
internal object UpdateCustomStationDefinition : ((Scope, DefinitionParameters) -> BaseUseCase<Pair<String, UpdateCustomStationParameter>, Flow<BaseSuccessResult>>) {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): BaseUseCase<Pair<String, UpdateCustomStationParameter>, Flow<BaseSuccessResult>> {
        return provideUpdateCustomStation(scope.get<IUpdateCustomStationRepository>())
    }
}
