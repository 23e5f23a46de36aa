/*
 * Looks up one saved station by its id string as a flow whose value may be null; invoke passes its
 * body straight to fetchSavedStation.
 */
package usecase

import com.quavivik.domain.model.SavedStation
import kotlinx.coroutines.flow.Flow
import repository.SavedStationRepository

class GetSavedStationUseCase(private val savedRepository: SavedStationRepository) :
    UseCase<String, Flow<SavedStation?>> {

    override suspend operator fun invoke(body: String): Flow<SavedStation?> = fetchSavedStation(body)

    fun fetchSavedStation(id: String): Flow<SavedStation?> = savedRepository.getSavedStation(id)
}
