/*
 * Stores a list of saved stations through SavedStationRepository; invoke and saveStations do the
 * same, returning once the repository call has returned.
 */
package usecase

import com.quavivik.domain.model.SavedStation
import repository.SavedStationRepository

class SaveStationsUseCase(private val savedRepository: SavedStationRepository) :
    UseCase<List<SavedStation>, Unit> {

    override suspend operator fun invoke(body: List<SavedStation>) {
        saveStations(body)
    }

    suspend fun saveStations(stations: List<SavedStation>) {
        savedRepository.saveStations(stations)
    }
}
