/*
 * Gets a SavedDataState by passing the pair's id list and Int, first then second, directly to the
 * repository.
 */
package usecase

import com.quavivik.domain.model.SavedDataState
import repository.SavedStationRepository

class SavedDataStateUseCase(private val repository: SavedStationRepository) :
    UseCase<Pair<List<String>, Int>, SavedDataState> {

    override suspend operator fun invoke(body: Pair<List<String>, Int>) =
        repository.getSavedDataState(body.first, body.second)
}
