/*
 * Sends only the parameter's name to the name-change API as a one-entry map under the key "name",
 * and emits the server's result as the flow's single value.
 */
package com.quavivik.remote.repository

import com.quavivik.domain.model.parameters.ChangeNameParameter
import com.quavivik.domain.model.results.ChangeNameResult
import com.quavivik.domain.repository.IChangeNameRepository
import com.quavivik.remote.api.ApiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class ChangeNameRepository(private val apiService: ApiService) : IChangeNameRepository {

    /**
     * The flow is cold: the request runs only when collected, on Dispatchers.IO through flowOn.
     */
    override suspend fun changeName(changeNameParameter: ChangeNameParameter): Flow<ChangeNameResult> = flow {
        emit(
            apiService.changeName(
                mapOf(
                    "name" to changeNameParameter.name
                )
            )
        )
    }.flowOn(Dispatchers.IO)

}
