/*
 * Fetches changelog data from the API as a single-value cold flow running on the IO dispatcher.
 */
package com.quavivik.remote.repository

import com.quavivik.domain.model.parameters.GetChangelogParameter
import com.quavivik.domain.model.results.GetChangelogResult
import com.quavivik.domain.repository.IGetChangelogRepository
import com.quavivik.remote.api.ApiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class GetChangelogRepository(private val apiService: ApiService) : IGetChangelogRepository {

    override suspend fun getChangelog(getChangelogParameter: GetChangelogParameter): Flow<GetChangelogResult> {
        return flow {
            // Inside run, value resolves to the page parameter's own value property, which is sent
            // to the API as the slug. The response is emitted to the collector unchanged.
            getChangelogParameter.page.run {
                emit(value = apiService.getChangelog(slug = value))
            }
        }.flowOn(Dispatchers.IO)
    }
}
