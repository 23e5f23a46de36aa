/*
 * Runs a verification through the locale repository; the Any parameter is not read, and the
 * repository's flow is returned unchanged.
 */
package usecase

import com.quavivik.domain.model.results.BaseSuccessResult
import com.quavivik.domain.repository.LocaleRepository
import kotlinx.coroutines.flow.Flow

class VerifierUseCase(private val iVerifierRepository: LocaleRepository) : UseCase<Any, Flow<BaseSuccessResult>> {
    override suspend fun invoke(parameter: Any): Flow<BaseSuccessResult> {
        return iVerifierRepository.verify()
    }
}
