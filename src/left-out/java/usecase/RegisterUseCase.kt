/*
 * Runs registration by passing a RegisterParameter to the register method of a FacebookRepository,
 * returning its BaseSuccessResult flow without changing either value.
 */
package usecase

import com.quavivik.domain.model.parameters.RegisterParameter
import com.quavivik.domain.model.results.BaseSuccessResult
import kotlinx.coroutines.flow.Flow
import repository.FacebookRepository

class RegisterUseCase(private val registerRepository: FacebookRepository) :
    UseCase<RegisterParameter, Flow<BaseSuccessResult>> {

    override suspend operator fun invoke(body: RegisterParameter) = registerRepository.register(body)
}
