/*
 * Changes a password through the repository held behind the password contract type and returns its
 * result flow as is; unlike the forgot-password use case, it checks no input here.
 */
package usecase

import com.quavivik.domain.model.parameters.ChangePasswordParameter
import com.quavivik.domain.model.results.ChangePasswordResult
import com.quavivik.domain.repository.ChangePasswordContract
import kotlinx.coroutines.flow.Flow

class ChangePasswordUseCase(private val changePasswordRepository: ChangePasswordContract) : UseCase<ChangePasswordParameter, Flow<ChangePasswordResult>> {
    override suspend fun invoke(parameter: ChangePasswordParameter): Flow<ChangePasswordResult> {
        return changePasswordRepository.changePassword(parameter)
    }
}
