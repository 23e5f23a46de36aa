/*
 * Deletes a custom station by identifier through ApiService and emits the raw response once per
 * collection of the cold flow.
 */
package app.remote.repository

import app.contract.DeleteCustomStationContract
import app.remote.api.ApiService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** Deletes a custom station by its identifier. */
class DeleteCustomStationRepository(
    private val apiService: ApiService
) : DeleteCustomStationContract {
    override fun deleteCustomStation(stationId: String): Flow<Any> =
        flow { emit(apiService.deleteCustomStation(stationId)) }
}
