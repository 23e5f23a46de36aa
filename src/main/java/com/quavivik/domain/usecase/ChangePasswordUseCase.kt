/*
 * Use case that changes a password by passing its parameter to the password repository.
 */
package com.quavivik.domain.usecase

import com.quavivik.domain.model.parameters.ChangePasswordParameter
import com.quavivik.domain.model.results.ChangePasswordResult
import com.quavivik.domain.repository.IChangePasswordRepository
import kotlinx.coroutines.flow.Flow

class ChangePasswordUseCase(
    private val changePasswordRepository: IChangePasswordRepository,
) : BaseUseCase<ChangePasswordParameter, Flow<ChangePasswordResult>> {
    /**
     * The parameter is forwarded unchanged and the repository's flow is returned as is, so no
     * checks on the password happen here.
     */
    override suspend operator fun invoke(params: ChangePasswordParameter): Flow<ChangePasswordResult> =
        changePasswordRepository.changePassword(params)
}
