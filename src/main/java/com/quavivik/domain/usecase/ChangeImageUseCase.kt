/*
 * Use case that changes an image by passing its parameter to the image repository.
 */
package com.quavivik.domain.usecase

import com.quavivik.domain.model.parameters.ChangeImageParameter
import com.quavivik.domain.model.results.ChangeImageResult
import com.quavivik.domain.repository.IChangeImageRepository
import kotlinx.coroutines.flow.Flow

class ChangeImageUseCase(
    private val changeImageRepository: IChangeImageRepository,
) : BaseUseCase<ChangeImageParameter, Flow<ChangeImageResult>> {
    /**
     * The body is a single expression, so the result flow is exactly what the repository returns,
     * with no mapping.
     */
    override suspend operator fun invoke(params: ChangeImageParameter): Flow<ChangeImageResult> =
        changeImageRepository.changeImage(params)
}
