/*
 * Koin definitions for updating a custom station. The repository wraps the API service resolved by
 * type. provideUpdateCustomStation builds the use case from the scope's
 * IUpdateCustomStationRepository, and it maps a Pair of String and UpdateCustomStationParameter to
 * a Flow of BaseSuccessResult.
 */
package com.quavivik.solromex.di

import com.quavivik.domain.model.parameters.UpdateCustomStationParameter
import com.quavivik.domain.model.results.BaseSuccessResult
import com.quavivik.domain.repository.IUpdateCustomStationRepository
import com.quavivik.domain.usecase.BaseUseCase
import com.quavivik.remote.repository.UpdateCustomStationRepository
import kotlinx.coroutines.flow.Flow
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object UpdateCustomStationDefinition : Function2<Scope, DefinitionParameters, IUpdateCustomStationRepository> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): IUpdateCustomStationRepository
            = UpdateCustomStationRepository(
        apiService = scope.get()
    )
}

internal object UpdateCustomStationUseCaseDefinition : ((Scope, DefinitionParameters) -> BaseUseCase<Pair<String, UpdateCustomStationParameter>, Flow<BaseSuccessResult>>) {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): BaseUseCase<Pair<String, UpdateCustomStationParameter>, Flow<BaseSuccessResult>> {
        // The lookup runs each time this definition is invoked, so the repository binding has to
        // exist by then, not when the module is declared.
        return provideUpdateCustomStation(scope.get<IUpdateCustomStationRepository>())
    }
}
