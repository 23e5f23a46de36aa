/*
 * Searches through ForecastRepository: the pair's String and Boolean are passed in order as the
 * two arguments of search, and its flow is returned.
 */
package usecase

import com.quavivik.domain.model.results.search.SearchResult
import kotlinx.coroutines.flow.Flow
import repository.ForecastRepository

class SearchUseCase(private val searchRepository: ForecastRepository) :
    UseCase<Pair<String, Boolean>, Flow<SearchResult>> {

    override suspend operator fun invoke(body: Pair<String, Boolean>) =
        searchRepository.search(body.first, body.second)
}
