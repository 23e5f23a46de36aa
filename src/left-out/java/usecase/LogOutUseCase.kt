/*
 * Calls LogOutRepository.logOut and returns its LogOutResult flow; the invoke body is ignored and
 * may be null.
 */
package usecase

import com.quavivik.domain.model.results.LogOutResult
import kotlinx.coroutines.flow.Flow
import repository.LogOutRepository

class LogOutUseCase(private val logOutRepository: LogOutRepository):
    UseCase<Any?, Flow<LogOutResult>> {

    override suspend operator fun invoke(body: Any?) = logOutRepository.logOut()
}
