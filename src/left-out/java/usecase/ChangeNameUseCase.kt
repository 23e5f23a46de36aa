/*
 * Changes a name by handing the parameter to the name repository and returning its result flow
 * unchanged; nothing is validated here.
 */
package usecase

import com.quavivik.domain.model.parameters.ChangeNameParameter
import com.quavivik.domain.model.results.ChangeNameResult
import com.quavivik.domain.repository.ChangeNameRepository
import kotlinx.coroutines.flow.Flow

class ChangeNameUseCase(private val changeNameRepository: ChangeNameRepository) : UseCase<ChangeNameParameter, Flow<ChangeNameResult>> {
    override suspend fun invoke(parameter: ChangeNameParameter): Flow<ChangeNameResult> {
        return changeNameRepository.changeName(parameter)
    }
}
