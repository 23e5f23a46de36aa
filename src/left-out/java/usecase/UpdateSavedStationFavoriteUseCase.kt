/*
 * Sets the favorite flag of a saved station; invoke and updateFavorite both split the pair into
 * its String and Boolean for setFavorite.
 */
package usecase

import repository.SavedStationRepository

class UpdateSavedStationFavoriteUseCase(private val repository: SavedStationRepository) :
    UseCase<Pair<String, Boolean>, Unit> {

    override suspend operator fun invoke(body: Pair<String, Boolean>) {
        updateFavorite(body)
    }

    suspend fun updateFavorite(pair: Pair<String, Boolean>) {
        repository.setFavorite(pair.first, pair.second)
    }
}
