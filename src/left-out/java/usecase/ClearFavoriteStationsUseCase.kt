/*
 * Clears the saved favorite stations with one suspend call to the saved-station repository and
 * returns Unit.
 */
package usecase

import com.quavivik.domain.repository.SavedStationRepository

class ClearFavoriteStationsUseCase(private val savedStationRepository: SavedStationRepository) : UseCase<Unit, Unit> {

    override suspend fun invoke(parameter: Unit) {
        savedStationRepository.clearFavorites()
    }
}
