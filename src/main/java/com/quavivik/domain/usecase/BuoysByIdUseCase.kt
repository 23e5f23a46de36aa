/*
 * Use case that looks up buoy data by a string id and returns the repository's flow directly,
 * without checking the id.
 */
package com.quavivik.domain.usecase

import com.quavivik.domain.model.results.buoysById.Data
import com.quavivik.domain.repository.IBuoysByIdRepository
import kotlinx.coroutines.flow.Flow

class BuoysByIdUseCase(
    private val iBuoysByIdRepository: IBuoysByIdRepository,
) : BaseUseCase<String, Flow<Data>> {
    override suspend fun invoke(params: String): Flow<Data> {
        return iBuoysByIdRepository.getBuoysById(params)
    }
}
