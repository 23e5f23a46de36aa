/*
 * Koin definition that builds GetLocationInfoRepository from the API service resolved by type and
 * returns it typed as IGetLocationInfoRepository.
 */
package com.quavivik.solromex.di

import com.quavivik.domain.repository.IGetLocationInfoRepository
import com.quavivik.remote.repository.GetLocationInfoRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LocationInfoDefinition : Function2<Scope, DefinitionParameters, IGetLocationInfoRepository> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): IGetLocationInfoRepository
            = GetLocationInfoRepository(
        apiService = scope.get()
    )
}
