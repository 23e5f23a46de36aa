/*
 * Contract for fetching buoy Data by string id as a Flow.
 */
package com.quavivik.domain.repository

import com.quavivik.domain.model.results.buoysById.Data
import kotlinx.coroutines.flow.Flow

interface IBuoysByIdRepository {
    suspend fun getBuoysById(id: String): Flow<Data>
}
