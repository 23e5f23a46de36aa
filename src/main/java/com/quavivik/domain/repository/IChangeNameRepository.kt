/*
 * Contract for changing a name: a suspend call takes ChangeNameParameter and returns a Flow of
 * ChangeNameResult.
 */
package com.quavivik.domain.repository

import com.quavivik.domain.model.parameters.ChangeNameParameter
import com.quavivik.domain.model.results.ChangeNameResult
import kotlinx.coroutines.flow.Flow

interface IChangeNameRepository {
    suspend fun changeName(changeNameParameter: ChangeNameParameter): Flow<ChangeNameResult>
}
