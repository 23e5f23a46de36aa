/*
 * Exposes the favorites from the injected repository as a flow of weather data; the params
 * argument of invoke is never read.
 */
package com.quavivik.domain.usecase

import com.quavivik.domain.model.results.WeatherData
import com.quavivik.domain.repository.IFavoriteRepository
import kotlinx.coroutines.flow.Flow

class FavoriteUseCase(
    private val iFavoriteRepository: IFavoriteRepository
) : BaseUseCase<Any?, Flow<WeatherData>> {

    override suspend fun invoke(params: Any?): Flow<WeatherData> {
        return iFavoriteRepository.getFavorites()
    }
}
