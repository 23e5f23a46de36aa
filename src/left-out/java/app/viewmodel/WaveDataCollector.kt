/*
 * Bridges the wind-wave flow to a suspended caller: collect fetches data for the coordinates, and
 * each emitted hour list is turned into hour items that resume the waiting continuation.
 */
package app.viewmodel

import com.quavivik.domain.model.results.wind.Hour
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.resume

internal class WaveDataCollector(
    private val viewModel: WindWaveViewModel,
    private val latitude: Double,
    private val longitude: Double,
    private val continuation: CancellableContinuation<List<HourItem>?>
) {
    suspend fun collect() {
        viewModel.fetchWindWave(latitude, longitude, true)
            .collect(WaveDataEmitter(continuation, viewModel))
    }

    class WaveDataEmitter(
        private val continuation: CancellableContinuation<List<HourItem>?>,
        private val viewModel: WindWaveViewModel
    ) : FlowCollector<List<Hour>> {
        override suspend fun emit(value: List<Hour>) {
            val hourItems = viewModel.toHourItems(value)
            // A CancellableContinuation accepts one resume, so a second emission from the flow
            // would make this call throw.
            continuation.resume(hourItems)
        }
    }
}
