/*
 * Contract for fetching a changelog: a suspend call takes GetChangelogParameter and returns a Flow
 * of GetChangelogResult.
 */
package com.quavivik.domain.repository

import com.quavivik.domain.model.parameters.GetChangelogParameter
import com.quavivik.domain.model.results.GetChangelogResult
import kotlinx.coroutines.flow.Flow

interface IGetChangelogRepository {
    suspend fun getChangelog(getChangelogParameter: GetChangelogParameter): Flow<GetChangelogResult>
}
