/*
 * Use case that deletes the account through the delete account repository.
 */
package com.quavivik.domain.usecase

import com.quavivik.domain.model.results.DeleteAccountResult
import com.quavivik.domain.repository.IDeleteAccountRepository
import kotlinx.coroutines.flow.Flow

class DeleteAccountUseCase(private val deleteAccountRepository: IDeleteAccountRepository) :
    BaseUseCase<Any?, Flow<DeleteAccountResult>> {

    /**
     * The parameter is ignored, so any value, null included, leads to the same delete call.
     */
    override suspend operator fun invoke(params: Any?): Flow<DeleteAccountResult> {
        return deleteAccountRepository.deleteAccount()
    }
}
