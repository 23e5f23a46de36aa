/*
 * Fetches weather for two parameters concurrently in the given scope and returns both hour lists
 * in parameter order once both are done.
 */
package app.viewmodel

import app.common.createRetryingFlow
import com.quavivik.domain.model.parameters.WeatherParameter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first

class WindInternalContinuation2(
    private val scope: CoroutineScope,
    private val viewModel: WindWaveViewModel,
    private val firstParameter: WeatherParameter,
    private val secondParameter: WeatherParameter
) {
    suspend fun run() = awaitAll(
        scope.async {
            viewModel.weatherUseCase
                .invoke(firstParameter).createRetryingFlow(viewModel.retryPolicy)
                .catch { e -> viewModel.errorState.value = viewModel.mapError(e) }
                .first()?.data?.hours.orEmpty()
        },
        scope.async {
            viewModel.weatherUseCase
                .invoke(secondParameter).createRetryingFlow(viewModel.retryPolicy)
                .catch { e -> viewModel.errorState.value = viewModel.mapError(e) }
                .first()?.data?.hours.orEmpty()
        }
    )
}
