/*
 * Changes an image by forwarding the parameter to the image repository and returning its flow; the
 * use case adds no checks or mapping of its own.
 */
package usecase

import com.quavivik.domain.model.parameters.ChangeImageParameter
import com.quavivik.domain.model.results.ChangeImageResult
import com.quavivik.domain.repository.ChangeImageRepository
import kotlinx.coroutines.flow.Flow

class ChangeImageUseCase(private val changeImageRepository: ChangeImageRepository) : UseCase<ChangeImageParameter, Flow<ChangeImageResult>> {
    override suspend fun invoke(parameter: ChangeImageParameter): Flow<ChangeImageResult> {
        return changeImageRepository.changeImage(parameter)
    }
}
