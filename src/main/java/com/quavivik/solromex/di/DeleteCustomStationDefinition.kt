/*
 * Koin definitions for deleting a custom station. The repository is created over the API service
 * resolved by type. The use case takes a String and emits a Flow of BaseSuccessResult, and
 * provideDeleteCustomStation builds it from the scope's IDeleteCustomStationRepository.
 */
package com.quavivik.solromex.di

import com.quavivik.domain.model.results.BaseSuccessResult
import com.quavivik.domain.repository.IDeleteCustomStationRepository
import com.quavivik.domain.usecase.BaseUseCase
import com.quavivik.remote.repository.DeleteCustomStationRepository
import kotlinx.coroutines.flow.Flow
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DeleteCustomStationDefinition : Function2<Scope, DefinitionParameters, IDeleteCustomStationRepository> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): IDeleteCustomStationRepository
            = DeleteCustomStationRepository(
        apiService = scope.get()
    )
}

internal object DeleteCustomStationUseCaseDefinition : ((Scope, DefinitionParameters) -> BaseUseCase<String, Flow<BaseSuccessResult>>) {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): BaseUseCase<String, Flow<BaseSuccessResult>> {
        // The lookup is by the interface type, which matches the return type that
        // DeleteCustomStationDefinition declares.
        return provideDeleteCustomStation(scope.get<IDeleteCustomStationRepository>())
    }
}
