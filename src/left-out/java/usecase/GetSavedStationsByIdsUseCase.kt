/*
 * Turns a list of station ids into a flow of saved stations by passing the list unchanged to
 * getSavedStations.
 */
package usecase

import com.quavivik.domain.model.SavedStation
import kotlinx.coroutines.flow.Flow
import repository.SavedStationRepository

class GetSavedStationsByIdsUseCase(private val savedRepository: SavedStationRepository) :
    UseCase<List<String>, Flow<List<SavedStation>>> {

    override suspend operator fun invoke(body: List<String>) =
        savedRepository.getSavedStations(body)
}
