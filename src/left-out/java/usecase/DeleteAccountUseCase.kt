/*
 * Deletes the account; the parameter is typed Any and is not read, since the repository call takes
 * no arguments.
 */
package usecase

import com.quavivik.domain.model.results.DeleteAccountResult
import com.quavivik.domain.repository.DeleteAccountContract
import kotlinx.coroutines.flow.Flow

class DeleteAccountUseCase(private val deleteAccountRepository: DeleteAccountContract) : UseCase<Any, Flow<DeleteAccountResult>> {
    override suspend fun invoke(parameter: Any): Flow<DeleteAccountResult> {
        return deleteAccountRepository.deleteAccount()
    }
}
