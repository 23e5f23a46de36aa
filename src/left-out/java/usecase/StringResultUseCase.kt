/*
 * Deletes a custom station identified by a string, forwarding it to the repository behind the
 * delete contract and returning its flow.
 */
package usecase

import com.quavivik.domain.model.results.BaseSuccessResult
import com.quavivik.domain.repository.DeleteCustomStationContract
import kotlinx.coroutines.flow.Flow

class StringResultUseCase(private val repository: DeleteCustomStationContract) : UseCase<String, Flow<BaseSuccessResult>> {
    override suspend fun invoke(parameter: String): Flow<BaseSuccessResult> {
        return repository.deleteCustomStation(parameter)
    }
}
