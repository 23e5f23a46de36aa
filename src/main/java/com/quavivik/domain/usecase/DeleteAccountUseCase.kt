package com.quavivik.domain.usecase

import com.quavivik.domain.repository.IDeleteAccountRepository

class DeleteAccountUseCase(private val deleteAccountRepository: IDeleteAccountRepository) :
    BaseUseCase<Any, Any> {

    /**
     * params is ignored, so callers may pass any value, such as Unit.
     */
    override suspend operator fun invoke(params: Any): Any {
        return deleteAccountRepository.deleteAccount()
    }
}
