package com.quavivik.domain.usecase

import com.quavivik.domain.model.results.LogOutResult
import com.quavivik.domain.repository.ILogOutRepository
import kotlinx.coroutines.flow.Flow

class LogOutUseCase(
    private val logOutRepository: ILogOutRepository
) : BaseUseCase<Any?, Flow<LogOutResult>> {
    /**
     * The params value is ignored; the request runs when the returned flow is collected.
     */
    override suspend operator fun invoke(params: Any?): Flow<LogOutResult> =
        logOutRepository.logOut()
}
