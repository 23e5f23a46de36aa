/*
 * Fetches hourly wind data for one WeatherParameter through the view model's weather use case,
 * wrapped by createRetryingFlow with its connection detector. Only the first emission is read, and
 * an error sets the view model's errorState.
 */
package app.viewmodel

import app.common.createRetryingFlow
import com.quavivik.domain.model.parameters.WeatherParameter
import com.quavivik.domain.model.results.wind.Hour
import com.quavivik.domain.model.results.wind.WindWaveResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull

class FetchWindCoroutine(
    private val viewModel: WindWaveViewModel,
    private val parameter: WeatherParameter
) {
    suspend fun fetch(collector: CoroutineScope): List<Hour> {
        // Runs in the caller's scope and is awaited at once, so fetch suspends until the hours are
        // ready.
        return collector.async {
            val flow = viewModel.weatherUseCase.invoke(parameter)
            createRetryingFlow(flow, viewModel.connectionDetector)
                .catch { e -> viewModel.errorState.value = viewModel.mapError(e) }
                .firstOrNull()?.data?.hours.orEmpty()
        }.await()
    }
}
