package com.quavivik.domain.usecase

import com.quavivik.domain.repository.IFavoriteRepository

class FavoriteUseCase(
    private val iFavoriteRepository: IFavoriteRepository
) : BaseUseCase<Any?, Unit> {
    override suspend fun invoke(params: Any?) {
        // The params value is ignored, so any value, including null, may be passed.
        iFavoriteRepository.getFavorites()
    }
}
