/*
 * Starts a verification through the verifier repository and returns its Flow of BaseSuccessResult.
 */
package com.quavivik.domain.usecase

import com.quavivik.domain.model.results.BaseSuccessResult
import kotlinx.coroutines.flow.Flow
import com.quavivik.domain.repository.IVerifierRepository

class VerifierUseCase(
    private val iVerifierRepository: IVerifierRepository
) : BaseUseCase<Any, Flow<BaseSuccessResult>> {

    /**
     * params must be non-null because of its Any type, yet it is never read.
     */
    override suspend operator fun invoke(params: Any) =
        iVerifierRepository.verify()
}
