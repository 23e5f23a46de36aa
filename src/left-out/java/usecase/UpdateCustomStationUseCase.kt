/*
 * Updates a custom station through HistoryRepository: the pair's String goes first and its
 * UpdateCustomStationParameter second to updateCustomStation, whose BaseSuccessResult flow is
 * returned unchanged.
 */
package usecase

import com.quavivik.domain.model.parameters.UpdateCustomStationParameter
import com.quavivik.domain.model.results.BaseSuccessResult
import kotlinx.coroutines.flow.Flow
import repository.HistoryRepository

class UpdateCustomStationUseCase(private val repository: HistoryRepository) :
    UseCase<Pair<String, UpdateCustomStationParameter>, Flow<BaseSuccessResult>> {

    override suspend operator fun invoke(body: Pair<String, UpdateCustomStationParameter>) =
        repository.updateCustomStation(body.first, body.second)
}
