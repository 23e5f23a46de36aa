/*
 * Contract for changing an image: a suspend call takes ChangeImageParameter and returns a Flow of
 * ChangeImageResult.
 */
package com.quavivik.domain.repository

import com.quavivik.domain.model.parameters.ChangeImageParameter
import com.quavivik.domain.model.results.ChangeImageResult
import kotlinx.coroutines.flow.Flow

interface IChangeImageRepository {
    suspend fun changeImage(changeImageParameter: ChangeImageParameter): Flow<ChangeImageResult>
}
