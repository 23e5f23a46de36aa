/*
 * Runs a station search as a cold flow that emits one SearchResult per collection, on the IO
 * dispatcher. The needCache flag picks between two API endpoints. Both calls ask for the first
 * page of up to 100 results, sorted by code, with type -1 and the query as the pattern.
 */
package app.remote.repository

import com.quavivik.domain.model.results.search.SearchResult
import com.quavivik.domain.repository.ForecastRepository
import com.quavivik.remote.service.ApiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class SearchRepository(
    private val apiService: ApiService
) : ForecastRepository {
    override fun getSearchData(query: String, needCache: Boolean): Flow<SearchResult> = flow {
        // needCache = false calls searchCached, and needCache = true calls searchRefresh.
        if (!needCache) {
            emit(
                apiService.searchCached(
                    page = 0,
                    pageSize = 100,
                    sort = "code",
                    type = -1,
                    pattern = query
                )
            )
        } else {
            emit(
                apiService.searchRefresh(
                    page = 0,
                    pageSize = 100,
                    sort = "code",
                    type = -1,
                    pattern = query
                )
            )
        }
    }.flowOn(Dispatchers.IO)
}
