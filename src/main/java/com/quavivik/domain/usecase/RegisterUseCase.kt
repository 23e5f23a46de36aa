/*
 * Starts registration by forwarding the registration parameter to the repository and returning its
 * flow of base success results, with no checks on the parameter here.
 */
package com.quavivik.domain.usecase

import com.quavivik.domain.model.parameters.RegisterParameter
import com.quavivik.domain.model.results.BaseSuccessResult
import com.quavivik.domain.repository.IRegisterRepository
import kotlinx.coroutines.flow.Flow

class RegisterUseCase(
    private val registerRepository: IRegisterRepository
) : BaseUseCase<RegisterParameter, Flow<BaseSuccessResult>> {
    override suspend operator fun invoke(params: RegisterParameter): Flow<BaseSuccessResult> {
        return registerRepository.register(params)
    }
}
