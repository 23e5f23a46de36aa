/*
 * Use case that changes a name by passing its parameter to the name repository.
 */
package com.quavivik.domain.usecase

import com.quavivik.domain.model.parameters.ChangeNameParameter
import com.quavivik.domain.model.results.ChangeNameResult
import com.quavivik.domain.repository.IChangeNameRepository
import kotlinx.coroutines.flow.Flow

class ChangeNameUseCase(
    private val changeNameRepository: IChangeNameRepository,
) : BaseUseCase<ChangeNameParameter, Flow<ChangeNameResult>> {
    /**
     * The body is a single expression, so the result flow is exactly what the repository returns,
     * with no mapping.
     */
    override suspend operator fun invoke(params: ChangeNameParameter): Flow<ChangeNameResult> =
        changeNameRepository.changeName(params)
}
