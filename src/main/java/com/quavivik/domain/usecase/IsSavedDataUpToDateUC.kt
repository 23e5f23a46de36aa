/*
 * Asks the repository whether saved data is current, splitting the pair parameter into its list of
 * string keys and its integer argument.
 */
package com.quavivik.domain.usecase

import com.quavivik.domain.model.SavedDataState
import com.quavivik.domain.repository.ISavedStationRepository

class IsSavedDataUpToDateUC(private var repository: ISavedStationRepository) : BaseUseCase<Pair<List<String>, Int>, SavedDataState> {
    override suspend operator fun invoke(params: Pair<List<String>, Int>): SavedDataState {
        return repository.isDataUpToDate(params.first, params.second)
    }
}
