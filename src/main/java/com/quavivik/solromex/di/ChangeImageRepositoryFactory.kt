/*
 * Creates an IChangeImageRepository for Koin: the function object takes a scope, resolves
 * ApiService from it and hands that to ChangeImageRepository.
 */
package com.quavivik.solromex.di

import com.quavivik.domain.repository.IChangeImageRepository
import com.quavivik.remote.api.ApiService
import com.quavivik.remote.repository.ChangeImageRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ChangeImageRepositoryFactory : (Scope, DefinitionParameters) -> IChangeImageRepository {
    /**
     * The parameters holder is never read, so values passed at injection time have no effect.
     */
    override fun invoke(scope: Scope, holder: DefinitionParameters): IChangeImageRepository {
        val apiService = scope.get<ApiService>()
        return ChangeImageRepository(apiService)
    }
}
