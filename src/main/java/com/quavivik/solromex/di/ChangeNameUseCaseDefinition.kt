/*
 * Supplies Koin with a definition function that builds the change-name use case by resolving
 * IChangeNameRepository from the calling scope and passing it to provideChangeNameUseCase.
 */
package com.quavivik.solromex.di

import com.quavivik.domain.model.parameters.ChangeNameParameter
import com.quavivik.domain.model.results.ChangeNameResult
import com.quavivik.domain.repository.IChangeNameRepository
import com.quavivik.domain.usecase.BaseUseCase
import kotlinx.coroutines.flow.Flow
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ChangeNameUseCaseDefinition : Function2<Scope, DefinitionParameters, BaseUseCase<ChangeNameParameter, Flow<ChangeNameResult>>> {
    /**
     * Definition parameters are ignored; the repository must already be declared in Koin, or
     * scope.get fails.
     */
    override fun invoke(scope: Scope, it: DefinitionParameters) = provideChangeNameUseCase(scope.get<IChangeNameRepository>())
}
