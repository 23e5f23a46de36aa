/*
 * Adds a custom station through the account repository, passing the parameter on and returning the
 * repository's result flow without mapping or checking it.
 */
package usecase

import com.quavivik.domain.model.parameters.AddCustomStationParameter
import com.quavivik.domain.model.results.custom.AddCustomStationResult
import com.quavivik.domain.repository.AccountRepository
import kotlinx.coroutines.flow.Flow

class AddCustomStationUseCase(private val repository: AccountRepository) : UseCase<AddCustomStationParameter, Flow<AddCustomStationResult>> {
    override suspend fun invoke(parameter: AddCustomStationParameter): Flow<AddCustomStationResult> {
        return repository.addCustomStation(parameter)
    }
}
