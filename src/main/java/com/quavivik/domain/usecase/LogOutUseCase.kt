package com.quavivik.domain.usecase

import com.quavivik.domain.repository.ILogOutRepository

class LogOutUseCase(
    private val logOutRepository: ILogOutRepository
) : BaseUseCase<Any?, Unit> {
    /**
     * The params value is ignored, and the call suspends until logOut returns.
     */
    override suspend operator fun invoke(params: Any?) {
        logOutRepository.logOut()
    }
}
