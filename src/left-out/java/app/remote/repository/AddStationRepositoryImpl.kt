/*
 * Creates a station through a cold flow. Each collection reads the current token, builds the
 * parameters, makes one API call and emits the response.
 */
package app.remote.repository

import com.quavivik.core.utils.UserManager
import com.quavivik.domain.model.parameters.AddStationParams
import com.quavivik.domain.repository.AddStationRepository
import com.quavivik.remote.api.ApiService
import kotlinx.coroutines.flow.flow

internal class AddStationRepositoryImpl(
    private val apiService: ApiService,
    private val userManager: UserManager
) : AddStationRepository {
    /**
     * The pair's first element becomes the name and its second becomes lat. A null token is sent
     * as an empty string.
     */
    override fun addStation(
        credentials: Pair<String, String>
    ) = flow {
        emit(
            apiService.addStation(
                AddStationParams(
                    name = credentials.first,
                    lat = credentials.second,
                    token = userManager.getToken() ?: ""
                )
            )
        )
    }
}
