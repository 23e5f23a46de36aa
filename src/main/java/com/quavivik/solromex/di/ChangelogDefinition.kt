/*
 * Koin definition that creates GetChangelogRepository from the API service Koin resolves by type,
 * and returns it typed as IGetChangelogRepository.
 */
package com.quavivik.solromex.di

import com.quavivik.domain.repository.IGetChangelogRepository
import com.quavivik.remote.repository.GetChangelogRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ChangelogDefinition : Function2<Scope, DefinitionParameters, IGetChangelogRepository> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): IGetChangelogRepository
            = GetChangelogRepository(
        apiService = scope.get()
    )
}
