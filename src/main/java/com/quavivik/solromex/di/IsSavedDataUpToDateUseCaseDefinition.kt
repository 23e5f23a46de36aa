/*
 * Builds the use case that takes a pair of a String list and an Int and yields a SavedDataState,
 * by resolving the named saved-station repository and calling provideIsSavedDataUpToDateUseCase.
 */
package com.quavivik.solromex.di

import com.quavivik.domain.model.SavedDataState
import com.quavivik.domain.repository.ISavedStationRepository
import com.quavivik.domain.usecase.BaseUseCase
import kotlin.Pair
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object IsSavedDataUpToDateUseCaseDefinition :
    Function2<Scope, DefinitionParameters, BaseUseCase<Pair<List<String>, Int>, SavedDataState>> {
    /**
     * The result type is a plain SavedDataState, not a Flow as in the tide and account use cases;
     * the repository comes from the savedStationRepository qualifier.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): BaseUseCase<Pair<List<String>, Int>, SavedDataState> =
        provideIsSavedDataUpToDateUseCase(
            iSavedStationRepository = scope.get<ISavedStationRepository>(qualifier = named(name = "savedStationRepository")),
        )
}
