/*
 * Wraps IWindRepository as a use case. invoke passes the WindParameter through to getWind and
 * returns the resulting Flow of WindResult untransformed.
 */
package com.quavivik.domain.usecase

import com.quavivik.domain.model.parameters.WindParameter
import com.quavivik.domain.model.results.wind.WindResult
import com.quavivik.domain.repository.IWindRepository

import kotlinx.coroutines.flow.Flow

class WindUseCase(
    private val iWindRepository: IWindRepository
) : BaseUseCase<WindParameter, Flow<WindResult>> {

    override suspend fun invoke(params: WindParameter): Flow<WindResult> =
        iWindRepository.getWind(params)
}
