/*
 * Contract for adding a custom station: a suspend call takes AddCustomStationParameter and returns
 * a Flow of AddCustomStationResult.
 */
package com.quavivik.domain.repository

import com.quavivik.domain.model.parameters.AddCustomStationParameter
import com.quavivik.domain.model.results.custom.AddCustomStationResult
import kotlinx.coroutines.flow.Flow

interface IAddCustomStationRepository {
    suspend fun addCustomStation(params: AddCustomStationParameter): Flow<AddCustomStationResult>
}
