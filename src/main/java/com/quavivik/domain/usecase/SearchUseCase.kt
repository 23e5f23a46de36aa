/*
 * Starts a search by unpacking a String and a Boolean from one Pair and forwarding both to the
 * search repository, which supplies the SearchResult Flow.
 */
package com.quavivik.domain.usecase

import com.quavivik.domain.model.results.search.SearchResult
import kotlinx.coroutines.flow.Flow
import com.quavivik.domain.repository.ISearchRepository

class SearchUseCase(
    private val searchRepository: ISearchRepository
) : BaseUseCase<Pair<String, Boolean>, Flow<SearchResult>> {

    @Suppress("RedundantSuspendModifier")
    override suspend operator fun invoke(params: Pair<String, Boolean>) =
        searchRepository.getSearchData(params.first, params.second)
}
