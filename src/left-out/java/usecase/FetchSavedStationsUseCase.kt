/*
 * Exposes the saved stations from SavedStationRepository as a flow; invoke ignores its Unit body
 * and delegates to fetchSavedStations, which asks the repository.
 */
package usecase

import com.quavivik.domain.model.SavedStation
import kotlinx.coroutines.flow.Flow
import repository.SavedStationRepository

class FetchSavedStationsUseCase(private val savedRepository: SavedStationRepository) :
    UseCase<Unit, Flow<List<SavedStation>>> {

    override suspend operator fun invoke(body: Unit): Flow<List<SavedStation>> = fetchSavedStations()

    suspend fun fetchSavedStations(): Flow<List<SavedStation>> = savedRepository.fetchSavedStations()
}
