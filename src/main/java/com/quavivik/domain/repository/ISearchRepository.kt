/*
 * Contract for search: takes a title and a flag for including places, and returns a Flow of
 * SearchResult.
 */
package com.quavivik.domain.repository

import com.quavivik.domain.model.results.search.SearchResult
import kotlinx.coroutines.flow.Flow

interface ISearchRepository {
    suspend fun getSearchData(
        title: String, showPlaces: Boolean
    ): Flow<SearchResult>
}
