/*
 * Gives Koin a function that builds DeleteAccountRepository as the IDeleteAccountRepository
 * implementation, drawing two dependencies from the calling scope, one of them by qualifier.
 */
package com.quavivik.solromex.di

import com.quavivik.domain.repository.IDeleteAccountRepository
import com.quavivik.remote.repository.DeleteAccountRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object DeleteAccountRepositoryDefinition : (Scope, DefinitionParameters) -> IDeleteAccountRepository {

    override fun invoke(scope: Scope, parameterList: DefinitionParameters): IDeleteAccountRepository {
        // The second argument needs a definition registered under "userManager"; a mismatch in
        // that string or in its type makes resolution fail, while the first comes by type.
        return DeleteAccountRepository(scope.get(), scope.get(named("userManager")))
    }
}
