/*
 * Creates an ISearchRepository for Koin by resolving ApiService from the given scope and passing
 * it to SearchRepository; the definition parameters are never read, so injection-time values are
 * ignored.
 */
package com.quavivik.solromex.di

import com.quavivik.domain.repository.ISearchRepository
import com.quavivik.remote.api.ApiService
import com.quavivik.remote.repository.SearchRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object SearchRepositoryFactory : (Scope, DefinitionParameters) -> ISearchRepository {
    override fun invoke(scope: Scope, holder: DefinitionParameters): ISearchRepository {
        val apiService = scope.get<ApiService>()
        return SearchRepository(apiService)
    }
}
