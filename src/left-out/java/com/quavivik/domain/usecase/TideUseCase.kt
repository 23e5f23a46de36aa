/*
 * Use case that passes weather parameters to the tide repository and returns its flow of tide
 * results.
 */
package com.quavivik.domain.usecase

import com.quavivik.domain.model.parameters.WeatherParameter
import com.quavivik.domain.model.results.tide.TideResult
import com.quavivik.domain.repository.ITideRepository

import kotlinx.coroutines.flow.Flow

class TideUseCase(private val iTideRepository: ITideRepository) :
                    BaseUseCase<WeatherParameter, Flow<TideResult>> {
    /**
     * Hands back the repository's flow without collecting it here.
     */
    override suspend fun invoke(params: WeatherParameter): Flow<TideResult> {
        return iTideRepository.getTide(params)
    }
}
