/*
 * Returns the repository's getAllSavedStations flow; invoke ignores its body, so any value or null
 * may be passed.
 */
package usecase

import com.quavivik.domain.model.SavedStation
import kotlinx.coroutines.flow.Flow
import repository.SavedStationRepository

class GetSavedStationsUseCase(private val savedRepository: SavedStationRepository) :
    UseCase<Any?, Flow<List<SavedStation>>> {

    override suspend operator fun invoke(body: Any?) = savedRepository.getAllSavedStations()
}
