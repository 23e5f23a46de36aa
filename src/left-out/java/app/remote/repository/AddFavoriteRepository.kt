/*
 * Turns an add-favorite request into a cold flow: each collection unwraps the parameter, posts its
 * body through the API service and emits the untyped response.
 */
package app.remote.repository

import com.quavivik.domain.model.parameters.AddFavoriteParameter
import com.quavivik.domain.repository.AddFavoriteRepository
import com.quavivik.remote.service.ApiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class AddFavoriteRepository(
    private val apiService: ApiService
) : AddFavoriteRepository {
    override fun addFavorite(addFavoriteParameter: AddFavoriteParameter): Flow<Any> = flow {
        // Only addFavoriteBody is sent, and flowOn moves this upstream call onto the IO
        // dispatcher.
        emit(
            apiService.addFavorite(
                addFavoriteParameter.addFavoriteBody
            )
        )
    }.flowOn(Dispatchers.IO)
}
