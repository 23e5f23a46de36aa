/*
 * Contract for updating a custom station, which is picked by its id, given new values, and reports
 * success through a flow.
 */
package com.quavivik.domain.repository

import com.quavivik.domain.model.parameters.UpdateCustomStationParameter
import com.quavivik.domain.model.results.BaseSuccessResult
import kotlinx.coroutines.flow.Flow

interface IUpdateCustomStationRepository {
    suspend fun updateCustomStation(id: String, params: UpdateCustomStationParameter): Flow<BaseSuccessResult>
}
