/*
 * Supplies a Koin definition for a use case with Any? input, built from the scope's
 * IDeleteAccountRepository.
 */
package com.quavivik.solromex.di

import com.quavivik.domain.model.results.DeleteAccountResult
import com.quavivik.domain.repository.IDeleteAccountRepository
import com.quavivik.domain.usecase.BaseUseCase
import kotlinx.coroutines.flow.Flow
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * The lambda discards its DefinitionParameters, so anything passed at injection goes unused here.
 */
internal val DeleteAccountUseCaseDefinition: Function2<Scope, DefinitionParameters, BaseUseCase<Any?, Flow<DeleteAccountResult>>>
    get() = {
            scope, _ -> provideDeleteAccountUseCase(scope.get(IDeleteAccountRepository::class, null, null))
    }
