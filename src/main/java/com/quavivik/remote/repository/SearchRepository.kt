/*
 * Runs a text search through ApiService and exposes the single SearchResult as a cold Flow on
 * Dispatchers.IO, with a flag choosing between two endpoints.
 */
package com.quavivik.remote.repository

import com.quavivik.domain.model.results.search.SearchResult
import com.quavivik.domain.repository.ISearchRepository
import com.quavivik.remote.api.ApiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class SearchRepository(private val apiService: ApiService) : ISearchRepository {
    override suspend fun getSearchData(title: String, showPlaces: Boolean): Flow<SearchResult> {
        return flow {
            // The flag only picks the endpoint; both branches emit one result of the same type.
            if (!showPlaces) {
                apiService.getSearchData(search = title).let { searchResult -> emit(searchResult) }
            } else {
                apiService.getSearchDataWithPlaces(search = title).let { searchResult -> emit(searchResult) }
            }
        }.flowOn(Dispatchers.IO)
    }
}
