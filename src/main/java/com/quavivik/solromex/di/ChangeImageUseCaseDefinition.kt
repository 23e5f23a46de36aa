/*
 * Supplies Koin with a definition function that builds the change-image use case by resolving
 * IChangeImageRepository from the calling scope and passing it to provideChangeImageUseCase.
 */
package com.quavivik.solromex.di

import com.quavivik.domain.model.parameters.ChangeImageParameter
import com.quavivik.domain.model.results.ChangeImageResult
import com.quavivik.domain.repository.IChangeImageRepository
import com.quavivik.domain.usecase.BaseUseCase
import kotlinx.coroutines.flow.Flow
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ChangeImageUseCaseDefinition : Function2<Scope, DefinitionParameters, BaseUseCase<ChangeImageParameter, Flow<ChangeImageResult>>> {
    /**
     * Definition parameters are ignored; the repository must already be declared in Koin, or
     * scope.get fails.
     */
    override fun invoke(scope: Scope, it: DefinitionParameters) = provideChangeImageUseCase(scope.get<IChangeImageRepository>())
}
