/*
 * Builds the use case that takes a String paired with a Boolean and yields a flow of SearchResult,
 * resolving ISearchRepository from the Koin scope and passing it to provideSearchUseCase.
 */
package com.quavivik.solromex.di

import com.quavivik.domain.model.results.search.SearchResult
import com.quavivik.domain.repository.ISearchRepository
import com.quavivik.domain.usecase.BaseUseCase
import kotlin.Pair
import kotlinx.coroutines.flow.Flow
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SearchUseCaseDefinition : Function2<Scope, DefinitionParameters, BaseUseCase<Pair<String, Boolean>, Flow<SearchResult>>> {
    /**
     * Unlike the saved-station definitions, the search repository is looked up without a
     * qualifier, so an unnamed registration is required.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): BaseUseCase<Pair<String, Boolean>, Flow<SearchResult>> =
        provideSearchUseCase(
            searchRepository = scope.get<ISearchRepository>(),
        )
}
