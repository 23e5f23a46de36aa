/*
 * Fetches weather data for the favorites; the Any parameter is not read, because the repository
 * call takes no arguments.
 */
package usecase

import com.quavivik.domain.model.results.WeatherData
import com.quavivik.domain.repository.FavoriteRepository
import kotlinx.coroutines.flow.Flow

class FavoritesUseCase(private val iFavoriteRepository: FavoriteRepository) : UseCase<Any, Flow<WeatherData>> {
    override suspend fun invoke(parameter: Any): Flow<WeatherData> {
        return iFavoriteRepository.getFavorites()
    }
}
